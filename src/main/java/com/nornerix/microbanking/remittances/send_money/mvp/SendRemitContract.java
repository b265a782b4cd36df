/*
 * Pairs the send-remittance screen with its presenter: the view receives the payment details when
 * a payment succeeds, and the presenter takes the request parameters and a device id to start the
 * payment.
 */
package com.nornerix.microbanking.remittances.send_money.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.remittances.send_money.model.paymentModel.SendRemitPayDetails;

public interface SendRemitContract {

    interface View extends BaseView<Presenter> {
        void remitPaymentSuccess(final SendRemitPayDetails sendRemitPayResponse);

    }

    interface Presenter extends BasePresenter {

        void remitPayment(final SendMoneyRequestParam sendMoneyRequestParam, final String deviceId);

    }
}
