package com.nornerix.microbanking.governmentPayments.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/** A revenue voucher: customer, biller, office, amount and charge. */
public class GovernmentRevenueDetails {
    @SerializedName("hashResponse")
    private HashMap<String, String> hashResponse;

    public HashMap<String, String> getHashResponse() {
        return hashResponse;
    }
}
