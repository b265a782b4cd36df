/*
 * Wraps the JSON object under details, whose only mapped content is the hashResponse map; it is
 * null if absent.
 */
package com.nornerix.microbanking.governmentPayments.pojo;

import com.google.gson.annotations.SerializedName;

public class GovernmentRevenueResponse {
    @SerializedName("details")
    private GovernmentRevenueDetails details;

    public GovernmentRevenueDetails getDetails() {
        return details;
    }
}
