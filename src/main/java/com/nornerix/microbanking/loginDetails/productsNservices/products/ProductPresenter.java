/*
 * Connects the product view to ProductNServiceModel. A load request is passed to the model with
 * this presenter as the callback, and the model's success or failure result goes back to the view.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.products;

import com.nornerix.microbanking.loginDetails.productsNservices.ProductNServiceModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ProductDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class ProductPresenter  implements ProductContract.Presenter,ProductNServiceModel.ProductCallback {
    private ProductContract.View view;
    private ProductNServiceModel model;

    public ProductPresenter(ProductContract.View view,
                            DaoSession daoSession,TmkSharedPreferences preferences) {
        this.view = view;
        // Registering during construction lets the caller use its presenter field right after new.
        this.view.setPresenter(this);
        this.model = new ProductNServiceModel(daoSession,preferences);

    }


    @Override
    public void getProductsDetail() {
    model.getProducts(this);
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
    public void onSuccess(ArrayList<ProductDetail> productDetails) {
    view.setUpProductDetail(productDetails);

    }

    @Override
    public void onFailed(String msg) {
    // Every failure reaches the view under the fixed title "Error", together with the model's
    // message.
    view.showErrorMsg("Error",msg);

    }
}
