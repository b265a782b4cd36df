/*
 * Connects the balance inquiry view to BalanceInquiryModel and receives both model callback
 * interfaces itself. The view triggers account loading and balance requests here. A balance
 * request opens a progress dialog. Every balance outcome and any token expiry closes that dialog,
 * and balance outcomes also clear the form fields before the result, error or SMS confirmation is
 * shown.
 */
package com.nornerix.microbanking.bankingTab.balanceInquiry;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.DaoSession;

import java.util.ArrayList;

public class BalanceInquiryPresenter implements BalanceInquiryContract.Presenter, BalanceInquiryModel.AccountsCallback, BalanceInquiryModel.BalanceInquiryCallback {
    private BalanceInquiryModel model;
    private BalanceInquiryContract.View view;

    public BalanceInquiryPresenter(BalanceInquiryContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        // Registers with the view during construction, so the view can call the presenter as soon
        // as this constructor returns.
        this.view.setPresenter(this);
        model = new BalanceInquiryModel(daoSession, context);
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
        // Passes itself as the callback; no progress is shown while accounts load.
        model.getAccounts(this);
    }

    @Override
    public void getBalance(AccountDetail accountDetail, String action) {
        view.showProgress("Please wait", "Fetching balance...");
        model.getBalance(accountDetail, action, this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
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
        // Also reached from the accounts path, where no progress was opened; the flag is true for
        // a balance request and false for an accounts request.
        view.hideProgress();
        view.accessTokenFailed(expired);
    }

    @Override
    public void onBalanceSuccess(BalanceResponse balanceResponse) {
        view.hideProgress();
        view.clearFields();
        view.updateBalance(balanceResponse);
    }

    @Override
    public void onBalanceFailed(String message) {
        view.hideProgress();
        view.clearFields();
        view.showErrorMsg("Alert", message);
    }

    @Override
    public void onBalanceSmsSend(String message) {
        view.hideProgress();
        view.clearFields();
        view.showSuccessSms(message);


    }


}
