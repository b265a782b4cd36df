/*
 * Holds the DaoSession, preferences and context it is given and builds a NetworkService client
 * from the Retrofit object returned by NetworkUtil.getInstance(). The client is created once, in
 * the constructor, and kept for the life of the model.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import retrofit2.Retrofit;

public class BranchSelectionModel {

    private final Retrofit retrofit;
    private final Context context;
    private final TmkSharedPreferences preferences;
    private final DaoSession daoSession;
    private final NetworkService networkService;

    public BranchSelectionModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, Context context) {
        this.daoSession = daoSession;
        this.context = context;
        this.preferences = tmkSharedPreferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

}
