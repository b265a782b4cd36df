/*
 * Gson model that pairs a code with its description; the JSON keys are "B" and "c", not the field
 * names, and the accessor names follow those keys rather than the fields.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.general.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitPaymentTypeDetails {

    @Expose
    @SerializedName("B")
    private String code;

    @Expose
    @SerializedName("c")
    private String description;

    public String getB() {
        return code;
    }

    public void setB(String code) {
        this.code = code;
    }

    public String getC() {
        return description;
    }

    public void setC(String description) {
        this.description = description;
    }
}
