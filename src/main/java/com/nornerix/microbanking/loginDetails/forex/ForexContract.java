/*
 * Defines the forex screen's view and presenter pair: the presenter fetches forex details and the
 * view receives them as a list.
 */
package com.nornerix.microbanking.loginDetails.forex;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.ForexDetail;

import java.util.ArrayList;

public interface ForexContract {
    interface View extends BaseView<Presenter> {
        void setUpForex(ArrayList<ForexDetail> forexDetails);
    }

    interface Presenter extends BasePresenter {
        void getForexDetail();
    }
}
