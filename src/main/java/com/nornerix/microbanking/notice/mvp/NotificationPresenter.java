/*
 * Connects the notification view to NotificationInteractor: getNotificationList asks the
 * interactor, and as the interactor's callback the presenter forwards the grouped map to the view.
 * The BasePresenter lifecycle methods do nothing here.
 */
package com.nornerix.microbanking.notice.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.notice.NoticeDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.Map;

public class NotificationPresenter implements NotificationInterface.Presenter, NotificationInteractor.NotificationFetchedCallback {
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    NotificationInterface.View view;
    NotificationInteractor notificationInteractor;

    public NotificationPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, NotificationInterface.View view) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        notificationInteractor = new NotificationInteractor(daoSession, tmkSharedPreferences);
        // The presenter registers itself with the view during construction, so the view must not
        // be null.
        view.setPresenter(this);
    }

    @Override
    public void getNotificationList() {
        // Because the interactor calls back synchronously, view.showNotificationList has already
        // run when this returns.
        notificationInteractor.getNotificationList(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNotificationFetched(Map<String, ArrayList<NoticeDetail>> noticeDetailMap) {
        view.showNotificationList(noticeDetailMap);
    }


}
