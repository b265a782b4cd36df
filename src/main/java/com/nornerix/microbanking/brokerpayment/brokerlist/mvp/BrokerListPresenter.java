/*
 * Connects the broker list view to the interactor. A fetch shows a progress dialog, and each
 * interactor callback hides it before passing the list or the error on to the view. The presenter
 * registers itself on the view in its constructor, and it is also the callback object given to the
 * interactor.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist.mvp;

import com.nornerix.microbanking.brokerpayment.brokerlist.model.Broker;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.List;

public class BrokerListPresenter implements BrokerListInterface.Presenter , BrokerListInterface.OnBrokerListFetchedCallback {
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final BrokerListInterface.View view;
    private final BrokerListInteractor brokerListInteractor;

    public BrokerListPresenter(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, BrokerListInterface.View view) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.view = view;
        this.brokerListInteractor = new BrokerListInteractor(daoSession , tmkSharedPreferences);
        // Registering here gives the view its presenter as soon as this object is built, so the
        // view can call getBrokerList afterwards.
        this.view.setPresenter(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void getBrokerList() {
        // Progress is shown before the request, and each of the three callbacks below hides it
        // again.
        view.showProgress("Please , Wait" , "Fetching list...");
        brokerListInteractor.getBrokerList(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onFetchedFailed(String title, String message) {
        view.hideProgress();
        view.showErrorMsg(title, message);
    }

    @Override
    public void onAccessTokenExpired(boolean value) {
        view.hideProgress();
        view.accessTokenFailed(value);
    }

    @Override
    public void onListFechedSuccess(List<Broker> list) {
        view.hideProgress();
        view.onListFetchedSuccess(list);


    }
}
