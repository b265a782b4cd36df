/*
 * Holds the fields of one broker payment request as strings, filled by the constructor and setters
 * and read back through getters. The interactor reads the PIN from it on its own and also passes
 * the whole object in the payment call.
 */
package com.nornerix.microbanking.brokerpayment.payment.model.param;

public class BorkerPaymentRequestParam {
    /**
     * These fields have package access, so code in this package can read or write them directly
     * without going through the setters.
     */
    String accountNumber;
    String amount;
    String charge;
    String brokerCode;
    String clientName;
    String clientId;
    String mobileNumber;
    String remarks;

    /**
     * The constructor does not set this, so callers must call setmPin before the payment request,
     * because the interactor reads it with getmPin to build the call.
     */
    String mPin;

    /**
     * Takes every field except the charge and the PIN, which are set through their setters.
     */
    public BorkerPaymentRequestParam(String accountNumber, String amount,
                                     String brokerCode, String clientName,
                                     String clientId, String mobileNumber, String remarks) {
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.charge = charge;
        this.brokerCode = brokerCode;
        this.clientName = clientName;
        this.clientId = clientId;
        this.mobileNumber = mobileNumber;
        this.remarks = remarks;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getCharge() {
        return charge;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getmPin() {
        return mPin;
    }

    public void setmPin(String mPin) {
        this.mPin = mPin;
    }
}
