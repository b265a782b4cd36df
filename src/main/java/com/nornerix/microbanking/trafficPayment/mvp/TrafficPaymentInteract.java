/*
 * Declares the contract for the traffic chit payment screen: the presenter looks up a chit, loads
 * the user's accounts and submits a payment, and the view receives each result through a matching
 * method.
 */
package com.nornerix.microbanking.trafficPayment.mvp;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.trafficPayment.pojo.ChitHashResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitPaymentResponse;

import java.util.ArrayList;

public interface TrafficPaymentInteract {

    interface Presenter extends BasePresenter {
        /**
         * The presenter answers this by asking the view's isValid, so input checks belong in the
         * view.
         */
        boolean isValid();
        void getChitDetails(String serviceIdentifier,String chitNumber,String fiscalYear);
        void getAccounts();
        void submitChitPayment(String serviceIdentifier,String amount,String accountNumber,String mpin,JsonObject details);
    }

    interface View extends BaseView<Presenter> {
        void onChitDetailsSuccess(ChitHashResponse hashResponse);
        void setUpAccounts(ArrayList<AccountDetail> accounts);
        void onChitPaymentSuccess(ChitPaymentResponse chitPaymentResponse);
        boolean isValid();
    }
}
