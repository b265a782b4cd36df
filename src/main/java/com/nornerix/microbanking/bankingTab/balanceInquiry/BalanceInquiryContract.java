/*
 * Declares the view and presenter pair for balance inquiry: the presenter loads accounts and
 * requests a balance for a chosen account and action, and the view receives the account list, the
 * balance result and validity checks.
 */
package com.nornerix.microbanking.bankingTab.balanceInquiry;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BalanceResponse;

import java.util.ArrayList;

public interface BalanceInquiryContract {
    interface View extends BaseView<Presenter> {

        boolean isValid();

        void setUpAccounts(final ArrayList<AccountDetail> accountDetails);

        void updateBalance(BalanceResponse balanceResponse);
    }

    interface Presenter extends BasePresenter {

        void getAccounts();

        void getBalance(AccountDetail accountDetail, String action);

        boolean isValid();
    }

}
