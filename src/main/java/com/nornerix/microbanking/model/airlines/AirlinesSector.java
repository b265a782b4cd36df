/*
 * Parcelable code/name pair. FlightAvailabilityRequest sends the code of its from and to sectors
 * in the search body.
 */
package com.nornerix.microbanking.model.airlines;

import org.parceler.Parcel;

/** An airport served by the domestic airlines. */
@Parcel
public class AirlinesSector {

    String sectorCode;
    String sectorName;

    public AirlinesSector() {
    }

    public String getSectorCode() {
        return sectorCode;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }
}
