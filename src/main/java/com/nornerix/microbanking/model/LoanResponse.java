/*
 * Gson maps the "details" array to LoanDetail items, each carrying title and info.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoanResponse {
    @SerializedName("details")
    private List<LoanDetail> mDetails;

    public List<LoanDetail> getDetails() {
        return mDetails;
    }
}
