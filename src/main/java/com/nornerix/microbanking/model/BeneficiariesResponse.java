/*
 * Gson reads the JSON "details" array into a list of BeneficiaryDetail, and getDetails returns it,
 * or null when the key is missing.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeneficiariesResponse {
    @SerializedName("details")
    private ArrayList<BeneficiaryDetail> mDetails;

    public ArrayList<BeneficiaryDetail> getDetails() {
        return mDetails;
    }
}
