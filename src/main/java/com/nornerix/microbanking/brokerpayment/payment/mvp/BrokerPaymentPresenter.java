/*
 * Connects the broker payment view to the interactor: requests from the view become interactor
 * calls, and the presenter itself receives every result as the account, charge and payment
 * callback. Each result becomes a view call, and the progress dialog is hidden first for charge,
 * payment and token-expiry outcomes.
 */
package com.nornerix.microbanking.brokerpayment.payment.mvp;

import com.nornerix.microbanking.bankingTab.statement.AccountStatementModel;
import com.nornerix.microbanking.brokerpayment.payment.model.param.BorkerPaymentRequestParam;
import com.nornerix.microbanking.connectIps.ConnectIPSModel;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class BrokerPaymentPresenter implements BrorkerPaymentInterface.Presenter,
        AccountStatementModel.AccountsCallback, ConnectIPSModel.SchemeChargeCallback, BrorkerPaymentInterface.OnBrokerPaymentCallBack {
    private final BrorkerPaymentInterface.View view;
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final BrokerPaymentInteractor brokerPaymentInteractor;

    public BrokerPaymentPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, BrorkerPaymentInterface.View view) {
        this.view = view;
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        // Registers with the view before the interactor is created, so the view must not call back
        // into the presenter from inside setPresenter.
        this.view.setPresenter(this);
        this.brokerPaymentInteractor = new BrokerPaymentInteractor(daoSession, tmkSharedPreferences);
    }

    /**
     * Left empty, so these view lifecycle hooks do nothing here.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initToolbar() {

    }


    /**
     * Account results do not hide progress, which matches getAccounts, since it never shows any.
     */
    @Override
    public void onAccountSuccess(ArrayList<AccountDetail> accountList) {
        view.onAccountFectchedSuccess(accountList);
    }

    @Override
    public void onAccountFailed(String message) {
        view.showErrorMsg("Failed!!", message);
    }

    @Override
    public void onSchemeChargeFetched(Integer charge) {
        view.hideProgress();
        view.onChargeFetchedSuccess(charge);
    }

    @Override
    public void onSchemeChargeFetchedFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Failed!!",message);
    }

    @Override
    public void onPaymentSuccess(BankTransferResponse response) {
        view.hideProgress();
        view.showOnPaymentSuccess(response);
    }

    @Override
    public void onBrokerPaymentFailed(String title, String msg) {
        view.hideProgress();
        view.showErrorMsg(title, msg);
    }

    @Override
    public void onAccessTokenExpired(boolean isFirstPinCheck) {
        view.hideProgress();
        view.onAccessTokenExpired(isFirstPinCheck);
    }

    /**
     * Validation lives in the view, and the presenter only forwards its answer.
     */
    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getAccounts() {
        brokerPaymentInteractor.getAccounts(this);

    }

    /**
     * Shows no progress, yet both charge outcomes call hideProgress, so the view must allow hiding
     * when nothing is shown.
     */
    @Override
    public void getCharge(String brokerCode, String amount) {
        brokerPaymentInteractor.getCharge(this,brokerCode,amount);
    }

    @Override
    public void proceedBrokerPayment(BorkerPaymentRequestParam brokerRequestParamModel) {
        // Progress is shown before the call, and every payment outcome, including token expiry,
        // hides it again.
        view.showProgress("Processing","Please Wait.....");
        brokerPaymentInteractor.proceedBrokerPayment(this,brokerRequestParamModel);
    }


}
