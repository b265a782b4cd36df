/*
 * Connects the PIN set-up view to the interactor. verifyPin shows a progress dialog and starts the
 * network call, and the interactor's callback methods, implemented here, hide that dialog before
 * forwarding the result to the view. The constructor registers itself with the view through
 * setPresenter, so creating this object is enough to wire the screen.
 */
package com.nornerix.microbanking.loginDetails.signUp.pinsetup.mvp;

import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.model.PinSetUpResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class PinSetUpPresenterImpl implements PinSetUpInterface.Presenter, PinSetUpInetractor.PinSetCallBack {
    PinSetUpInterface.View view;
    DaoSession daoSession;
    TmkSharedPreferences preferences;

    PinSetUpInetractor pinSetUpInetractor;

    public PinSetUpPresenterImpl(DaoSession daoSession, TmkSharedPreferences preferences, PinSetUpInterface.View view) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.view = view;
        pinSetUpInetractor = new PinSetUpInetractor(daoSession, preferences);
        this.view.setPresenter(this);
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
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void verifyPin(String mPin, SignUpParam signUpParam) {
        view.showProgress("Verifying","Please wait...");
        pinSetUpInetractor.setPin(mPin,signUpParam,this);
    }

    @Override
    public void onPinSetSuccess(PinSetUpResponse pinSetUpResponse) {
        // Both result paths hide the progress shown in verifyPin, which keeps each show paired
        // with one hide.
        view.hideProgress();
        view.onPinSetSuccess(pinSetUpResponse);
    }

    @Override
    public void onPinSetFailed(String error) {
        view.hideProgress();
        view.onPinSetFailed(error);
    }
}
