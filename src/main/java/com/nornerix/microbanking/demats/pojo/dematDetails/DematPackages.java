/*
 * Maps one pack entry from the JSON keys duration, amount and serviceCharge, each kept as a
 * string, so sums need parsing first.
 */
package com.nornerix.microbanking.demats.pojo.dematDetails;

import com.google.gson.annotations.SerializedName;

/** A renewal period with its fee and charge. */
public class DematPackages {
    @SerializedName("duration")
    private String duration;
    @SerializedName("amount")
    private String amount;
    @SerializedName("serviceCharge")
    private String serviceCharge;

    public String getDuration() {
        return duration;
    }

    public String getAmount() {
        return amount;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }
}
