/*
 * Gson reads a save-payment reply into this class, and only its "message" field is kept.
 */
package com.nornerix.microbanking.response.pojo.savePayment;

import com.google.gson.annotations.SerializedName;

public class SavePaymentResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
