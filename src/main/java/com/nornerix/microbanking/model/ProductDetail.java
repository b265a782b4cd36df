/*
 * DiscountDetail, LoanDetail and ProdServiceDetail add nothing and inherit both of these Gson
 * mappings.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class ProductDetail {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("info")
    private String mInfo;

    public String getTitle() {
        return mTitle;
    }

    public String getInfo() {
        return mInfo;
    }
}
