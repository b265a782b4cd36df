package com.nornerix.microbanking.validations;

/** A destination account the bank found with the number and name given. */
public class ValidationDetail {
    private String accountNumber;
    private String accountName;
    private String branchName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBranchName() {
        return branchName;
    }
}
