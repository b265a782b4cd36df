/*
 * Gson maps the "details" array to NepseDetail rows; null if the key is missing.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NepseResponse {
    @SerializedName("details")
    private List<NepseDetail> mDetails;

    public List<NepseDetail> getDetails() {
        return mDetails;
    }
}
