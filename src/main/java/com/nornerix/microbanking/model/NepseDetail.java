/*
 * One row of traded-company figures read by Gson; every value, including prices, share counts and
 * difference, is kept as the raw JSON string, so callers parse numbers and must handle null for a
 * missing key. Gson matches keys case-sensitively, so noOftransaction must arrive with exactly
 * that capitalisation or mNoOftransaction stays null.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class NepseDetail {
    @SerializedName("tradedCompany")
    private String mTradedCompany;
    @SerializedName("noOftransaction")
    private String mNoOftransaction;
    @SerializedName("maxPrice")
    private String mMaxPrice;
    @SerializedName("minPrice")
    private String mMinPrice;
    @SerializedName("closingPrice")
    private String mClosingPrice;
    @SerializedName("tradedShares")
    private String mTradedShares;
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("previousClosing")
    private String mPreviousClosing;
    @SerializedName("difference")
    private String mDifference;

    public String getTradedCompany() {
        return mTradedCompany;
    }

    public String getNoOftransaction() {
        return mNoOftransaction;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public String getClosingPrice() {
        return mClosingPrice;
    }

    public String getTradedShares() {
        return mTradedShares;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getPreviousClosing() {
        return mPreviousClosing;
    }

    public String getDifference() {
        return mDifference;
    }
}
