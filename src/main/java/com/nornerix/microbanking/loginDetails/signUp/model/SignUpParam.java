/*
 * The request body for the sign-up call, built from an account number and a mobile number. The PIN
 * screen receives it back as a JSON intent extra and passes it on for PIN verification, and
 * Serializable also lets it travel as a serialized extra.
 */
package com.nornerix.microbanking.loginDetails.signUp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpParam implements Serializable {
    @SerializedName("accountNumber")
    private String mAccountNumber;
    @SerializedName("mobileNumber")
    private String mMobileNumber;
    @SerializedName("otp")
    private String mOtp;
    @SerializedName("message")
    private String message;
    /**
     * There is a setter but no getter; Gson reads fields directly, so a value set here is still
     * written into the JSON.
     */
    @SerializedName("mPin")
    private String mPin;

    /**
     * Leaves otp, message and mPin null; Gson drops null fields by default, so they are left out
     * of the request JSON.
     */
    public SignUpParam(String accountNumber, String mobileNumber) {
        mAccountNumber = accountNumber;
        mMobileNumber = mobileNumber;
    }

    /**
     * Same as the two-argument form, but also sets the "message" key.
     */
    public SignUpParam(String accountNumber, String mobileNumber, String message) {
        mAccountNumber = accountNumber;
        mMobileNumber = mobileNumber;
        this.message = message;
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        mAccountNumber = accountNumber;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    public String getmOtp() {
        return mOtp;
    }

    public void setmOtp(String mOtpVal) {
        mOtp = mOtpVal;
    }

    public void setmPin(String mPin) {
        this.mPin = mPin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
