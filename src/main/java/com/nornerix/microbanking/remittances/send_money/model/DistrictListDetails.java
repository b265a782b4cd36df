package com.nornerix.microbanking.remittances.send_money.model;

/** A district where remittances are paid out. */
public class DistrictListDetails {
    private String districtName;

    public String getDistrictName() {
        return districtName;
    }
}
