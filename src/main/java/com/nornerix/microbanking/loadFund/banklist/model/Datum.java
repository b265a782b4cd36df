package com.nornerix.microbanking.loadFund.banklist.model;

/** A bank that funds can be loaded from, or sent to through ConnectIPS. */
public class Datum {
    private Long id;
    private String code;
    private String name;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
