/*
 * Holds each field as a private value with a plain getter and setter and no checks, so a later
 * step sees exactly what an earlier step set. The types differ for money: amount is text while
 * charge is a double. Contact numbers and locationId are boxed Longs. Any field that no step has
 * set stays null, except charge, which reads 0.0. Two fields have setters but no getters, so code
 * cannot read them back from this object.
 */
package com.nornerix.microbanking.remittances.send_money.model;

/**
 * A remittance being filled in by the send-money steps (handed from step to step as JSON) and the body that
 * sends it. branchId carries the name of the branch; the mPIN authorises the payment.
 */
public class SendMoneyRequestParam {
    private String accountNumber;
    /**
     * Kept as the text the user entered; nothing here parses or checks it, so an empty or
     * non-numeric value is stored as is.
     */
    private String amount;
    /**
     * paymentType holds a code and paymentTypeTitle holds its display text; they are set
     * separately, so nothing keeps the two in step.
     */
    private String paymentType;
    private String paymentTypeTitle;
    private String bankName;
    private String branchId;
    private String branchName;
    /**
     * A boxed Long, so an unset location is null rather than 0.
     */
    private Long locationId;
    private String locationName;
    private String generalDistrictName;
    /**
     * Independent of generalDistrictName; each has its own getter and setter, and setting one
     * never changes the other.
     */
    private String district;
    /**
     * A primitive double, so a charge that was never set reads 0.0, the same as a real zero
     * charge.
     */
    private double charge;
    private String senderName;
    /**
     * Phone numbers are stored as Long, which keeps only the numeric value: a leading zero is not
     * kept, and null means the number was not entered.
     */
    private Long senderContact;
    private String senderIdNo;
    private String senderIdType;
    private String senderAddress;
    private String senderCity;
    private String receiverName;
    private Long receiverContact;
    private String receiverAccountNumber;
    private String receiverAddress;
    private String receiverCity;
    private String remarks;
    private String mpin;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeTitle() {
        return paymentTypeTitle;
    }

    public void setPaymentTypeTitle(String paymentTypeTitle) {
        this.paymentTypeTitle = paymentTypeTitle;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /**
     * locationName has a setter but no getter, so once set it leaves the object only with its
     * serialized fields.
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getGeneralDistrictName() {
        return generalDistrictName;
    }

    public void setGeneralDistrictName(String generalDistrictName) {
        this.generalDistrictName = generalDistrictName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Long getSenderContact() {
        return senderContact;
    }

    public void setSenderContact(Long senderContact) {
        this.senderContact = senderContact;
    }

    public String getSenderIdNo() {
        return senderIdNo;
    }

    public void setSenderIdNo(String senderIdNo) {
        this.senderIdNo = senderIdNo;
    }

    public String getSenderIdType() {
        return senderIdType;
    }

    public void setSenderIdType(String senderIdType) {
        this.senderIdType = senderIdType;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public Long getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(Long receiverContact) {
        this.receiverContact = receiverContact;
    }

    public String getReceiverAccountNumber() {
        return receiverAccountNumber;
    }

    public void setReceiverAccountNumber(String receiverAccountNumber) {
        this.receiverAccountNumber = receiverAccountNumber;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The mPIN has no getter either; code cannot read it back from here, and it goes out only with
     * the serialized fields.
     */
    public void setMpin(String mpin) {
        this.mpin = mpin;
    }
}
