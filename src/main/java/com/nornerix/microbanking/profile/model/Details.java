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

    public String getName() {
        return mName;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getLastLogin() {
        return mLastLogin;
    }
}
