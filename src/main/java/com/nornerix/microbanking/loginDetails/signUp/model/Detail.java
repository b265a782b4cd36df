/*
 * Holds the OTP state that Gson reads from the sign-up reply's "detail" object: a message, and
 * whether an OTP was sent. SignUpModel uses it to choose a success callback.
 */
package com.nornerix.microbanking.loginDetails.signUp.model;

import com.google.gson.annotations.SerializedName;

public class Detail {
    @SerializedName("message")
    private String mMessage;
    @SerializedName("otpSent")
    private Boolean mOtpSent;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Boolean getOtpSent() {
        return mOtpSent;
    }

    public void setOtpSent(Boolean otpSent) {
        mOtpSent = otpSent;
    }
}
