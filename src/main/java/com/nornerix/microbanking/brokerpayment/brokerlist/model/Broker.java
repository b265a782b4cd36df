package com.nornerix.microbanking.brokerpayment.brokerlist.model;

/** A share broker the customer can pay. */
public class Broker {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
