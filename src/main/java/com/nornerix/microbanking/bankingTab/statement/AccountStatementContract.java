/*
 * Defines the contract for the account statement screen. The presenter loads accounts for the view
 * to offer, checks the form, and asks for a statement by account number and PIN. The view then
 * shows the statement or an SMS text.
 */
package com.nornerix.microbanking.bankingTab.statement;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.MiniStatementDetail;

import java.util.ArrayList;

public interface AccountStatementContract {
    interface View extends BaseView<Presenter> {
        boolean isFormValid();

        void setUpAccounts(ArrayList<AccountDetail> accountDetails);

        void showStatement(MiniStatementDetail miniStatementDetail);

        /**
         * Redeclared from BaseView, as the annotation shows, so this screen's contract lists it
         * openly.
         */
        @Override
        void showSuccessSms(String statement);
    }

    interface Presenter extends BasePresenter {
        boolean isFormValid();

        void getAccounts();

        void getStatement(String accountNo, String pin);
    }
}
