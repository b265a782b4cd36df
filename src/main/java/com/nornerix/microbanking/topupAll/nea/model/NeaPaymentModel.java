/*
 * Plain mutable holder for one saved NEA payment, with every value kept as a String.
 * TopUpModel.getSavedPayments selects these records by serviceIdentifier through
 * NeaPaymentModelDao, so that field ties a record to the service it was saved for.
 */
package com.nornerix.microbanking.topupAll.nea.model;

/** A saved electricity (NEA) payment: the customer's SC number, office and customer id, the amount and a remark. */
public class NeaPaymentModel {

    /**
     * Matched against a service's unique identifier when saved payments are listed.
     */
    private String serviceIdentifier;
    private String scno;
    private String officeCode;
    private String customerID;
    /**
     * The amount is text, so no numeric check or rounding happens here; "150.50" stays exactly
     * "150.50".
     */
    private String amount;
    private String remarks;

    /**
     * All six values are taken in field order, and this is the only constructor.
     */
    public NeaPaymentModel(String serviceIdentifier, String scno, String officeCode, String customerID, String amount, String remarks) {
        this.serviceIdentifier = serviceIdentifier;
        this.scno = scno;
        this.officeCode = officeCode;
        this.customerID = customerID;
        this.amount = amount;
        this.remarks = remarks;
    }

    public String getServiceIdentifier() {
        return serviceIdentifier;
    }

    public void setServiceIdentifier(String serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }

    public String getScno() {
        return scno;
    }

    public void setScno(String scno) {
        this.scno = scno;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
