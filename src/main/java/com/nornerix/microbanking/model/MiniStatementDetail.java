/*
 * Fields are package-private so the Parcelable code Parceler generates in this package can read
 * them directly; balances are strings, and the list is a concrete ArrayList.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

import java.util.ArrayList;

/** The last transactions of an account and its balance. */
@Parcel
public class MiniStatementDetail {

    ArrayList<StatementDetail> ministatementList;
    String availableBalance;
    String balanceDate;

    public ArrayList<StatementDetail> getMinistatementList() {
        return ministatementList;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalanceDate() {
        return balanceDate;
    }
}
