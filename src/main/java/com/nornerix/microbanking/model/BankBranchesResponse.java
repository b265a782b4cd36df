/*
 * Gson fills mDetails from the JSON "details" array of branches, and getDetails returns that list,
 * or null if the key is absent.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankBranchesResponse {
    @SerializedName("details")
    private ArrayList<BranchDetail> mDetails;

    public ArrayList<BranchDetail> getDetails() {
        return mDetails;
    }
}
