/*
 * Plain holder of four strings (status, code, message and details) with a no-argument constructor
 * and setters. ShortCodeResponseDao stores it as one nullable TEXT column per field in a table
 * with no key.
 */
package com.nornerix.microbanking.model;

public class ShortCodeResponse {

    private String status;
    private String code;
    private String message;
    private String details;

    public ShortCodeResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
