/*
 * Connects the traffic payment view to TrafficPaymentModel. Each user request shows a progress
 * indicator and starts a model call with this presenter as the callback. Every callback then hides
 * the progress before handing the result or an error dialog to the view. The presenter registers
 * itself on the view in its constructor and owns the model it creates.
 */
package com.nornerix.microbanking.trafficPayment.mvp;

import android.content.Context;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.trafficPayment.pojo.ChitHashResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitPaymentResponse;

import java.util.ArrayList;

public class TrafficPaymentPresenter implements TrafficPaymentInteract.Presenter,TrafficPaymentModel.ChitCallBack,
        TrafficPaymentModel.AccountsCallback,TrafficPaymentModel.ChitPaymentCallBack {


    TrafficPaymentInteract.View view;
    Context context;
    TrafficPaymentModel trafficModel;

    /**
     * The view is linked to this presenter before the model, and with it the Retrofit service, is
     * built.
     */
    public TrafficPaymentPresenter(Context context,
                                   DaoSession daoSession,
                                   TmkSharedPreferences tmkSharedPreferences,
                                   TrafficPaymentInteract.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        trafficModel = new TrafficPaymentModel(daoSession,tmkSharedPreferences);

    }

    /**
     * The BasePresenter lifecycle hooks do nothing for this screen.
     */
    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getChitDetails(String serviceIdentifier, String chitNumber, String fiscalYear) {
        // The model takes the chit number first, so the argument order changes here.
        view.showProgress("","");
        trafficModel.getChitDetails(chitNumber,serviceIdentifier,fiscalYear,this);
    }

    @Override
    public void getAccounts() {
        view.showProgress("Please wait","Loading...");
        trafficModel.getAccounts(this);
    }

    @Override
    public void submitChitPayment(String serviceIdentifier, String amount, String accountNumber, String mpin,JsonObject details) {
        view.showProgress("","");
        // The amount moves ahead of the service identifier to match the model's signature.
        trafficModel.payTrafficChit(amount,serviceIdentifier,accountNumber,mpin,details,this);
    }

    @Override
    public void onChitResponseSuccess(ChitHashResponse response) {
        view.hideProgress();
        view.onChitDetailsSuccess(response);
    }

    @Override
    public void onChitRespomseFailed(String errorMsg) {
        view.hideProgress();
        view.showErrorMsg("Failed",errorMsg);
    }

    @Override
    public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
        view.hideProgress();
        view.setUpAccounts(accountDetails);
    }

    @Override
    public void accountsFailed(String errorMsg) {
        view.hideProgress();
        view.showErrorMsg("Error",errorMsg);
    }

    @Override
    public void onChitPaymentSuccess(ChitPaymentResponse response) {
        view.hideProgress();
        view.onChitPaymentSuccess(response);
    }

    @Override
    public void onChitPaymentFailed(String errorMsg) {
        view.hideProgress();
        view.showErrorMsg("Failed",errorMsg);
    }


    /**
     * Shared by all three callback interfaces. The isExpired argument is ignored, and the view is
     * always told true, whether the cause was an OAuth error or no network.
     */
    @Override
    public void onAccessTokenExpired(boolean isExpired) {
        view.hideProgress();
        view.accessTokenFailed(true);
    }
}
