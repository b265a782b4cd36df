/*
 * Parcelable name/code pair. FlightAvailabilityRequest sends the code as "nationality", and
 * PassengerDetail.Passenger holds one per passenger.
 */
package com.nornerix.microbanking.model.airlines;

import org.parceler.Parcel;

/** A nationality a passenger can travel under. */
@Parcel
public class AirlinesNationality {

    String nationalityName;
    String nationalityCode;

    /**
     * The no-argument constructor lets Parceler create an instance before it fills the fields.
     */
    public AirlinesNationality() {
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }
}
