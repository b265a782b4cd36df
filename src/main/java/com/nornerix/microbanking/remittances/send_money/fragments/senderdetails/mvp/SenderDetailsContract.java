/*
 * Declares the view and presenter pair for the sender details step: the presenter fetches cities
 * and customer details, the view receives them, and the presenter hands validation to the view.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.CityDetail;
import com.nornerix.microbanking.profile.model.Details;

import java.util.ArrayList;

public interface SenderDetailsContract {

    interface View extends BaseView<SenderDetailsContract.Presenter> {

        boolean isValid();

        void onCitiesFetched(ArrayList<CityDetail> list);

        void onAccountDetailsFetchSuccess(Details customerDetails);
    }

    interface Presenter extends BasePresenter {
        boolean isValid();

        void getCities();

        void getCustomerDetails();
    }
}
