/*
 * Loads every stored notice through greenDAO, newest Created value first, and groups them by their
 * Created value. The grouped map is handed to the callback on the calling thread before the method
 * returns.
 */
package com.nornerix.microbanking.notice.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.NoticeDetailDao;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.notice.NoticeDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationInteractor {

    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    private NetworkService networkServices;

    public NotificationInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        // Builds a NetworkService proxy from the shared Retrofit instance.
        this.networkServices = NetworkUtil.getInstance().getRetrofit().create(NetworkService.class);
    }




    public void getNotificationList(NotificationFetchedCallback notificationFetchedCallback) {
        Map<String, ArrayList<NoticeDetail>> noticeDetailMap = new LinkedHashMap<>();
        // Grouping uses exact equality of the Created values, and the descending query fixes both
        // the group order and the order within each group; with Created values X, X, Y in query
        // order the result is {X: [n1, n2], Y: [n3]}.
        for (NoticeDetail noticeDetail : daoSession.getNoticeDetailDao().queryBuilder().orderDesc(NoticeDetailDao.Properties.Created).list()) {
            if (!noticeDetailMap.containsKey(noticeDetail.getCreated())) {
                noticeDetailMap.put(noticeDetail.getCreated(), new ArrayList<>());
            }
            noticeDetailMap.get(noticeDetail.getCreated()).add(noticeDetail);
        }
        // An empty table gives an empty map, not null.
        notificationFetchedCallback.onNotificationFetched(noticeDetailMap);
    }





    interface NotificationFetchedCallback{
        void onNotificationFetched(Map<String, ArrayList<NoticeDetail>> noticeDetailMap);
    }
}
