/*
 * Plain data holder for a saved destination account: the holder name, the account number and the
 * bank name, plus an id.
 */
package com.nornerix.microbanking.bankingTab.favriouteaccount.model;

/** A destination account saved after a bank transfer, to send money to again. */
public class FavrioteAccountModel {

    /**
     * The id is boxed, so it can stay null until one is given.
     */
    private Long id;
    private String acccountHolderName;
    private String accountNumber;
    private String bankName;

    /**
     * Leaves every field null; the fields are then filled through the setters.
     */
    public FavrioteAccountModel() {
    }

    public FavrioteAccountModel(Long id, String acccountHolderName, String accountNumber, String bankName) {
        this.id = id;
        this.acccountHolderName = acccountHolderName;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAcccountHolderName() {
        return acccountHolderName;
    }

    public void setAcccountHolderName(String acccountHolderName) {
        this.acccountHolderName = acccountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
