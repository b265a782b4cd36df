/*
 * Connects the forex view to ForexModel: it registers with the view on construction, forwards
 * setup calls to the view, starts the fetch, and routes the model's callback into setUpForex or an
 * error message titled Error.
 */
package com.nornerix.microbanking.loginDetails.forex;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ForexDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class ForexPresenter implements ForexContract.Presenter, ForexModel.ForexCallback {
    private ForexContract.View view;
    private ForexModel model;
    public ForexPresenter(ForexContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.view.setPresenter(this);
        this.model = new ForexModel(daoSession,preferences);
    }

    @Override
    public void getForexDetail() {
        // The presenter is the callback, so results come back via onSuccess or onFailed once the
        // request completes.
        model.getForexInfo(this);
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
    public void onSuccess(ArrayList<ForexDetail> forexDetails) {
        view.setUpForex(forexDetails);
    }

    @Override
    public void onFailed(String message) {
        view.showErrorMsg("Error",message);
    }

    @Override
    public void onDestroy() {

    }
}
