/*
 * Wraps the object under the JSON key details, which carries the rates; it is null if the key is
 * absent.
 */
package com.nornerix.microbanking.demats.pojo.dematDetails;

import com.google.gson.annotations.SerializedName;

public class DematResponse {
    @SerializedName("details")
    private DematDetails details;

    public DematDetails getDetails() {
        return details;
    }
}
