/*
 * Gson maps "details" to base ProductDetail items, each with title and info; null when the key is
 * absent.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponse {
    @SerializedName("details")
    private List<ProductDetail> mDetails;

    public List<ProductDetail> getDetails() {
        return mDetails;
    }
}
