/*
 * Gson fills this object and its nested Detail from a balance reply, and each getter returns the
 * parsed field, or null when the JSON lacks that key.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

/** Balance of one account: {message, details: {accountNumber, availableBalance, actualBalance}}. */
public class BalanceResponse {
    @SerializedName("message")
    private String mMessage;
    @SerializedName("details")
    private Detail mDetails;

    public String getMessage() {
        return mMessage;
    }

    public Detail getDetails() {
        return mDetails;
    }

    public static class Detail {
        @SerializedName("accountNumber")
        private String mAccountNumber;
        /**
         * Both balances are kept as strings exactly as sent, so a caller must parse them before
         * any arithmetic or comparison.
         */
        @SerializedName("availableBalance")
        private String mAvailableBalance;
        @SerializedName("actualBalance")
        private String mActualBalance;

        public String getAccountNumber() {
            return mAccountNumber;
        }

        public String getAvailableBalance() {
            return mAvailableBalance;
        }

        public String getActualBalance() {
            return mActualBalance;
        }
    }
}
