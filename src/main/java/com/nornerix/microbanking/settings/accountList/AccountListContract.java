/*
 * Pairs the account list screen's view, which receives fetched accounts to display, with its
 * presenter, which starts the account fetch.
 */
package com.nornerix.microbanking.settings.accountList;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

public interface AccountListContract {

    interface View extends BaseView<Presenter> {

        void setUpAccounts(ArrayList<AccountDetail> accountDetails);
    }

    interface Presenter extends BasePresenter {

        void getAccounts();

    }
}
