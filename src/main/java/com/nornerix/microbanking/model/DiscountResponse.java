/*
 * Gson maps the JSON "details" array to DiscountDetail items; an absent key leaves getDetails
 * returning null.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountResponse {
    @SerializedName("details")
    private List<DiscountDetail> mDetails;

    public List<DiscountDetail> getDetails() {
        return mDetails;
    }
}
