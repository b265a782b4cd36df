/*
 * Drives the government payment screen by turning view requests into model calls and model
 * callbacks into view updates. Details lookup and payment go through GovernmentPayModel, and the
 * account list comes from TopUpModel. Every operation shows a progress indicator first, and each
 * callback branch hides it before updating the view. Expired tokens are sent to the view's
 * accessTokenFailed in every flow.
 */
package com.nornerix.microbanking.governmentPayments.mvp;

import android.content.Context;

import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenueDetails;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenuePayResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpModel;

import java.util.ArrayList;
import java.util.HashMap;

public class GovernmentPayPresenter implements GovernmentPayContract.Presenter {
    private final GovernmentPayContract.View view;
    private final GovernmentPayModel governmentPayModel;
    private TopUpModel topUpModel;
    Context context;

    public GovernmentPayPresenter(Context context, GovernmentPayContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.context = context;
        this.view = view;
        // The presenter registers itself with the view before the models exist. Any view call that
        // reaches back into the presenter during setPresenter must not rely on the models.
        view.setPresenter(this);
        this.governmentPayModel = new GovernmentPayModel(daoSession, tmkSharedPreferences, context);
        // Both models are built from the same DaoSession and preferences, so they read the same
        // stored token.
        this.topUpModel = new TopUpModel(daoSession, tmkSharedPreferences, context);
    }

    @Override
    public void getGovernmentRevenueDetail(final String serviceIdentifier, final String voucherCode, final String amount) {
        // The progress indicator is shown before the asynchronous call. When offline, the model
        // fails at once, so hideProgress follows right away.
        view.showProgress("Please wait..", "Processing");
        governmentPayModel.getGovernmentRevenueDetails(serviceIdentifier, voucherCode,amount, new GovernmentPayModel.GovernmentRevenueDetailCallback() {
            @Override
            public void onDetailsFetched(GovernmentRevenueDetails details) {
                view.hideProgress();
                view.setUpGovernmentRevenueDetail(details);
            }

            @Override
            public void onDetailsFetchedFailed(String message) {
                view.hideProgress();
                // The model's message is shown under a fixed "Sorry!" title. For transport errors
                // that message may be null.
                view.showErrorMsg("Sorry!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);
            }
        });
    }

    @Override
    public void getAccount() {
        view.showProgress("", "");
        topUpModel.getAccounts(new TopUpModel.AccountsCallback() {
            @Override
            public void accountsSuccess(ArrayList<AccountDetail> accountDetails) {
                view.hideProgress();
                view.setUpAccounts(accountDetails);
            }

            // On account load failure, only the progress indicator is dismissed, and the error
            // text is not passed to the view.
            @Override
            public void accountsFailed(String errorMsg) {
                view.hideProgress();
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);
            }
        });
    }

    @Override
    public void payGovernmentRevenue(String serviceIdentifier, String amount, AccountDetail myAccount, String mPin, HashMap<String, String> hashResponse) {
        view.showProgress("", "");
        governmentPayModel.payGovernmentRevenue(serviceIdentifier, amount, myAccount, mPin, hashResponse, new GovernmentPayModel.PayGovernmentRevenueCallback() {
            @Override
            public void governmentRevenuePaySuccess(GovernmentRevenuePayResponse response) {
                view.hideProgress();
                view.governmentPaySuccessDetails(response);
            }

            @Override
            public void governmentRevenuePayFailed(String message) {
                view.hideProgress();
                // Payment failures share one title. The message comes from the server, the
                // transport error or the model's fixed texts.
                view.showErrorMsg("Transaction Failed! ", message);
            }

            @Override
            public void onAccessTokenExpired(boolean isExpired) {
                view.hideProgress();
                view.accessTokenFailed(isExpired);
            }
        });
    }

    @Override
    public boolean isValid() {
        // Validation lives entirely in the view, and the presenter only forwards the answer.
        return view.isValid();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    /**
     * No toolbar setup is done in the presenter.
     */
    @Override
    public void initToolbar() {

    }

    /**
     * Nothing is released here, so model callbacks that arrive after the screen closes still reach
     * the view.
     */
    @Override
    public void onDestroy() {

    }
}
