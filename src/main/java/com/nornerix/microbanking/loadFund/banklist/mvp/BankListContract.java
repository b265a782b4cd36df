/*
 * Declares the callback through which a bank list fetch reports the list, a failure message or an
 * expired token.
 */
package com.nornerix.microbanking.loadFund.banklist.mvp;

import com.nornerix.microbanking.loadFund.banklist.model.Datum;

import java.util.ArrayList;

public interface BankListContract {

    interface BankFetchCallBack {
        void onBankListFetched(ArrayList<Datum> bankList);

        void onBankListFetchedFailed(String msg);

        void onTokenExpired(boolean flagValue);
    }
}
