/*
 * Holds one currency's exchange row for the forex list: its name, the unit count the rates apply
 * to, and the buying and selling rates. Numeric fields are primitives, so unset ones read as 0.
 */
package com.nornerix.microbanking.mbankdetails.adapter;

public class ForexData {


    private double buyingRate;
    private String currencyName;
    private double sellingRate;
    private int unit;

    public double getBuyingRate() {
        return buyingRate;
    }

    public void setBuyingRate(double buyingRate) {
        this.buyingRate = buyingRate;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public double getSellingRate() {
        return sellingRate;
    }

    public void setSellingRate(double sellingRate) {
        this.sellingRate = sellingRate;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
