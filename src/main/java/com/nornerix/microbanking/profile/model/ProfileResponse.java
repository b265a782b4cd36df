/*
 * Gson wrapper whose "details" key holds the customer profile; null when absent.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
    @SerializedName("details")
    private Details mDetails;

    public Details getDetails() {
        return mDetails;
    }
}
