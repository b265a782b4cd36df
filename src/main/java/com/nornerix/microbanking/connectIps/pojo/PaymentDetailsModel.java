package com.nornerix.microbanking.connectIps.pojo;

import java.util.Map;

/** A payment's details as label -> value, handed to the transaction details screen as JSON. */
public class PaymentDetailsModel {
    private String id;
    private Map<String, String> details;

    public PaymentDetailsModel(String id, Map<String, String> details) {
        this.id = id;
        this.details = details;
    }

    public Map<String, String> getDetails() {
        return details;
    }
}
