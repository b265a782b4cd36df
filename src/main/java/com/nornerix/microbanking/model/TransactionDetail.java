/*
 * Read-only record of one account transaction that Parceler can write to and rebuild from a
 * Parcel. The fields are package-private, so generated code can reach them without setters.
 * Callers only read them through the getters.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

/** A recorded transaction of an account. */
@Parcel
public class TransactionDetail {

    String transactionIdentifier;
    String date;
    String service;
    String description;
    String type;
    /**
     * Boxed Double, so an absent amount is null and unboxing it to double would throw.
     */
    Double amount;
    String airlinesPdfUrl;

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getDate() {
        return date;
    }

    public String getService() {
        return service;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAirlinesPdfUrl() {
        return airlinesPdfUrl;
    }
}
