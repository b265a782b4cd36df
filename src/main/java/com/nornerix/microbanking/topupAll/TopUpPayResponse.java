/*
 * Gson reads a payment reply into this class: a message, a status string and the transaction
 * identifier, all exposed only through getters.
 */
package com.nornerix.microbanking.topupAll;

import com.google.gson.annotations.SerializedName;

public class TopUpPayResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("transactionIdentifier")
    private String transactionIdentifier;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }
}
