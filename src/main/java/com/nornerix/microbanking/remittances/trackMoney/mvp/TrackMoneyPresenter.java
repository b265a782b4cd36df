/*
 * Drives the track-money screen: each request shows a progress indicator and asks the model for
 * data. On every outcome it hides the indicator before passing the result, an error message or a
 * token failure to the view. The presenter registers itself with the view when constructed and
 * builds its own model from the given DAO session.
 */
package com.nornerix.microbanking.remittances.trackMoney.mvp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.remittances.trackMoney.pojo.RemittanceStatusPayDetails;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyDetails;

import java.util.ArrayList;

public class TrackMoneyPresenter implements TrackMoneyContract.Presenter {
    Context context;
    private final TrackMoneyContract.View view;
    private TrackMoneyModel moneyModel;

    public TrackMoneyPresenter(@NonNull Context context, @NonNull TrackMoneyContract.View view, @NonNull DaoSession daoSession) {


        this.context = context;
        this.view = view;
        // Registers itself with the view during construction, so the view can call back into this
        // presenter once the constructor returns.
        this.view.setPresenter(this);
        moneyModel = new TrackMoneyModel(daoSession, context);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void getRemittancePayment() {
        // Progress must be shown before the model is called, because the model reports an offline
        // failure synchronously inside the call; reversing the order would leave the indicator
        // showing.
        view.showProgress("", "");
        moneyModel.getRemittancePayment(
                new TrackMoneyModel.GetRemittancePaymentCallback() {
                    @Override
                    public void onFetchedRemittancePayment(ArrayList<TrackMoneyDetails> remittancePaymentDetails) {
                        view.hideProgress();
                        view.setUpRemittancePayment(remittancePaymentDetails);
                    }

                    @Override
                    public void onFetchedRemittancePaymentFailed(String msg) {
                        view.hideProgress();
                        // The model's message is shown as is; it may be a server message, the
                        // literal text error, or a transport exception's text.
                        view.showErrorMsg("Sorry!!", msg);
                    }

                    @Override
                    public void onAccessTokenExpired(boolean value) {
                        view.hideProgress();
                        // Forwards the model's flag unchanged; the model always passes true.
                        view.accessTokenFailed(value);
                    }
                }
        );
    }

    @Override
    public void getPaymentStatus(String transactionIdentifier) {
        view.showProgress("", "");
        moneyModel.getRemittancePaymentStatus(transactionIdentifier,
                new TrackMoneyModel.GetRemittancePaymentStatusCallback() {
                    @Override
                    public void onFetchedRemittanceStatusPayment(RemittanceStatusPayDetails remittancePaymentDetails) {
                        view.hideProgress();
                        view.setUpRemittancePaymentStatus(remittancePaymentDetails);
                    }

                    @Override
                    public void onFetchedRemittancePaymentStatusFailed(String msg) {
                        view.hideProgress();
                        view.showErrorMsg("Sorry!!", msg);
                    }

                    @Override
                    public void onAccessTokenExpired(boolean value) {
                        view.hideProgress();
                        view.accessTokenFailed(value);
                    }
                }
        );
    }

    @Override
    public void onDestroy() {

    }
}
