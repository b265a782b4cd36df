/*
 * Carries one data package offer with its category, name, description, amount, validity and code,
 * all kept as strings. @Parcel lets Parceler wrap it for passing between screens. Amount is text,
 * so any arithmetic must parse it first.
 */
package com.nornerix.microbanking.datapack.pojo;

import org.parceler.Parcel;

/** A data package that can be bought for a mobile number. */
@Parcel
public class DataPackPackage {
    String category;
    String name;
    String description;
    String amount;
    String validity;
    String code;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getValidity() {
        return validity;
    }

    public String getCode() {
        return code;
    }
}
