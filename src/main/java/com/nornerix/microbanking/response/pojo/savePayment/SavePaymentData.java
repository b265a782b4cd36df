/*
 * An immutable bundle of a paid service's display data and the name the user chose, set once by
 * the constructor. Only serviceTo, name and amount have getters, which the presenter uses to write
 * the local row. The other fields leave the object only through serialization.
 */
package com.nornerix.microbanking.response.pojo.savePayment;

/** A paid service saved under a name, to be paid again. */
public class SavePaymentData {
    private final String serviceTo;
    private final String name;
    private final String serviceIcon;
    private final String serviceName;
    private final String amount;
    private final String status;
    private final String message;
    private final String customerId;

    public SavePaymentData(String serviceTo, String name, String serviceIcon, String serviceName, String amount,
                           String status, String message, String customerId) {
        this.serviceTo = serviceTo;
        this.name = name;
        this.serviceIcon = serviceIcon;
        this.serviceName = serviceName;
        this.amount = amount;
        this.status = status;
        this.message = message;
        this.customerId = customerId;
    }

    public String getServiceTo() {
        return serviceTo;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
