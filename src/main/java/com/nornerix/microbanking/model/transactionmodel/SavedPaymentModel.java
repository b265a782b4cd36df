/*
 * Plain bean of seven string fields with getters and setters that do no checking. Amount and date
 * are strings too, so any numeric or date meaning depends on the caller.
 */
package com.nornerix.microbanking.model.transactionmodel;

/** A payment made to a service, kept on the phone. */
public class SavedPaymentModel {

    private String serviceIdentifier;
    private String code;
    private String date;
    private String message;
    private String serviceTo;
    /**
     * Stored as given; "100.50" stays text and is never parsed here.
     */
    private String amount;
    private String transactionIdentifier;

    /**
     * Leaves every field null until its setter is called.
     */
    public SavedPaymentModel() {
    }

    public String getServiceIdentifier() {
        return serviceIdentifier;
    }

    public void setServiceIdentifier(String serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getServiceTo() {
        return serviceTo;
    }

    public void setServiceTo(String serviceTo) {
        this.serviceTo = serviceTo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }
}
