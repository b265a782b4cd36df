/*
 * Pairs a cheque screen with its presenter. The presenter loads the accounts and sends cheque book
 * or stop-cheque requests, and the view lists the accounts, checks the input and reports success.
 */
package com.nornerix.microbanking.bankingTab.cheque;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

public interface ChequeContract {

    interface View extends BaseView<Presenter> {
        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        boolean isValid();

        void showSuccessMsg(String title, String msg);
    }

    interface Presenter extends BasePresenter {
        void getAccounts();

        boolean isValid();

        void requestChequeBook(String accountNumber, String leaves, String mpin);

        void stopCheque(String accountNumber, String chequeNumber, String mpin);
    }
}
