/*
 * Declares the two sides of the product list screen: the presenter is asked to load products, and
 * the view receives the resulting ProductDetail list to show.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.products;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.ProductDetail;

import java.util.ArrayList;

public interface ProductContract {

    interface View extends BaseView<ProductContract.Presenter> {

        void setUpProductDetail(ArrayList<ProductDetail> productDetail);




    }

    interface Presenter extends BasePresenter {

        void getProductsDetail();




    }
}
