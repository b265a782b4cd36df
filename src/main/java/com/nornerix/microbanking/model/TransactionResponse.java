/*
 * Gson target for a reply carrying a message plus a MiniTransactionListHistory under "details";
 * both are filled by field name and only read afterwards.
 */
package com.nornerix.microbanking.model;

public class TransactionResponse {

    private String message;
    private MiniTransactionListHistory details;

    public String getMessage() {
        return message;
    }

    public MiniTransactionListHistory getDetails() {
        return details;
    }
}
