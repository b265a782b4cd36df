/*
 * Parcelable booking data: one ContactPerson and a list of Passenger entries, each built through
 * setters. Both nested classes are also @Parcel, so Parceler can write the whole tree, including
 * each passenger's AirlinesNationality.
 */
package com.nornerix.microbanking.model.airlines;

import org.parceler.Parcel;

import java.util.List;

/** The contact person and the passengers of a booking. */
@Parcel
public class PassengerDetail {
    ContactPerson contactPerson;
    /**
     * The list is kept exactly as passed to the setter and is null until set.
     */
    List<Passenger> passengerList;

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public List<Passenger> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<Passenger> passengerList) {
        this.passengerList = passengerList;
    }

    @Parcel
    public static class Passenger {
        /**
         * Written by setSeatFor and read back only through getAdult; no getter carries the field's
         * own name.
         */
        String seatFor;
        String title;
        String firstName;
        String lastName;
        String remarks;
        /**
         * Set per passenger, independent of the nationality chosen in FlightAvailabilityRequest.
         */
        AirlinesNationality nationality;

        public void setSeatFor(String seatFor) {
            this.seatFor = seatFor;
        }

        /** The seat type (adult or child) the passenger travels on. */
        public String getAdult() {
            return seatFor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public AirlinesNationality getNationality() {
            return nationality;
        }

        public void setNationality(AirlinesNationality nationality) {
            this.nationality = nationality;
        }
    }

    @Parcel
    public static class ContactPerson {
        /**
         * Contact fields are plain strings with no format checks here.
         */
        String fullName;
        String email;
        String mobile;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
