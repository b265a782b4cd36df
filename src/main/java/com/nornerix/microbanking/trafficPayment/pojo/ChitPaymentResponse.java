/*
 * Gson reads a chit payment reply into this class. Besides message, status and transaction
 * identifier, it carries an ebpnumber. SerializedName maps each JSON key. @Expose only matters
 * when the Gson instance is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.nornerix.microbanking.trafficPayment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChitPaymentResponse {

    @SerializedName("ebpnumber")
    @Expose
    private String ebpnumber;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transactionIdentifier")
    @Expose
    private String transactionIdentifier;

    public String getEbpnumber() {
        return ebpnumber;
    }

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
