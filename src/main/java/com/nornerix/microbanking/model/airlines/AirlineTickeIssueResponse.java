/*
 * Parcelable result of a ticket issue: date, transaction identifier, PDF URL and a ResponseStatus.
 * The fields are package-private for Parceler's generated code and exposed only through getters.
 */
package com.nornerix.microbanking.model.airlines;

import com.nornerix.microbanking.service.ResponseStatus;

import org.parceler.Parcel;

/** The issued ticket: its transaction and where its PDF is. */
@Parcel
public class AirlineTickeIssueResponse {
    String date;
    String transactionIdentifier;
    String airlinesPdfUrl;
    /**
     * A ResponseStatus object that Parceler must be able to handle as well when this type is
     * parcelled.
     */
    ResponseStatus responseStatus;

    public String getDate() {
        return date;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getAirlinesPdfUrl() {
        return airlinesPdfUrl;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
