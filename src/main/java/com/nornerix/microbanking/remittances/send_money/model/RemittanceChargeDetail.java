/*
 * Holds a single service charge amount for a remittance; the field is marked for Gson
 * serialization, and the empty constructor gives Gson a constructor to call.
 */
package com.nornerix.microbanking.remittances.send_money.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemittanceChargeDetail {
    @Expose
    private double serviceCharge;

    public RemittanceChargeDetail() {

    }

    @SerializedName("serviceCharge")
    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
