/*
 * Connects the fragment to the model. The constructor registers itself on the view and builds the
 * model. Add and update first show a progress dialog, then pass this presenter to the model as its
 * callback. Every callback hides the progress dialog first. Success and failure both clear the
 * form; success delivers the list, and failure shows an "Error" dialog. Token expiry leaves the
 * fields as they are. isValid and the init methods simply forward to the view.
 */
package com.nornerix.microbanking.settings.beneficiary.addBeneficiary;

import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class AddBeneficiaryPresenter implements AddBeneficiaryContract.Presenter, AddBeneficiaryModel.AddBeneficiaryCallback {


    private AddBeneficiaryContract.View view;
    private AddBeneficiaryModel model;
    private TmkSharedPreferences tmkSharedPreferences;

    public AddBeneficiaryPresenter(AddBeneficiaryContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences){
        this.view = view;
        // The view gets its presenter reference here, which is why the fragment can discard the
        // constructed object.
        view.setPresenter(this);
        this.tmkSharedPreferences = tmkSharedPreferences;
        model = new AddBeneficiaryModel(daoSession, tmkSharedPreferences);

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
    public void addBeneficiary(BeneficiaryDetail beneficiaryDetail, BranchDetail selectedBranch) {
        view.showProgress("Please wait","Loading...");
        model.addBeneficiary(beneficiaryDetail,selectedBranch, this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void addBeneficiarySuccess(ArrayList<BeneficiaryDetail> beneficiaryDetails) {
        view.hideProgress();
        view.clearFields();
        view.deliverResult(beneficiaryDetails);
    }

    @Override
    public void addBeneficiaryFailed(String message) {
        view.hideProgress();
        // Clearing on failure means the user has to re-enter every field, including the branch.
        view.clearFields();
        view.showErrorMsg("Error", message);

    }

    @Override
    public void onAccessTokenExpired(boolean tokenExpired) {
        view.hideProgress();
        // The fields are not cleared here; the view handles the expired session instead.
        view.accessTokenFailed(tokenExpired);
    }

    @Override
    public void updateBeneficiarySuccess(ArrayList<BeneficiaryDetail> beneficiaryDetails) {
        view.hideProgress();
        view.clearFields();
        view.deliverResult(beneficiaryDetails);
    }

    @Override
    public void updateBeneficiaryFailed(String message) {
        view.hideProgress();
        view.clearFields();
        view.showErrorMsg("Error", message);
    }

    @Override
    public boolean isValid() {
        return view.isValid();
    }

    @Override
    public void updateBeneficiary(BeneficiaryDetail beneficiaryDetail, BranchDetail selectedBranch) {
        view.showProgress("Please wait","Updating...");
        model.updateBeneficiary(beneficiaryDetail,selectedBranch, this);
    }
}
