/*
 * Holds a ticket type and a PIN as two mutable strings, set together by the constructor and read
 * or replaced through plain getters and setters.
 */
package com.nornerix.microbanking.ticket.model;

public class TicketModel {
    String type;
    String mPin;

    public TicketModel(String type, String mPin) {
        this.type = type;
        this.mPin = mPin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getmPin() {
        return mPin;
    }

    public void setmPin(String mPin) {
        this.mPin = mPin;
    }
}
