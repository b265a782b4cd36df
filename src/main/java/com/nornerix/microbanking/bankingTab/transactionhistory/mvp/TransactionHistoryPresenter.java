/*
 * Forwards the history screen's requests to TransactionHistoryModel, always for the account in
 * Constant.Account_Number, and turns each model callback into view calls. Both requests show a
 * progress dialog first, and each callback hides it before showing the outcome. The presenter
 * registers with the view as soon as it is built.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.Constant;

/** The transactions of the account chosen on the statement screen (Constant.Account_Number). */
public class TransactionHistoryPresenter implements TransactionHistoryContract.Presenter, TransactionHistoryModel.TransactionCallback {
    private final TransactionHistoryContract.View view;
    private final TransactionHistoryModel model;

    public TransactionHistoryPresenter(TransactionHistoryContract.View view, DaoSession daoSession, Context context) {
        this.view = view;
        // Registers before the model is created. The view may store the presenter here, but a
        // request made before the constructor returns would meet a null model.
        this.view.setPresenter(this);
        model = new TransactionHistoryModel(daoSession, new TmkSharedPreferences(context));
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
    public void getPdf(String transactionIdentifier) {
        view.showProgress("Please wait", "Fetching receipt...");
        // The receipt arrives in onPdfSuccess or onPdfFailed, or in onAccessTokenExpired.
        model.getPdf(transactionIdentifier, this);
    }

    @Override
    public void getTransaction(String mpin, String from, String to, String page) {
        view.showProgress("Please wait", "Fetching transactions...");
        // The account comes from Constant.Account_Number, not from a parameter.
        model.getTransaction(Constant.Account_Number, from, to, page, this);
    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        view.hideProgress();
        view.accessTokenFailed(expired);
    }

    @Override
    public void onTransactionSuccess(MiniTransactionListHistory transactionListHistory) {
        view.hideProgress();
        view.showTransactionList(transactionListHistory);
    }

    @Override
    public void onTransactionFailed(String message) {
        view.hideProgress();
        // Transaction errors are shown through the generic showErrorMsg with the title "Alert".
        view.showErrorMsg("Alert", message);
    }

    @Override
    public void onPdfSuccess(DownloadPdfResponseModel model) {
        view.hideProgress();
        view.onShowSucessPdf(model);
    }

    @Override
    public void onPdfFailed(String message) {
        view.hideProgress();
        // PDF errors go to onFailFetchPdf rather than showErrorMsg, so the view decides how to
        // show them.
        view.onFailFetchPdf("Alert", message);
    }
}
