/*
 * Wraps the "details" JSON array as ForexDetail items; null if the key is missing.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForexResponse {
    @SerializedName("details")
    private List<ForexDetail> mDetails;

    public List<ForexDetail> getDetails() {
        return mDetails;
    }
}
