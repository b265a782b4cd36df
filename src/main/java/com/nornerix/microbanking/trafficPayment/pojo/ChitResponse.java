/*
 * Gson reads a chit lookup reply into this class: status, message, and a nested ChitDetails under
 * "details". Gson leaves that field null when the key is missing.
 */
package com.nornerix.microbanking.trafficPayment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChitResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("details")
    @Expose
    private ChitDetails details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ChitDetails getDetails() {
        return details;
    }
}
