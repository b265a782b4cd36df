package com.nornerix.microbanking.demats.pojo.dematDetails;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/** The renewal rates of a demat service and the fields its payment sends back. */
public class DematDetails {
    @SerializedName("rates")
    private List<DematRates> rates;
    @SerializedName("hashResponse")
    private HashMap<String, String> hashResponse;

    public List<DematRates> getRates() {
        return rates;
    }

    public HashMap<String, String> getHashResponse() {
        return hashResponse;
    }
}
