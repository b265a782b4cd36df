/*
 * Connects the receiver details view to its models. Construction registers this presenter with the
 * view, then builds a receiver-details model and a general remittance model from the same session,
 * preferences and context. Validation and view setup are passed straight on to the view.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitModel;

public class ReceiverDetailsPresenter implements ReceiverDetailsContract.Presenter {
    ReceiverDetailsContract.View view;
    ReceiverDetailsModel receiverDetailsModel;
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    Context context;
    private GeneralRemitModel generalRemitModel;

    public ReceiverDetailsPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, ReceiverDetailsContract.View view, Context context) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        // The view receives its presenter during construction, before the models exist, so
        // setPresenter must not call back into the model fields.
        this.view.setPresenter(this);
        this.receiverDetailsModel = new ReceiverDetailsModel(daoSession, tmkSharedPreferences, context);
        this.generalRemitModel = new GeneralRemitModel(daoSession, tmkSharedPreferences, context);
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public boolean isValid() {
        // Validity rests entirely on the view's own field checks.
        return view.isValid();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initViews() {
        view.initViews();
    }
}
