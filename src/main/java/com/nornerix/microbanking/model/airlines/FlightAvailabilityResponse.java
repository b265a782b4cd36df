/*
 * Gson target nesting detail.flightAvailability; either level is null when the JSON lacks it, so
 * callers check both.
 */
package com.nornerix.microbanking.model.airlines;

public class FlightAvailabilityResponse {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * Nested wrapper whose only content is the FlightAvailability parsed from the reply.
     */
    public static class Detail {
        private FlightAvailability flightAvailability;

        public FlightAvailability getFlightAvailability() {
            return flightAvailability;
        }
    }
}
