/*
 * Parcelable, read-only flight record. It holds identifiers, date and departure time, currency,
 * per-type passenger counts and fares as strings, and computed totals as Double and Integer. The
 * fields are package-private for Parceler, and only getters are offered, so values come from
 * deserialisation or unparcelling.
 */
package com.nornerix.microbanking.model.airlines;

import org.parceler.Parcel;

/** A flight on the searched date, with its fares for the searched passengers. */
@Parcel
public class Flight {
    String flightId;
    String airlineId;
    String airlineName;
    String flightDate;
    String departureTime;
    String currency;
    /**
     * Counts are kept as strings and never parsed here; callers must convert them, and a
     * non-numeric value will fail that conversion.
     */
    String adult;
    String child;
    String infant;
    /**
     * Fares, surcharge and tax are also strings, unlike the Double totals below.
     */
    String adultFare;
    String childFare;
    String infantFare;
    String fuelSurcharge;
    String tax;
    /**
     * Boxed, so a missing total is null and unboxing it throws.
     */
    Double totalAmount;
    Double totalCashBack;
    Double totalFeeTax;
    Double totalAgencyCommission;
    /**
     * Boxed Integer, null when absent.
     */
    Integer totalPassengerCount;

    public String getFlightId() {
        return flightId;
    }

    public String getAirlineId() {
        return airlineId;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAdult() {
        return adult;
    }

    public String getChild() {
        return child;
    }

    public String getInfant() {
        return infant;
    }

    public String getAdultFare() {
        return adultFare;
    }

    public String getChildFare() {
        return childFare;
    }

    public String getInfantFare() {
        return infantFare;
    }

    public String getFuelSurcharge() {
        return fuelSurcharge;
    }

    public String getTax() {
        return tax;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getTotalCashBack() {
        return totalCashBack;
    }

    public Double getTotalFeeTax() {
        return totalFeeTax;
    }

    public Double getTotalAgencyCommission() {
        return totalAgencyCommission;
    }

    public Integer getTotalPassengerCount() {
        return totalPassengerCount;
    }
}
