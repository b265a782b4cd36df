package com.nornerix.microbanking.qr.qrpayment.QRDAO;

/** The result of a payment to a merchant of the bank. */
public class QRResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
