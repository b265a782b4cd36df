/*
 * Request body for a merchant payment: merchant code, paying account, amount and remarks, all
 * text, fixed in the constructor and exposed through no getters.
 */
package com.nornerix.microbanking.qr.qrpayment.QRDAO;

/** A payment to a merchant of the bank. */
public class QRDetails {
    private final String merchantCode;
    private final String accountNumber;
    private final String amount;
    private final String remarks;

    public QRDetails(String merchantCode, String accountNumber, String amount, String remarks) {
        this.merchantCode = merchantCode;
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.remarks = remarks;
    }
}
