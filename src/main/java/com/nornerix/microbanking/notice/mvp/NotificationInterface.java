package com.nornerix.microbanking.notice.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;

public interface NotificationInterface {
    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
        void getNotificationList();
    }
}
