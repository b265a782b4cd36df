/*
 * Like ProductResponse, but the "details" items are typed as ProdServiceDetail; null when the key
 * is absent.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductServiceResponse {
    @SerializedName("details")
    private List<ProdServiceDetail> mDetails;

    public List<ProdServiceDetail> getDetails() {
        return mDetails;
    }
}
