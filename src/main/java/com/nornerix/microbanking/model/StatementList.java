/*
 * Transfer record exposing amount, transaction id, source and destination accounts, date and
 * status through getters only, with no setters. amount is a boxed Double, so callers must handle
 * null.
 */
package com.nornerix.microbanking.model;

/** A transfer between two accounts, as the statement drawer lists it. */
public class StatementList {
    private Double amount;
    private String transactionId;
    private String fromAccount;
    private String toAccount;
    private String date;
    private String transactionStatus;

    public Double getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getDate() {
        return date;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
