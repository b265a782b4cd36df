/*
 * Parcelable statement line with date, description, type and amount. It has no setters and its
 * fields are package-private for Parceler; amount may be null.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

/** One line of a mini statement. */
@Parcel
public class StatementDetail {

    String date;
    String description;
    String type;
    Double amount;

    public String getDate() {
        return date;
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
}
