/*
 * Holds the bank's contact details. The @SerializedName keys name, address, phone and email map
 * JSON onto the m-prefixed fields, and the getters return them without the prefix.
 */
package com.nornerix.microbanking.navigation.contactus.pojo;

import com.google.gson.annotations.SerializedName;

public class BankDetails {
    @SerializedName("name")
    private String mName;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("email")
    private String mEmail;

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }
}
