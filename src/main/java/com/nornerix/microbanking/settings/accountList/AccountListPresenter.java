/*
 * Connects the account list view to AccountListModel. getAccounts shows progress and starts the
 * fetch, and the model's callbacks are translated into view calls.
 */
package com.nornerix.microbanking.settings.accountList;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;

import java.util.ArrayList;

public class AccountListPresenter implements AccountListContract.Presenter, AccountListModel.AccountsCallback {

    private AccountListContract.View view;
    private AccountListModel model;

    /**
     * The view receives this presenter before model is assigned, so the view must not call back
     * into the presenter from inside setPresenter.
     */
    public AccountListPresenter(AccountListContract.View view, DaoSession daoSession) {
        this.view = view;
        this.view.setPresenter(this);

        model = new AccountListModel(daoSession);
    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void getAccounts() {
        view.showProgress("Please wait", "Loading accounts...");
        model.getAccounts(this);
    }


    @Override
    public void onAccountSuccess(ArrayList<AccountDetail> details) {
        view.setUpAccounts(details);
    }

    @Override
    public void onAccountFailed(String errMsg) {
        view.hideProgress();
    }

    @Override
    public void onAccessTokenExpired(boolean failed) {
        // Progress is hidden before the view is told about the token failure.
        view.hideProgress();
        view.accessTokenFailed(failed);
    }

    @Override
    public void onDestroy() {

    }

}
