package com.nornerix.microbanking.bankingTab.cheque;

/** The bank's answer to a cheque book request or a stop-cheque request. */
public class ChequeResponse {
    private String status;
    private String message;
    private String details;

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
