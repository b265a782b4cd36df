/*
 * Connects the change-PIN view to ChangePinModel. It registers itself with the view when
 * constructed, shows progress before asking the model to change the PIN, and turns each model
 * callback into view updates.
 */
package com.nornerix.microbanking.settings.changePin;

import com.nornerix.microbanking.model.DaoSession;

public class ChangePinPresenter implements ChangePinContract.Presenter, ChangePinModel.ChangePinCallback {

    private ChangePinContract.View view;
    private ChangePinModel model;

    public ChangePinPresenter(ChangePinContract.View view, DaoSession daoSession) {
        this.view = view;
        this.view.setPresenter(this);
        this.model = new ChangePinModel(daoSession);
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
    public void changePin(String oldPin, String newPin, String confirmPIN) {
        view.showProgress("Please wait" ,"Updating pin...");
        model.changePin(oldPin, newPin, confirmPIN, this);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }


    @Override
    public void onPinChange(String response) {
        // The fields are cleared before showSuccessMsg, which is why the view keeps its own copy
        // of the new PIN.
        view.hideProgress();
        view.clearFields();
        view.showSuccessMsg(response);
    }

    @Override
    public void onPinFailed(String errorMsg) {
        view.hideProgress();
        view.clearFields();
        view.showErrorMsg("Error", errorMsg);
    }

    @Override
    public void onAccessTokenExpired(boolean isExpired) {
        // Unlike the other callbacks, this leaves the fields intact and lets the view decide what
        // an expired token leads to.
        view.hideProgress();
        view.accessTokenFailed(isExpired);
    }


    @Override
    public void onDestroy() {

    }
}
