/*
 * Sits between the statement screen and AccountStatementModel. View calls are passed through,
 * account and statement requests go to the model, and the model answers through the callback
 * interfaces this class implements. Progress is shown when a statement is requested and hidden by
 * each statement outcome and by token expiry.
 */
package com.nornerix.microbanking.bankingTab.statement;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniStatementDetail;

import java.util.ArrayList;

public class AccountStatementPresenter implements AccountStatementContract.Presenter, AccountStatementModel.AccountsCallback, AccountStatementModel.StatementCallback {
    private final AccountStatementModel model;
    private final AccountStatementContract.View view;

    public AccountStatementPresenter(AccountStatementContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        this.view.setPresenter(this);
        model = new AccountStatementModel(daoSession, context);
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
    public void onDestroy() {

    }

    @Override
    public boolean isFormValid() {
        return view.isFormValid();
    }

    @Override
    public void getAccounts() {
        // The account fetch shows no progress, so none needs hiding when it answers.
        model.getAccounts(this);
    }

    @Override
    public void getStatement(String accountNo, String pin) {
        view.showProgress("Please wait", "Fetching statement...");
        model.getStatement(accountNo, pin, this);
    }

    @Override
    public void onAccountSuccess(ArrayList<AccountDetail> accountDetails) {
        view.setUpAccounts(accountDetails);
    }

    @Override
    public void onAccountFailed(String message) {

    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        view.hideProgress();
        // Expiry can arrive during a statement request, so progress is hidden before the view
        // handles it.
        view.accessTokenFailed(expired);
    }

    @Override
    public void onStatementSuccess(MiniStatementDetail miniStatementDetail) {
        view.hideProgress();
        // Fields are cleared only on success; a failure keeps what was entered for a retry.
        view.clearFields();
        view.showStatement(miniStatementDetail);
    }

    @Override
    public void onStatementFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Alert", message);
    }

    @Override
    public void onStatementSmsSent(String message) {
        // Here the statement is sent by SMS instead of returned: the form is cleared as on
        // success, and only the message is shown.
        view.hideProgress();
        view.clearFields();
        view.showSuccessSms(message);
    }
}
