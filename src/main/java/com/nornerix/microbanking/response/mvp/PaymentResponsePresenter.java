/*
 * The constructor hands itself to the view and builds a NetworkService from the shared Retrofit
 * instance. Each action shows progress and enqueues a call carrying a token read from the local
 * store. Every answer then goes through Result, which hides the progress and either passes the
 * body on or turns the failure into a view message. After a successful save, the payment is also
 * inserted into the local store when the service it belongs to is found there.
 */
package com.nornerix.microbanking.response.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentData;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentParam;
import com.nornerix.microbanking.response.pojo.savePayment.SavePaymentResponse;
import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The actions of a payment's result screen: the receipt, and saving the payment. A saved payment is kept by the
 * bank and on the phone, where the service's screen lists it to be paid again.
 */
public class PaymentResponsePresenter implements PaymentResponseContract.Presenter {

    private final PaymentResponseContract.View view;
    private final DaoSession daoSession;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public PaymentResponsePresenter(PaymentResponseContract.View view, DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.view = view;
        this.daoSession = daoSession;
        // Hands itself to the view here, so the caller need not keep the new presenter.
        this.view.setPresenter(this);
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    @Override
    public void savePayment(final SavePaymentParam savePaymentParam) {
        view.showProgress("Please wait", "Saving payment...");
        networkService.savePayment(token(), savePaymentParam).enqueue(new Result<SavePaymentResponse>() {
            @Override
            void onSuccess(SavePaymentResponse body) {
                // The local row is written before the success dialog appears, and dismissing that
                // dialog finishes the activity.
                keep(savePaymentParam);
                view.showSuccessSms(body.getMessage());
            }
        });
    }

    @Override
    public void getPdf(String transactionIdentifier) {
        view.showProgress("Please wait", "Fetching receipt...");
        networkService.getPdf(token(), transactionIdentifier).enqueue(new Result<DownloadPdfResponseModel>() {
            @Override
            void onSuccess(DownloadPdfResponseModel body) {
                view.onShowSucessPdf(body);
            }
        });
    }

    /**
     * Loads every stored token row and uses the first. With none stored, get(0) throws
     * IndexOutOfBoundsException before any request is sent.
     */
    private String token() {
        return Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
    }

    private void keep(SavePaymentParam savePaymentParam) {
        // Without an associated id there is no lookup. An id with no local service row inserts
        // nothing, yet the save still reports success to the user.
        ServiceDetail service = savePaymentParam.getAssociatedId() == null ? null
                : daoSession.getServiceDetailDao().load(savePaymentParam.getAssociatedId());
        if (service != null) {
            SavePaymentData data = savePaymentParam.getData();
            // The new row links the saved entry to the service by the service's unique identifier.
            // It keeps the target, the amount and the name the user typed.
            daoSession.getNeaPaymentModelDao().insert(new NeaPaymentModel(service.getUniqueIdentifier(), null, null,
                    data.getServiceTo(), data.getAmount(), data.getName()));
        }
    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    /**
     * Nothing is released here, and enqueued calls are not cancelled, so their callbacks can still
     * reach the view later.
     */
    @Override
    public void onDestroy() {
    }

    /** A server answer: the body on success; the session or the server's error otherwise. */
    private abstract class Result<T> implements Callback<T> {

        /**
         * Receives response.body() from a successful answer.
         */
        abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // The progress is hidden first on every outcome, so no path leaves the dialog open.
            view.hideProgress();
            if (response.isSuccessful()) {
                onSuccess(response.body());
                return;
            }
            // The error body is decoded once. An OauthError counts as a token failure, an
            // ErrorResponse shows its own message, and anything else, null included, is shown as
            // String.valueOf, for example "null".
            Object error = Utility.getErrorObjectFromResponse(response, retrofit);
            if (error instanceof OauthError) {
                view.accessTokenFailed(true);
            } else if (error instanceof ErrorResponse) {
                view.showErrorMsg("Sorry!", ((ErrorResponse) error).getMessage());
            } else {
                view.showErrorMsg("Sorry!", String.valueOf(error));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // This covers transport and conversion failures; the throwable's message may itself be
            // null.
            view.hideProgress();
            view.showErrorMsg("Sorry!", t.getMessage());
        }
    }
}
