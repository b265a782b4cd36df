/*
 * Gson fills mDetails from the JSON "details" array, and getDetails returns that list itself, or
 * null when the key is absent.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountResponse {
    @SerializedName("details")
    private ArrayList<AccountDetail> mDetails;

    public ArrayList<AccountDetail> getDetails() {
        return mDetails;
    }
}
