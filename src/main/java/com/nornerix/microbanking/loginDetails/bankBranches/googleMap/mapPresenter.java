/*
 * Loads branch details for the map screen by asking bankBranchModel for addresses and passing the
 * outcome to the view: a list on success, an error message otherwise.
 */
package com.nornerix.microbanking.loginDetails.bankBranches.googleMap;

import com.nornerix.microbanking.loginDetails.bankBranches.bankBranchModel;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class mapPresenter implements mapContract.Presenter, bankBranchModel.AddressCallback {
    private mapContract.View view;
    private bankBranchModel model;

    /**
     * Registers itself with the view before building the model, so the view holds a presenter as
     * soon as construction ends.
     */
    public mapPresenter(mapContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.view = view;
        this.view.setPresenter(this);
        this.model = new bankBranchModel(daoSession,tmkSharedPreferences);

    }
    @Override
    public void getMapDetail() {
        // Passes itself as the callback, so the result arrives later through onSuccess or
        // onFailed.
        model.getAddress(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }
        @Override
    public void onSuccess(ArrayList<BranchDetail> mapDetails) {
        view.setUpMapDetail(mapDetails);
    }

    @Override
    public void onFailed(String message) {
        view.showErrorMsg("Error",message);

    }

    @Override
    public void onDestroy() {

    }
}
