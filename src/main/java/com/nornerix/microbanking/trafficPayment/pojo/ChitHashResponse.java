/*
 * Holds the details of a traffic fine as Gson reads them from a JSON reply. Gson fills each field
 * by reflection under its serialized name, and the class offers only getters, so nothing changes
 * the object after it is parsed.
 */
package com.nornerix.microbanking.trafficPayment.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A traffic fine (chit): the office that issued it, the offender and the amount to pay. */
public class ChitHashResponse {

    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("officeName")
    @Expose
    private String officeName;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    /**
     * The amounts arrive as text, so a caller must parse them before doing any arithmetic. A key
     * missing from the reply leaves its field null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("billerCode")
    @Expose
    private String billerCode;
    @SerializedName("serviceCharge")
    @Expose
    private String serviceCharge;

    public String getCustomerName() {
        return customerName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }
}
