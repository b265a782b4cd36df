/*
 * Defines the broker list view and presenter, plus the callback the interactor uses to report back
 * to the presenter.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.brokerpayment.brokerlist.model.Broker;

import java.util.List;

public interface BrokerListInterface {
    interface View extends BaseView<Presenter>{
        void onListFetchedSuccess(List<Broker> list);
    }
    interface Presenter extends BasePresenter {
        void getBrokerList();
    }


    /**
     * Implemented by the presenter; one of these methods is called for each fetch outcome.
     */
    interface OnBrokerListFetchedCallback {
        void onFetchedFailed(String title , String message);
        void onAccessTokenExpired(boolean value);
        void onListFechedSuccess(List<Broker> list);
    }

}
