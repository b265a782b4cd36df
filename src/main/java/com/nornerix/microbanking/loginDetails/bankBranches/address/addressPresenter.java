/*
 * Connects the branch address screen to bankBranchModel. The constructor registers itself with the
 * view, getAddressDetail asks the model for branch data, and the model's callback then passes the
 * list to the view or reports the error message. Only getAddressDetail and the two callbacks do
 * any work.
 */
package com.nornerix.microbanking.loginDetails.bankBranches.address;

import com.nornerix.microbanking.loginDetails.bankBranches.bankBranchModel;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class addressPresenter implements adressContract.Presenter, bankBranchModel.AddressCallback {
    private adressContract.View view;
    private bankBranchModel model;


    public addressPresenter(adressContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.view = view;
        // Registering here gives the view its presenter before the constructor returns, which the
        // fragment depends on when it calls getAddressDetail right after.
        this.view.setPresenter(this);
        model = new bankBranchModel(daoSession, tmkSharedPreferences);
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void getAddressDetail() {
        model.getAddress(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSuccess(ArrayList<BranchDetail> details) {
        view.setUpAdressDetail(details);
    }

    @Override
    public void onFailed(String message) {
        view.showErrorMsg("Error",message);
    }
}
