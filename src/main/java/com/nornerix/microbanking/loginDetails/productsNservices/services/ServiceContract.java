/*
 * Declares the two sides of the service list screen: the presenter is asked to load service
 * details, and the view receives the resulting ProdServiceDetail list.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.services;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.ProdServiceDetail;

import java.util.ArrayList;

public interface ServiceContract {

    interface View extends BaseView<ServiceContract.Presenter> {

        void setUpServiceDeatil(ArrayList<ProdServiceDetail> prodServiceDetails);


    }

    interface Presenter extends BasePresenter {

        void getServiceDetail();


    }
}
