/*
 * Gson target whose only content is the "details" JSON object, read into SmsTokenDetails and
 * returned as is.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class VerifyResponseGoodWill {
    @SerializedName("details")
    private SmsTokenDetails mDetails;

    public SmsTokenDetails getDetails() {
        return mDetails;
    }
}
