package com.nornerix.microbanking.model.connectIps;

/** The charge of a payment, in rupees. */
public class SchemeChargeResponse {
    private Integer details;

    public Integer getDetails() {
        return details;
    }
}
