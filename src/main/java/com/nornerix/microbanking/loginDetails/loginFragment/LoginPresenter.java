/*
 * Sits between the login view and the two models. It forwards view actions to LoginModel or
 * SuggestionBoxModel and turns their callbacks into progress changes, error dialogs and
 * navigation. The constructor registers it as the view's presenter, and it serves LoginModel both
 * as TokenCallback and as LoginBannerCallback.
 */
package com.nornerix.microbanking.loginDetails.loginFragment;

import android.content.Context;
import android.util.Log;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.LoginBannerDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.navigation.suggestionbox.mvp.SuggestionBoxModel;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.List;

public class LoginPresenter implements LoginContract.Presenter, LoginModel.TokenCallback, LoginModel.LoginBannerCallback {

    private LoginContract.View view;
    private LoginModel model;
    SuggestionBoxModel suggestionBoxModel;

    public LoginPresenter(LoginContract.View view, DaoSession daoSession, TmkSharedPreferences preferences,Context context) {
        this.view = view;
        // The view is registered before the models are built. LoginModel gets the same view
        // because it calls it directly on a successful login.
        this.view.setPresenter(this);
        model = new LoginModel(view, daoSession, preferences);
        suggestionBoxModel = new SuggestionBoxModel(context, daoSession, preferences);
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
    public void validateAccount(String accountNumber) {

    }

    /**
     * Every outcome of model.getToken hides this progress again: success does it directly through
     * the view, and the rest do it through onTokenFailed or showVerify. No OTP is sent from here,
     * so null is passed.
     */
    @Override
    public void getToken(final String username, final String password, String deviceId) {
        view.showProgress("Please wait", "Loading...");
        model.getToken(username, password, this, null, deviceId);
    }

    @Override
    public void validateCredentials(String username, String password) {

    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void getSmsShortCode() {
        model.getSmsShortCode(new LoginModel.SmsShortCodeCallback() {
            @Override
            public void onSmsShortCodeReceived() {
                Log.i("SMS SHORT CODE", "onSmsShortCodeReceived: ");
            }

            @Override
            public void onSmsShortCodeFailed() {

            }
        });
    }

    @Override
    public void getLoginBanner(String screen) {
        model.getLoginBannerImage(this,screen);
    }

    /**
     * On failure the model's message is dropped and a fixed notice is shown instead.
     */
    @Override
    public void getBankDetails(String bankCode) {
        view.showProgress("Please wait","Loading");
        suggestionBoxModel.getBandDetails(bankCode, new SuggestionBoxModel.BankDetailCallBack() {
            @Override
            public void onDetailsFetchSuccess(BankDetails details) {
                view.hideProgress();
                view.setUpBankDetails(details);
            }

            @Override
            public void onDetailsFetchFailed(String msg) {
                view.hideProgress();
                view.showErrorMsg("Sorry","Feature will be available soon");
            }
        });
    }

    /**
     * Reached when the server rejects the device, with the PIN and a message already stripped of
     * its prefix.
     */
    @Override
    public void showVerify(String pin, String message) {
        //goes here if token verification is required
        view.hideProgress();
        view.showVerifyFragment(pin, message);
    }

    @Override
    public void onTokenSuccess(TokenResponse response, String password) {
        view.hideProgress();
        view.showHomeActivity(password);
    }

    @Override
    public void onTokenFailed(String msg) {
        view.hideProgress();
        view.showErrorMsg("Error", msg);
    }

    /**
     * Progress is not touched here, since banner loading never shows it.
     */
    @Override
    public void onLoginBannerFetched(List<LoginBannerDetails> loginBannerDetails) {
        view.setupLoginBanner(loginBannerDetails);
    }

    @Override
    public void onLoginBannerFetchFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Error loading banner image",message);
    }
}
