/*
 * Connects the service view to ProductNServiceModel. getServiceDetail hands the model this
 * presenter as the callback, and the model's onSuccess or onFailed result is passed straight back
 * to the view.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.services;

import com.nornerix.microbanking.loginDetails.productsNservices.ProductNServiceModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ProdServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class ServicePresenter implements ServiceContract.Presenter, ProductNServiceModel.ServiceCallback {
    private ServiceContract.View view;
    private ProductNServiceModel model;

    public ServicePresenter(ServiceContract.View view,
                            DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        // The view gets this presenter during construction, so code right after new can use it.
        this.view.setPresenter(this);
        this.model = new ProductNServiceModel(daoSession,preferences);

    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void getServiceDetail() {
    model.getServiceInfo(this);
    }

    @Override
    public void initToolbar() {
    view.initToolbar();
    }

    @Override
    public void initViews() {
    view.initViews();

    }

    @Override
    public void onSuccess(ArrayList<ProdServiceDetail> prodServiceDetails) {
    view.setUpServiceDeatil(prodServiceDetails);

    }

    @Override
    public void onFailed(String msg) {
    // Every failure uses the fixed title "Error" with the model's message text.
    view.showErrorMsg("Error",msg);

    }
}
