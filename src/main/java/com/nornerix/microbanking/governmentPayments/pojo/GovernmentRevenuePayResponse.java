/*
 * Maps a revenue payment reply: message, status, transactionIdentifier, serviceTo and amount come
 * from the JSON keys of the same names. amount can be overwritten through setAmount and is not
 * exposed by a getter here.
 */
package com.nornerix.microbanking.governmentPayments.pojo;

import com.google.gson.annotations.SerializedName;

public class GovernmentRevenuePayResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("transactionIdentifier")
    private String transactionIdentifier;
    @SerializedName("serviceTo")
    private String serviceTo;
    @SerializedName("amount")
    private String amount;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getServiceTo() {
        return serviceTo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
