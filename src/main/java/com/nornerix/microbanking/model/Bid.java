/*
 * Read-only record of one bid. It has only getters, so its fields can be set only by reflection
 * and otherwise stay null, 0.0 or 0.
 */
package com.nornerix.microbanking.model;

/** A share bid (IPO) of the customer. */
public class Bid {
    private String bidOn;
    private String bidType;
    private double shareValue;
    private int bidQuantity;

    public String getBidOn() {
        return bidOn;
    }

    public String getBidType() {
        return bidType;
    }

    public double getShareValue() {
        return shareValue;
    }

    public int getBidQuantity() {
        return bidQuantity;
    }
}
