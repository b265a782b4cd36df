/*
 * Pairs the discount-outlet screen's presenter and view: the view asks the presenter to load
 * discount details, and the presenter hands the resulting list back through setUpDiscountDetail.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.discountOutlets;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.DiscountDetail;

import java.util.ArrayList;

public interface DiscountOutletsContract {

    interface Presenter extends BasePresenter{

        void getDiscountDetail();

    }

    interface View extends BaseView<Presenter>{
        void setUpDiscountDetail(ArrayList<DiscountDetail> discountDetailList);

    }
}
