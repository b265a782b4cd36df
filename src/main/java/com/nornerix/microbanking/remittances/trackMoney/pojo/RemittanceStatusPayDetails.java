package com.nornerix.microbanking.remittances.trackMoney.pojo;

/** Where a sent remittance stands: paid out to the receiver or not yet. */
public class RemittanceStatusPayDetails {
    private String status;
    private String response;
    private String message;
    private String pinNo;
    private String referenceID;

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getPinNo() {
        return pinNo;
    }

    public String getReferenceID() {
        return referenceID;
    }
}
