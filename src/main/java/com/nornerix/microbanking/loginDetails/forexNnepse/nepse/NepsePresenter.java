/*
 * Connects the Nepse view to ForexNNepseModel. getNepseDetail starts the fetch with the presenter
 * itself as the callback. The model's success or failure is passed back to the view as rows or as
 * an error titled "Error". The view gets its presenter reference during construction.
 */
package com.nornerix.microbanking.loginDetails.forexNnepse.nepse;

import com.nornerix.microbanking.loginDetails.forexNnepse.ForexNNepseModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.NepseDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class NepsePresenter implements NepseContract.Presenter, ForexNNepseModel.NepseCallback {

    private NepseContract.View view;
    private ForexNNepseModel model;

    public NepsePresenter(NepseContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        // Registering before the model exists still works, because the view calls getNepseDetail
        // only after this constructor returns.
        this.view.setPresenter(this);
        this.model = new ForexNNepseModel(daoSession, preferences);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getNepseDetail() {
        model.getNepseInfo(this);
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
    public void onSuccess(ArrayList<NepseDetail> nepseDetails) {
        view.setUpNepseDetail(nepseDetails);
    }

    @Override
    public void onFailure(String msg) {
        view.showErrorMsg("Error", msg);
    }
}
