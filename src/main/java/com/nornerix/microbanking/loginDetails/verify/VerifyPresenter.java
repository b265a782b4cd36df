/*
 * Connects the verify screen to VerifyModel. Each request shows a progress dialog and hands the
 * work to the model, passing itself as the callback. Each callback hides the progress dialog
 * before it updates the view. The constructor registers the presenter with the view, so the view
 * can call it as soon as construction ends.
 */
package com.nornerix.microbanking.loginDetails.verify;

import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

/**
 * One instance implements all three model callback interfaces, so it receives every result the
 * model reports.
 */
public class VerifyPresenter implements VerifyContract.Presenter,VerifyModel.VerificationCallback,VerifyModel.ResendVerificationCallback,VerifyModel.OnRegistrationOtpVerificationCallBack
{
    private VerifyContract.View view;
    private VerifyModel model;

    public VerifyPresenter(VerifyContract.View view, DaoSession daoSession, TmkSharedPreferences preferences)
    {
        this.view = view;
        this.view.setPresenter(this);
        model=new VerifyModel(daoSession,preferences);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void verifyAccount(String username, String password, String deviceId, String otp)
    {
        view.showProgress("Please wait", "Verifying account...");
        // The progress dialog is hidden only in the callbacks, so the dialog closes only when the
        // model reaches one of them.
        model.verifyAccount(username,password,deviceId,otp,this);
    }


    @Override
    public void resendVerificationCode(String username, String password, String deviceId)
    {
        view.showProgress(" wait", "Sending code...");
        model.resendVerificationCode(username,password,deviceId,this);
    }

    @Override
    public boolean isValid()
    {
        // Validation is left entirely to the view.
        return view.isValid();
    }

    @Override
    public void verifyRegistrationRequest(String otp, SignUpParam signUpParam)
    {
        view.showProgress("Please wait", "Verifying ...");
        model.verifyRegistrationRequest(otp,signUpParam,this);
    }

    @Override
    public void resendRegistrationVerificationCode(SignUpParam signUpParam ) {
        view.showProgress(" wait", "Sending code...");
        // This presenter is also the resend callback, so results come back through
        // onResendSuccess, onResendFailed or onAccessTokenExpired.
        model.resendRegistrationVerificationCode(signUpParam,this);

    }

    @Override
    public void onDestroy() {

    }

    //Verification Callbacks

    @Override
    public void onVerificationSuccess()
    {
        view.hideProgress();
        view.startMainActivity();
    }

    @Override
    public void onVerificationFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Verification Failed", message);

    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        view.hideProgress();
        // The expired flag is passed on to the view unchanged.
        view.accessTokenFailed(expired);
    }

    //Resend Callbacks

    @Override
    public void onResendSuccess() {
        view.hideProgress();
        view.showResendSuccess();
    }

    @Override
    public void onResendFailed(String message) {
        view.hideProgress();
        // Both resend paths show failures under the same title.
        view.showErrorMsg("Information !!!",message);
    }


    @Override
    public void onRegistrationOtpVerificationSuccess()
    {
        view.hideProgress();
        view.onRegistrationOtpVerificationSuccess();
    }

    @Override
    public void onRegistrationOtpVerificationFailed(String failedMessage)
    {
        view.hideProgress();
        // The failure text from the model, or its fixed fallback message, is passed on unchanged.
        view.onRegistrationOtpVerificationFailed(failedMessage);
    }

}
