/*
 * Connects BeneficiaryContract.View to BeneficiaryModel: view requests become model calls with
 * this presenter as the callback, and model results become view updates. The constructor registers
 * this presenter with the view before it creates the model. Only deletion shows a progress dialog,
 * so only the delete and session-expiry callbacks hide it.
 */
package com.nornerix.microbanking.settings.beneficiary;

import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;

import java.util.ArrayList;

public class BeneficiaryPresenter implements BeneficiaryContract.Presenter, BeneficiaryModel.BeneficiaryCallback {
    private BeneficiaryContract.View view;
    private BeneficiaryModel model;

    public BeneficiaryPresenter(BeneficiaryContract.View view, DaoSession daoSession) {
        this.view = view;
        this.view.setPresenter(this);
        this.model = new BeneficiaryModel(daoSession);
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
    public void getBeneficiaries() {
        // Loading shows no progress dialog, so beneficiariesFailed has nothing to hide; the true
        // passed here is ignored by the model.
        model.getBeneficiaries(true, this);
    }

    @Override
    public void deleteBeneficiary(long id) {
        view.showProgress("Please wait", "Deleting beneficiary...");
        model.deleteBeneficiary(id, this);
    }


    @Override
    public void beneficiariesSuccess(ArrayList<BeneficiaryDetail> beneficiaryList) {
        view.setUpBeneficiariesList(beneficiaryList);
    }

    @Override
    public void beneficiaryDeleted(ArrayList<BeneficiaryDetail> beneficiaryList) {
        view.hideProgress();
        view.setUpBeneficiariesList(beneficiaryList);
    }

    @Override
    public void beneficiariesFailed(String message) {
        view.showErrorMsg("Error", message);
    }

    @Override
    public void beneficiaryDeleteFailed(String message) {
        view.hideProgress();
        view.showErrorMsg("Error deleting beneficiary", message);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        view.hideProgress();
        view.accessTokenFailed(expired);
    }
}
