/*
 * Gson-mapped profile of the customer: each SerializedName ties a JSON key such as "fullName" or
 * "idNumber" to an m-prefixed field, and the getters only read them. There are no setters, so the
 * values are filled by deserialization, and a key missing from the JSON leaves its field null.
 */
package com.nornerix.microbanking.profile.model;

import com.google.gson.annotations.SerializedName;

/** Profile of the logged-in customer. */
public class Details {
    @SerializedName("name")
    private String mName;
    @SerializedName("bankName")
    private String mBankName;
    @SerializedName("lastLogin")
    private String mLastLogin;
    @SerializedName("fullName")
    private String mFullName;
    @SerializedName("mobileNumber")
    private String mMobileNumber;
    @SerializedName("addressOne")
    private String mAddressOne;
    @SerializedName("city")
    private String mCity;
    @SerializedName("idType")
    private String mIDType;
    @SerializedName("idNumber")
    private String mIDNumber;

    public String getName() {
        return mName;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getLastLogin() {
        return mLastLogin;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getAddressOne() {
        return mAddressOne;
    }

    public String getCity() {
        return mCity;
    }

    public String getIDType() {
        return mIDType;
    }

    public String getIDNumber() {
        return mIDNumber;
    }
}
