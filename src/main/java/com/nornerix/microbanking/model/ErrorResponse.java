/*
 * Gson fills these private fields by reflection from the matching keys, so they need no setters;
 * any missing key, including detail, leaves its getter returning null.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

/** Error body of the bank's server: {status, code, message, detail: {message}}. */
public class ErrorResponse {
    @SerializedName("status")
    private String mStatus;
    @SerializedName("code")
    private String mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("detail")
    private Detail mDetail;

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Detail getDetail() {
        return mDetail;
    }

    /**
     * Declared static, so it can be created without an enclosing ErrorResponse instance.
     */
    public static class Detail {
        @SerializedName("message")
        private String mMessage;

        public String getMessage() {
            return mMessage;
        }
    }
}
