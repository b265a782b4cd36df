/*
 * Parcelable holder of a single airline id. The no-argument constructor is for Parceler and the
 * one-argument one for callers. There is no setter, so the id is fixed once built.
 */
package com.nornerix.microbanking.model.airlines;

import org.parceler.Parcel;

/** The airline the booking is made with. */
@Parcel
public class ReservedFlightDetail {
    String airlineId;

    public ReservedFlightDetail() {
    }

    public ReservedFlightDetail(String airlineId) {
        this.airlineId = airlineId;
    }

    public String getAirlineId() {
        return airlineId;
    }
}
