package com.nornerix.microbanking.qr.qrpayment.QRDAO;

import org.parceler.Parcel;

import java.util.List;

/**
 * A scanned QPay code: a merchant (name, city, logos, a fixed amount or none), or an account to transfer to, in this
 * bank (internalFundTransfer) or another (bankTransfer).
 */
@Parcel
public class QPayDetails {
    Boolean internalFundTransfer;
    Boolean bankTransfer;
    String accountNumber;
    String merchant_name;
    String merchant_city;
    List<String> imageUrl;
    String amount;

    public Boolean getInternalFundTransfer() {
        return internalFundTransfer;
    }

    public Boolean getBankTransfer() {
        return bankTransfer;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getMerchant_city() {
        return merchant_city;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getAmount() {
        return amount;
    }
}
