/*
 * Gson target reading the JSON "rate" array into an ArrayList of Rate; the getter returns that
 * same list, so caller changes alter it.
 */
package com.nornerix.microbanking.model.forex;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Results {
    @SerializedName("rate")
    private ArrayList<Rate> rates;

    public ArrayList<Rate> getRates() {
        return rates;
    }
}
