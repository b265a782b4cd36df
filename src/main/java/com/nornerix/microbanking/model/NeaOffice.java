/*
 * Mutable holder for one NEA_OFFICE row, read and written by NeaOfficeDao: status, officeCode and
 * office are all nullable strings, and there is no key field, so rows with equal values can't be
 * told apart.
 */
package com.nornerix.microbanking.model;

public class NeaOffice {

    private String status;
    private String officeCode;
    private String office;

    public NeaOffice() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }
}
