/*
 * One exchange-rate row read by Gson from the keys baseCurrency, baseValue, targetBuy and
 * targetSell; every value is kept as a string, so callers parse numbers themselves and get null
 * for a missing key.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class ForexDetail {
    @SerializedName("baseCurrency")
    private String mBaseCurrency;
    @SerializedName("baseValue")
    private String mBaseValue;
    @SerializedName("targetBuy")
    private String mTargetBuy;
    @SerializedName("targetSell")
    private String mTargetSell;

    public String getBaseCurrency() {
        return mBaseCurrency;
    }

    public String getBaseValue() {
        return mBaseValue;
    }

    public String getTargetBuy() {
        return mTargetBuy;
    }

    public String getTargetSell() {
        return mTargetSell;
    }
}
