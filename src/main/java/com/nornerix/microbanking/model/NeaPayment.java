/*
 * Bill holder whose only setter is for selected, a boolean that starts false; billDate, amount,
 * description and status have no setter or constructor, so they are filled by reflective
 * deserialization or stay null.
 */
package com.nornerix.microbanking.model;

/** An electricity (NEA) bill; the amount is in paisa. */
public class NeaPayment {
    private String billDate;
    private String amount;
    private String description;
    private String status;
    private boolean selected;

    public String getBillDate() {
        return billDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
