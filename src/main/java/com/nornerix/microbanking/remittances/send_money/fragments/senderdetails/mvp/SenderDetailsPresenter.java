/*
 * Connects the sender details view to two models: city lists come from SenderDetailsModel and
 * customer details from AccountDetailsModel. Each fetch shows progress on the view, and the data,
 * failure and token callbacks hide it before forwarding their result. The presenter also
 * implements the accounts callback, passing failures and token expiry straight to the view.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.CityDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.ProfileImageUploadResponse;
import com.nornerix.microbanking.profile.mvp.AccountDetailsModel;

import java.util.ArrayList;

public class SenderDetailsPresenter implements SenderDetailsContract.Presenter, SenderDetailsModel.AccountsCallback {
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    SenderDetailsModel senderDetailsModel;
    SenderDetailsContract.View view;
    private final AccountDetailsModel accountDetailsModel;

    public SenderDetailsPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, SenderDetailsContract.View view, Context context) {
        this.view = view;
        // The view receives the presenter before the models below are built, so it must not call
        // the fetch methods from inside setPresenter.
        this.view.setPresenter(this);
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        senderDetailsModel = new SenderDetailsModel(daoSession, tmkSharedPreferences, context);
        accountDetailsModel = new AccountDetailsModel(daoSession, tmkSharedPreferences);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }


    @Override
    public void getCustomerDetails() {
        // The details, failure and token callbacks each hide this progress before forwarding. The
        // image upload callback is left empty and neither hides progress nor reaches the view.
        view.showProgress("", "");
        accountDetailsModel.getCustomerDetails(new AccountDetailsModel.CustomerDetailsCallBack() {
            @Override
            public void accountsFetched(Details details) {
                view.hideProgress();
                view.onAccountDetailsFetchSuccess(details);
            }

            @Override
            public void accountsFailed(String message) {
                view.hideProgress();
                view.showErrorMsg("Info !!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean state) {
                view.hideProgress();
                view.accessTokenFailed(state);
            }

            @Override
            public void onProfileImageUploadSuccess(ProfileImageUploadResponse profileImageUploadResponse) {

            }
        });
    }

    @Override
    public void getCities() {
        // When offline with stored cities, the callback runs synchronously, so hideProgress can
        // run before this method returns.
        view.showProgress("", "");
        senderDetailsModel.getCities(new SenderDetailsModel.CitiesCallback() {
            @Override
            public void onCitiesSuccess(ArrayList<CityDetail> cityDetailList) {
                view.hideProgress();
                view.onCitiesFetched(cityDetailList);
            }

            @Override
            public void onCitiesFailed(String error) {
                view.hideProgress();
                view.showErrorMsg("Try again", error);
            }
        });
    }

    @Override
    public void onAccountSuccess(ArrayList<AccountDetail> list) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onAccountFailed(String msg) {
        // Shows the model's message, which may be the server's error text, the string form of an
        // unknown error object, or a fixed failure text.
        view.showErrorMsg("Account fecth error", msg);
    }

    @Override
    public void onAccessTokenExpired(boolean state) {
        view.accessTokenFailed(true);
    }

    @Override
    public void onDestroy() {

    }
}
