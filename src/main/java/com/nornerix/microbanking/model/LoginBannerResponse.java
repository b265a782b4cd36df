/*
 * Here "details" is a plain array of strings, not objects; null when the key is absent.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginBannerResponse {
    @SerializedName("details")
    private List<String> mDetails;

    public List<String> getDetails() {
        return mDetails;
    }
}
