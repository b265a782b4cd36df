package com.nornerix.microbanking.model;

/** A city the remittance forms offer, kept for when the phone is offline. */
public class CityDetail {

    private Long id;
    private String name;

    public CityDetail() {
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
}
