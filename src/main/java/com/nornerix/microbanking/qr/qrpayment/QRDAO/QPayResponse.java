package com.nornerix.microbanking.qr.qrpayment.QRDAO;

/** What a QPay code stands for: status "success" or "failure", a message and the details. */
public class QPayResponse {
    private String status;
    private String message;
    private QPayDetails details;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QPayDetails getDetails() {
        return details;
    }
}
