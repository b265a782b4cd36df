package com.nornerix.microbanking.model;

/** Answer of the device registration; a stored row means this device is verified. */
public class VerifyResponse {

    private String status;
    private String message;
    private String details;

    public VerifyResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
