/*
 * Bean for one bank branch's contact data; BankBranchesResponse holds a list of these parsed from
 * JSON, and BranchDetailDao stores each one in BRANCH_DETAIL.
 */
package com.nornerix.microbanking.model;

public class BranchDetail {

    /**
     * Primitive, so an unset id is 0, never null, and BranchDetailDao binds it as the primary key
     * unchanged.
     */
    private long id;
    private String name;
    private String address;
    private String email;
    private String mobileNumber;
    private String telephoneNumber;
    private String branchManager;

    /**
     * BranchDetailDao.readEntity calls this constructor to get an empty branch before copying a
     * cursor row into it.
     */
    public BranchDetail() {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getBranchManager() {
        return branchManager;
    }

    public void setBranchManager(String branchManager) {
        this.branchManager = branchManager;
    }
}
