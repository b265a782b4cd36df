/*
 * Declares the notification screen's MVP contract: the presenter is asked for the list and answers
 * by passing the grouped notices to the view.
 */
package com.nornerix.microbanking.notice.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.notice.NoticeDetail;

import java.util.ArrayList;
import java.util.Map;

public interface NotificationInterface {
    interface View extends BaseView<Presenter> {
        /**
         * Receives notices grouped by their Created value, keyed in the order the groups were
         * built.
         */
        void showNotificationList(Map<String, ArrayList<NoticeDetail>> noticeDetailMap);
    }

    interface Presenter extends BasePresenter {
        void getNotificationList();
    }
}
