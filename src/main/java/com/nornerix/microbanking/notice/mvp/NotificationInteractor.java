package com.nornerix.microbanking.notice.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class NotificationInteractor {

    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    private NetworkService networkServices;

    public NotificationInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.networkServices = NetworkUtil.getInstance().getRetrofit().create(NetworkService.class);
    }




    public void getNotificationList(NotificationFetchedCallback notificationFetchedCallback) {

    }





    interface NotificationFetchedCallback{

    }
}
