/*
 * Connects the send-remittance view to SendRemitInteractor. The constructor registers itself with
 * the view and creates the interactor. remitPayment shows a progress indicator, posts the payment
 * and routes the result back. Every callback path hides the progress first, then hands the view
 * the payment details, an error message or the expired-token flag.
 */
package com.nornerix.microbanking.remittances.send_money.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.remittances.send_money.model.paymentModel.SendRemitPayDetails;

public class SendRemitPresenter implements SendRemitContract.Presenter {

    Context context;
    private final SendRemitContract.View view;
    private SendRemitInteractor interactor;

    public SendRemitPresenter(Context context, SendRemitContract.View view, DaoSession daoSession) {
        this.context = context;
        this.view = view;
        // Registering during construction means the view holds this presenter before any other
        // call reaches it.
        this.view.setPresenter(this);
        this.interactor = new SendRemitInteractor(daoSession, context);
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void remitPayment(final SendMoneyRequestParam sendMoneyRequestParam, final String deviceId) {
        // Progress is shown before the request, and each of the three callbacks below hides it, so
        // it stays visible until the outcome is known.
        view.showProgress("", "");
        interactor.postRemitPayment(new SendRemitInteractor.RemitPayCallback() {
            @Override
            public void onRemitPaySuccess(SendRemitPayDetails response) {
                view.hideProgress();
                view.remitPaymentSuccess(response);
            }

            @Override
            public void onRemitPaySuccessFailed(String message) {
                view.hideProgress();
                // Failures always use the fixed title "Sorry!!" with whatever message the
                // interactor supplied, such as the offline text.
                view.showErrorMsg("Sorry!!", message);
            }

            @Override
            public void onAccessTokenExpired(boolean expired) {
                view.hideProgress();
                view.accessTokenFailed(expired);
            }
        }, sendMoneyRequestParam, deviceId);
    }


    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void onDestroy() {

    }
}
