package com.nornerix.microbanking.model.connectIps;

/** The result of a payment: a message, its text, and the transaction's status and id. */
public class BankTransferResponse {
    private String message;
    private String details;
    /**
     * This is not the same as details, which is the text. This object carries the transaction's
     * status and identifier.
     */
    private Detail detail;

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String transactionStatus;
        private String transactionIdentifier;

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }
    }
}
