/*
 * Holds one row of the CARD_LESS_BANK table: a key, a name and a fee, each boxed so that a SQL
 * NULL column can be read back as null.
 */
package com.nornerix.microbanking.model;

public class CardLessBank {

    private Long id;
    private String name;
    private Double fee;

    public CardLessBank() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }
}
