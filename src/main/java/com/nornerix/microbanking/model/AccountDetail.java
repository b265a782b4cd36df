/*
 * Holds one account of the customer. The nullable id is its database key, the boxed primary flag
 * can be null, and the mode is an AccountMode. The @Parcel annotation lets Parceler pass it
 * between Android components, and its non-private fields let Parceler read them without
 * reflection. AccountDetailDao maps each field to a table column.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

/** An account of the logged-in customer. */
@Parcel
public class AccountDetail {

    /**
     * Null until the row is inserted; the DAO then writes the new SQLite row id back here.
     */
    Long id;
    String accountNumber;
    String accountHolderName;
    String bank;
    String branch;
    AccountMode accountMode;
    /**
     * Boxed, so null means unknown. The DAO stores null as a NULL column, and MainPresenter treats
     * null as not primary.
     */
    Boolean primary;
    String currency;

    /**
     * readEntity in the DAO builds each instance with this constructor and then sets every column
     * through the setters.
     */
    public AccountDetail() {
    }

    public AccountDetail(Long id, String accountNumber) {
        this.id = id;
        this.accountNumber = accountNumber;
    }

    public AccountDetail(Long id, String accountNumber, String accountHolderName, String bank, String branch, AccountMode accountMode, Boolean primary, String currency) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.accountHolderName = accountHolderName;
        this.bank = bank;
        this.branch = branch;
        this.accountMode = accountMode;
        this.primary = primary;
        this.currency = currency;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public AccountMode getAccountMode() {
        return accountMode;
    }

    public void setAccountMode(AccountMode accountMode) {
        this.accountMode = accountMode;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
