/*
 * Carries the outcome of a data pack payment as strings: code, date, message, status and
 * transaction identifier, plus an airlines PDF URL. Only serviceTo and mAmount have setters, so
 * these two are the values a caller can fill in after the object exists; the rest are reachable
 * only through getters.
 */
package com.nornerix.microbanking.datapack.pojo;

public class DataPackPayResponse {
    private String code;
    private String date;
    private String message;
    private String status;
    private String transactionIdentifier;
    private String airlinesPdfUrl;
    private String serviceTo;
    private String mAmount;

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getAirlinesPdfUrl() {
        return airlinesPdfUrl;
    }

    public String getServiceTo() {
        return serviceTo;
    }

    public void setServiceTo(String serviceTo) {
        this.serviceTo = serviceTo;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }
}
