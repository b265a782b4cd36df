/*
 * Connects the sign-up view to SignUpModel. getSignUp shows a progress dialog and passes the
 * presenter itself as the model's callback. Each callback hides the progress before it forwards
 * the result to the view. The constructor registers the presenter with the view through
 * setPresenter.
 */
package com.nornerix.microbanking.loginDetails.signUp.mvp;

import com.nornerix.microbanking.loginDetails.signUp.model.SignUpDetailsResponse;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class SignUpPresenter implements SignUpContract.Presenter, SignUpModel.SignUpCallback {
    SignUpContract.View view;
    SignUpModel signUpModel;

    public SignUpPresenter(SignUpContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        // This must run before the view calls any presenter method, because the view gets its
        // presenter only through this call.
        this.view.setPresenter(this);
        signUpModel = new SignUpModel(view, daoSession, preferences);
    }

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
    public void getSignUp(SignUpParam signUpParam) {
        view.showProgress("please wait", "Requesting....");
        // The result comes back later through one of the three callback methods below, never as a
        // return value.
        signUpModel.signUpRequestDetails(this, signUpParam);
    }


    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void onFailedSignUp(String msg) {
        view.hideProgress();
        // The input fields are cleared before the error dialog appears, so the user has to enter
        // the details again after any failure.
        view.clearFields();
        view.showErrorMsg("Alert", msg);
    }

    @Override
    public void onSuccessSignUpOtpSent(SignUpDetailsResponse signUpDetailsResponse) {
        view.hideProgress();
        view.onSuccessSignUpOtpSent(signUpDetailsResponse);
    }

    @Override
    public void onSuccessSignUpOtpNotSent(SignUpDetailsResponse signUpDetailsResponse) {
        view.hideProgress();
        view.onSuccessSignUpOtpNotSent(signUpDetailsResponse);
    }
}
