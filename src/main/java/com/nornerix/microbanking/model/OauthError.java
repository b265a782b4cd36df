/*
 * Gson reads the snake_case key error_description into mErrorDescription through its
 * @SerializedName; a missing key leaves getErrorDescription returning null.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

/** OAuth error body: {error, error_description}. */
public class OauthError {
    @SerializedName("error")
    private String mError;
    @SerializedName("error_description")
    private String mErrorDescription;

    public String getErrorDescription() {
        return mErrorDescription;
    }
}
