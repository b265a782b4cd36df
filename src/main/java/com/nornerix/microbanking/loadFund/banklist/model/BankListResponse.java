/*
 * Wraps a bank list reply; only its list of banks is exposed, through getData.
 */
package com.nornerix.microbanking.loadFund.banklist.model;

import java.util.ArrayList;

public class BankListResponse {
    private String status;
    private ArrayList<Datum> data;

    public ArrayList<Datum> getData() {
        return data;
    }
}
