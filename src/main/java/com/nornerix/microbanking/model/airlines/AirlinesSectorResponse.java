/*
 * Gson target mapping the JSON "detail" array onto airlinesSectorList; the annotation is needed
 * because the field name differs from the key.
 */
package com.nornerix.microbanking.model.airlines;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirlinesSectorResponse {
    @SerializedName("detail")
    private List<AirlinesSector> airlinesSectorList;

    public List<AirlinesSector> getAirlinesSectorList() {
        return airlinesSectorList;
    }
}
