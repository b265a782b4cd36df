/*
 * Groups the contracts of the broker payment screen: what the view shows, what the presenter
 * offers, and how payment results are reported back.
 */
package com.nornerix.microbanking.brokerpayment.payment.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.brokerpayment.payment.model.param.BorkerPaymentRequestParam;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;

import java.util.ArrayList;

public interface BrorkerPaymentInterface {
    /**
     * Implemented by the screen; the presenter calls these methods with the results it gets from
     * the interactor.
     */
    interface View extends BaseView<Presenter> {
        boolean isValid();


        void onAccountFectchedSuccess(ArrayList<AccountDetail> accountList);

        void onChargeFetchedSuccess(Integer charge);

        void showOnPaymentSuccess(BankTransferResponse response);

        void onAccessTokenExpired(boolean isFirstPinCheck);


    }

    interface Presenter extends BasePresenter {

        boolean isValid();


        void getAccounts();

        void getCharge(String brokerCode, String amount);

        void proceedBrokerPayment(BorkerPaymentRequestParam brokerRequestParamModel);
    }

    /**
     * Payment result callback: the interactor calls exactly one of these for each payment attempt,
     * and a failure is split into a title and a message.
     */
    interface OnBrokerPaymentCallBack {
        void onPaymentSuccess(BankTransferResponse response);

        void onBrokerPaymentFailed(String title,String msg);

        void onAccessTokenExpired(boolean isFirstPinCheck);

    }


}
