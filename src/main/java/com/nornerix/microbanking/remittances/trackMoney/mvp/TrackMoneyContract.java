/*
 * Defines the MVP pair for tracking remittances: the presenter loads the payment list or the
 * status of one transaction by its identifier, and hands the results to the view through the two
 * setUp methods.
 */
package com.nornerix.microbanking.remittances.trackMoney.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.remittances.trackMoney.pojo.RemittanceStatusPayDetails;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyDetails;

import java.util.ArrayList;

public interface TrackMoneyContract {
    interface Presenter extends BasePresenter {

        void getRemittancePayment();

        void getPaymentStatus(String transactionIdentifier);
    }

    interface View extends BaseView<Presenter> {

        void setUpRemittancePayment(ArrayList<TrackMoneyDetails> trackMoneyDetails);


        void setUpRemittancePaymentStatus(RemittanceStatusPayDetails trackMoneyDetails);
    }
}
