/*
 * Fetches remittance payments and a single payment's status over Retrofit, and reports each
 * outcome to a callback supplied by the caller. Both fetch methods follow the same path: check
 * connectivity, read the first stored token from the DAO session, enqueue the call, then sort the
 * reply into success, expired token, server error message or transport failure. The shared
 * Retrofit instance is kept so that error bodies can be decoded with it. When offline, the failure
 * callback fires synchronously before the method returns, and no request is made.
 */
package com.nornerix.microbanking.remittances.trackMoney.mvp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.remittances.trackMoney.pojo.RemittancePayStatusResponse;
import com.nornerix.microbanking.remittances.trackMoney.pojo.RemittanceStatusPayDetails;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyDetails;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyResponse;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TrackMoneyModel {
    /**
     * Kept alongside the service because Utility.getErrorObjectFromResponse needs it to convert
     * non-2xx error bodies.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;
    /**
     * Source of the access token; only the token DAO is read from it here.
     */
    private final DaoSession daoSession;
    private final Context context;

    public TrackMoneyModel(@NonNull DaoSession daoSession, @NonNull Context context) {
        this.daoSession = daoSession;
        this.context = context;
        // The Retrofit instance comes from the NetworkUtil singleton, so this model shares that
        // configuration with other network code; create builds the NetworkService proxy once per
        // model.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getRemittancePayment(@NonNull final TrackMoneyModel.GetRemittancePaymentCallback remittancePaymentCallback) {
        if (Utility.isNetworkConnected()) {
            // Uses the first row of the token table, so at least one token must be stored;
            // otherwise get(0) throws IndexOutOfBoundsException before any request is sent.
            final String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.getRemittancePayment(token).enqueue(
                    new Callback<TrackMoneyResponse>() {
                        @Override
                        public void onResponse(Call<TrackMoneyResponse> call, Response<TrackMoneyResponse> response) {
                            // Any 2xx status counts as success, and the details list from the body
                            // is passed on as is.
                            if (response.isSuccessful()) {
                                remittancePaymentCallback.onFetchedRemittancePayment(response.body().getDetails());
                            } else {
                                // Non-2xx replies are decoded into whichever error type matches:
                                // an OauthError means the token was rejected and is reported as
                                // expired with true, an ErrorResponse supplies its own message,
                                // and anything else falls back to the literal text error.
                                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (object instanceof OauthError) {
                                    remittancePaymentCallback.onAccessTokenExpired(true);
                                } else if (object instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) object;
                                    remittancePaymentCallback.onFetchedRemittancePaymentFailed(errorResponse.getMessage());
                                } else {
                                    remittancePaymentCallback.onFetchedRemittancePaymentFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TrackMoneyResponse> call, Throwable t) {
                            // Reached when no HTTP reply arrives at all, for example on a timeout
                            // or a refused connection; the throwable's message may be null.
                            remittancePaymentCallback.onFetchedRemittancePaymentFailed(t.getMessage());
                        }
                    }
            );
        } else {
            remittancePaymentCallback.onFetchedRemittancePaymentFailed("Please check you internet and try again.");
        }
    }

    public void getRemittancePaymentStatus(final String transactionId, @NonNull final TrackMoneyModel.GetRemittancePaymentStatusCallback remittancePaymentStatusCallback) {
        if (Utility.isNetworkConnected()) {
            final String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            // Same flow as getRemittancePayment, with the transaction identifier sent alongside
            // the token to select one payment.
            networkService.getRemittancePaymentStatus(token, transactionId).enqueue(
                    new Callback<RemittancePayStatusResponse>() {
                        @Override
                        public void onResponse(Call<RemittancePayStatusResponse> call, Response<RemittancePayStatusResponse> response) {
                            if (response.isSuccessful()) {
                                remittancePaymentStatusCallback.onFetchedRemittanceStatusPayment(response.body().getDetails());
                            } else {
                                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (object instanceof OauthError) {
                                    remittancePaymentStatusCallback.onAccessTokenExpired(true);
                                } else if (object instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) object;
                                    remittancePaymentStatusCallback.onFetchedRemittancePaymentStatusFailed(errorResponse.getMessage());
                                } else {
                                    remittancePaymentStatusCallback.onFetchedRemittancePaymentStatusFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RemittancePayStatusResponse> call, Throwable t) {
                            remittancePaymentStatusCallback.onFetchedRemittancePaymentStatusFailed(t.getMessage());
                        }
                    }
            );
        } else {
            remittancePaymentStatusCallback.onFetchedRemittancePaymentStatusFailed("Please check you internet and try again.");
        }
    }

    /**
     * Receives the result of getRemittancePaymentStatus; one of these methods is called for each
     * request.
     */
    public interface GetRemittancePaymentStatusCallback {
        void onFetchedRemittanceStatusPayment(RemittanceStatusPayDetails remittancePaymentDetails);

        void onFetchedRemittancePaymentStatusFailed(String msg);

        void onAccessTokenExpired(boolean value);
    }

    /**
     * Receives the result of getRemittancePayment, with the same three outcomes as the status
     * callback but a list of details on success.
     */
    public interface GetRemittancePaymentCallback {
        void onFetchedRemittancePayment(ArrayList<TrackMoneyDetails> remittancePaymentDetails);

        void onFetchedRemittancePaymentFailed(String msg);

        void onAccessTokenExpired(boolean value);
    }
}
