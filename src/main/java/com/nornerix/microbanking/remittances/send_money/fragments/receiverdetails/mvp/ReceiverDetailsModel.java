/*
 * Holds the database session, preferences and context passed in by the presenter. On construction
 * it also builds a NetworkService client from the Retrofit instance that NetworkUtil provides.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import retrofit2.Retrofit;

public class ReceiverDetailsModel {
    private Context context;
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    private Retrofit retrofit;
    private NetworkService networkService;

    public ReceiverDetailsModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.context = context;
        this.preferences = preferences;
        // The Retrofit comes from the NetworkUtil singleton, so every model built this way uses
        // the same client setup. It must be fetched before create is called on the next line.
        this.retrofit = NetworkUtil.getInstance().getRetrofit();
        this.networkService = retrofit.create(NetworkService.class);
    }
}
