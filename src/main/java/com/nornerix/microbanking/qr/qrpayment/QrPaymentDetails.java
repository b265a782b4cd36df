/*
 * Parceler-wrapped carrier of one merchant payment between screens: payload, logo paths, remarks,
 * amount, a qpay flag and the merchant name. The fields are package-private with plain accessors,
 * and Parceler copies them when the object is wrapped into an intent extra or unwrapped from one.
 */
package com.nornerix.microbanking.qr.qrpayment;

import org.parceler.Parcel;

import java.util.LinkedList;

/** A payment to a scanned merchant, handed to ConfirmQrPayActivity. */
@Parcel
public class QrPaymentDetails {
    String payload;
    LinkedList<String> imageUrl;
    String remarks;
    /**
     * The amount is kept as text exactly as it will be shown, with no numeric parsing here.
     */
    String amount;
    boolean qpay;
    String merchantName;

    public LinkedList<String> getImageUrl() {
        return imageUrl;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setImageUrl(LinkedList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setQpay(boolean qpay) {
        this.qpay = qpay;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
