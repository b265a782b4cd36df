/*
 * Holds a status, a message and account details; only the details have a getter.
 */
package com.nornerix.microbanking.validations;

public class ValidationResponse {
    private String status;
    private String message;
    private ValidationDetail details;

    public ValidationDetail getDetail() {
        return details;
    }
}
