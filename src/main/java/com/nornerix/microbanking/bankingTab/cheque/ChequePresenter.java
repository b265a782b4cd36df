/*
 * Links a cheque screen to two models: TopUpModel for the account list and ChequeModel for the
 * requests. It shows a progress dialog before each request and hides it on every outcome, then
 * reports success, failure or an expired token to the view.
 */
package com.nornerix.microbanking.bankingTab.cheque;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.ArrayList;

public class ChequePresenter implements ChequeContract.Presenter, TopUpModel.AccountsCallback, ChequeModel.ChequeCallback {

    private final ChequeContract.View view;
    private final TopUpModel topUpModel;
    private final ChequeModel chequeModel;

    public ChequePresenter(ChequeContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        topUpModel = new TopUpModel(daoSession, new TmkSharedPreferences(context), context);
        chequeModel = new ChequeModel(daoSession);
        // This is called last, after both models exist, so the view never receives a presenter
        // that is only half built.
        view.setPresenter(this);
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
    public void getAccounts() {
        // The results come back through accountsSuccess or accountsFailed.
        topUpModel.getAccounts(this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void requestChequeBook(String accountNumber, String leaves, String mpin) {
        view.showProgress("Cheque Book Request", "Please wait...");
        chequeModel.requestChequeBook(accountNumber, leaves, mpin, this);
    }

    @Override
    public void stopCheque(String accountNumber, String chequeNumber, String mpin) {
        view.showProgress("Stop Cheque", "Please wait...");
        chequeModel.stopCheque(accountNumber, chequeNumber, mpin, this);
    }

    @Override
    public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
        view.setUpAccounts(accountDetails);
    }

    @Override
    public void accountsFailed(String message) {
        // No progress is hidden here, because loading the accounts never shows one.
        view.showErrorMsg("Accounts", message);
    }

    @Override
    public void onChequeSuccess(String title, String message) {
        // The order is hide, clear, then show, so the message appears over an emptied form.
        view.hideProgress();
        view.clearFields();
        view.showSuccessMsg(title, message);
    }

    @Override
    public void onChequeFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Failed", message);
    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        // Progress is hidden first so that the session notice is not left underneath it.
        view.hideProgress();
        view.accessTokenFailed(expired);
    }
}
