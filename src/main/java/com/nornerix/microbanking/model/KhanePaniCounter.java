/*
 * Name/value string pair with setters, stored by KhanePaniCounterDao in the two TEXT columns NAME
 * and VALUE; either may be null.
 */
package com.nornerix.microbanking.model;

public class KhanePaniCounter {

    private String name;
    private String value;

    public KhanePaniCounter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
