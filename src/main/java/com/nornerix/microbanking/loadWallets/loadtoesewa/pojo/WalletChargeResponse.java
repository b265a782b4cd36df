package com.nornerix.microbanking.loadWallets.loadtoesewa.pojo;

/** The charge of loading an amount, in rupees. */
public class WalletChargeResponse {
    private Double details;

    public Double getDetails() {
        return details;
    }
}
