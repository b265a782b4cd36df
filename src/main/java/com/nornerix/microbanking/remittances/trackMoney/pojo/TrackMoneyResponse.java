/*
 * Wraps the list of TrackMoneyDetails under details; the getter returns that same list, or null if
 * it is absent.
 */
package com.nornerix.microbanking.remittances.trackMoney.pojo;

import java.util.ArrayList;

/** The remittances the customer sent. */
public class TrackMoneyResponse {
    private ArrayList<TrackMoneyDetails> details;

    public ArrayList<TrackMoneyDetails> getDetails() {
        return details;
    }
}
