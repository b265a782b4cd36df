/*
 * Holds a message and a single MiniStatementDetail, not a list; with no setters, both arrive only
 * through reflective deserialization.
 */
package com.nornerix.microbanking.model;

public class MiniStatementResponse {

    private String message;
    private MiniStatementDetail details;

    public String getMessage() {
        return message;
    }

    public MiniStatementDetail getDetails() {
        return details;
    }
}
