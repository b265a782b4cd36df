package com.nornerix.microbanking.loginDetails.productsNservices.discountOutlets;

import com.nornerix.microbanking.loginDetails.productsNservices.ProductNServiceModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.DiscountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

/**
 * Fetches discount details from ProductNServiceModel and passes either the list or the error text
 * to the view.
 */
public class DiscountOutletsPresenter implements DiscountOutletsContract.Presenter, ProductNServiceModel.DiscountCallback {
    private DiscountOutletsContract.View view;
    private ProductNServiceModel model;

    public DiscountOutletsPresenter(DiscountOutletsContract.View view, DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.view=view;
        // Registers itself with the view here, so the view can call getDiscountDetail right after
        // construction.
        this.view.setPresenter(this);
        this.model=new ProductNServiceModel(daoSession,tmkSharedPreferences);
    }

    @Override
    public void getDiscountDetail() {
            model.getDiscoutInfo(this);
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
    public void onDestroy() {

    }

    @Override
    public void onSuccess(ArrayList<DiscountDetail> discountDetails) {
          view.setUpDiscountDetail(discountDetails);
    }

    @Override
    public void onFailed(String desc) {
        // A failure reaches the view as an error titled "Error" with the model's description.
        view.showErrorMsg("Error",desc);
    }
}
