/*
 * Gson target mapping the capitalised JSON keys Name, Bid and Ask onto lowercase fields; bid and
 * ask stay strings and are not parsed here.
 */
package com.nornerix.microbanking.model.forex;

import com.google.gson.annotations.SerializedName;

public class Rate {
    @SerializedName("Name")
    private String name;
    @SerializedName("Bid")
    private String bid;
    @SerializedName("Ask")
    private String ask;

    public String getName() {
        return name;
    }

    public String getBid() {
        return bid;
    }

    public String getAsk() {
        return ask;
    }
}
