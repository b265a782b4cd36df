/*
 * Carries the outcome of sending a remittance as read-only fields. Status and message are text,
 * the date is an unparsed string, and charge is a double that reads 0.0 when the answer leaves it
 * out.
 */
package com.nornerix.microbanking.remittances.send_money.model.paymentModel;

/** A remittance sent: its transaction, and the control number the receiver collects it with. */
public class SendRemitPayDetails {
    private String transactionIdentifier;
    private String controlNumber;
    private String status;
    private String message;
    private String date;
    private double charge;

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getControlNumber() {
        return controlNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public double getCharge() {
        return charge;
    }
}
