/*
 * Gson target that reads "details" as an int; because it is primitive, a missing field leaves 0.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class VerifyTokenResponse {
    @SerializedName("details")
    private int mDetails;

    public int getDetails() {
        return mDetails;
    }
}
