/*
 * Wraps the list of DistrictListDetails under a details field; getDetails returns that same list,
 * not a copy, or null if the answer held none.
 */
package com.nornerix.microbanking.remittances.send_money.model;

import java.util.ArrayList;

public class DistrictListResponse {
    private ArrayList<DistrictListDetails> details;

    public ArrayList<DistrictListDetails> getDetails() {
        return details;
    }
}
