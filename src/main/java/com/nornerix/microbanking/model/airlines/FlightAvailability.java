package com.nornerix.microbanking.model.airlines;

import org.parceler.Parcel;

import java.util.List;

/** The flights found for a search: outbound, and inbound for a round trip. */
@Parcel
public class FlightAvailability {
    FlightList outbound;
    FlightList inbound;

    public FlightList getOutbound() {
        return outbound;
    }

    public FlightList getInbound() {
        return inbound;
    }

    @Parcel
    public static class FlightList {
        List<Flight> flights;

        public List<Flight> getFlights() {
            return flights;
        }
    }
}
