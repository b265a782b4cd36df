package com.nornerix.microbanking.model;

import java.util.ArrayList;

/** The cities the remittance forms offer. */
public class CitiesResponse {
    private ArrayList<CityDetail> details;

    public ArrayList<CityDetail> getDetails() {
        return details;
    }
}
