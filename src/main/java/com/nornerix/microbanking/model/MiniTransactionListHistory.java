/*
 * Parceler-backed page of TransactionDetail items; currentPage and lastPage are boxed Integers, so
 * they can be null and need a check before unboxing, for example before comparing them.
 */
package com.nornerix.microbanking.model;

import org.parceler.Parcel;

import java.util.ArrayList;

/** One page of an account's transactions; pages count from 0. */
@Parcel
public class MiniTransactionListHistory {

    ArrayList<TransactionDetail> transactionList;
    Integer currentPage;
    Integer lastPage;

    public ArrayList<TransactionDetail> getTransactionList() {
        return transactionList;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}
