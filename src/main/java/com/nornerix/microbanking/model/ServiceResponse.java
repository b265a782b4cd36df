/*
 * Gson fills this wrapper from a JSON object. The @SerializedName keys "details" and
 * "bankingServices", not the m-prefixed field names, choose the two lists. Each getter returns the
 * stored list itself, which is null when its key was absent.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;
import com.nornerix.microbanking.main.home.model.BankingService;

import java.util.ArrayList;

/** The bank's catalogue: payment services and which banking services are active. */
public class ServiceResponse {
    @SerializedName("details")
    private ArrayList<ServiceDetail> mDetails;
    @SerializedName("bankingServices")
    private ArrayList<BankingService> mBankingServices;

    public ArrayList<ServiceDetail> getDetails() {
        return mDetails;
    }

    public ArrayList<BankingService> getBankingServices() {
        return mBankingServices;
    }
}
