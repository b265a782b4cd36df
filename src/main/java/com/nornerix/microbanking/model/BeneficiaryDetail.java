/*
 * Beneficiary record that Parceler can wrap for passing between Android components, and that
 * BeneficiaryDetailDao stores as one BENEFICIARY_DETAIL row.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

/** A saved transfer beneficiary. */
@Parcel
public class BeneficiaryDetail {

    /**
     * Fields are package-private, not private, so Parceler's generated code can access them
     * directly.
     */
    long id;
    String name;
    String accountNumber;
    String bankName;
    String bankBranchName;
    /**
     * Primitive like id, so an unset branch id reads as 0 rather than null, and the DAO always
     * stores it.
     */
    long bankBranchId;

    /**
     * Parceler and BeneficiaryDetailDao.readEntity both use this no-argument constructor to create
     * an empty instance.
     */
    public BeneficiaryDetail() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public long getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(long bankBranchId) {
        this.bankBranchId = bankBranchId;
    }
}
