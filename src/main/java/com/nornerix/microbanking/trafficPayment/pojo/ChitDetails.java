/*
 * Gson mapping for the details object in a chit lookup reply; it holds only the nested
 * hashResponse, which the model passes on to the presenter.
 */
package com.nornerix.microbanking.trafficPayment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChitDetails {

    @SerializedName("hashResponse")
    @Expose
    private ChitHashResponse hashResponse;

    public ChitHashResponse getHashResponse() {
        return hashResponse;
    }

    public void setHashResponse(ChitHashResponse hashResponse) {
        this.hashResponse = hashResponse;
    }
}
