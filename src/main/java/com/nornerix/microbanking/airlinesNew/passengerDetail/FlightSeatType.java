/*
 * Passenger kinds for a booking, each carrying the display text "Adult" or "Child" that
 * getStringValue returns.
 */
package com.nornerix.microbanking.airlinesNew.passengerDetail;

public enum FlightSeatType {
    ADULT("Adult"),
    CHILD("Child");

    private final String stringValue;

    FlightSeatType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
