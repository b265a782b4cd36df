/*
 * Reads only the message key of a demat payment reply, and any other keys are ignored when parsed.
 */
package com.nornerix.microbanking.demats.pojo.dematPay;

import com.google.gson.annotations.SerializedName;

public class DematPayResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
