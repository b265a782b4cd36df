/*
 * Sends a remittance payment request and turns its outcome into a call on RemitPayCallback. The
 * constructor gets the shared Retrofit instance and builds the NetworkService from it.
 * postRemitPayment then reads the stored access token and enqueues the request asynchronously. It
 * maps a successful body, a parsed OAuth error, a parsed error message, a transport failure or a
 * missing connection to the matching callback method, and each outcome makes exactly one callback
 * call.
 */
package com.nornerix.microbanking.remittances.send_money.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.remittances.send_money.model.paymentModel.SendRemitPayDetails;
import com.nornerix.microbanking.remittances.send_money.model.paymentModel.SendRemitPayResponse;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SendRemitInteractor {
    private final DaoSession daoSession;
    private final Context context;
    /**
     * Kept so that onResponse can decode error bodies with the same Retrofit converters that built
     * the service.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public SendRemitInteractor(DaoSession daoSession, Context context) {
        this.daoSession = daoSession;
        this.context = context;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void postRemitPayment(final RemitPayCallback callback, SendMoneyRequestParam sendMoneyRequestParam, final String deviceId) {
        // The connection check runs before the token is read, so no request is made while offline;
        // the caller gets a fixed message instead.
        if (Utility.isNetworkConnected()) {
            // Requires at least one stored token row; only the first one is used.
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String access_token = Utility.getToken(tokenResponse);
             // enqueue returns at once and delivers the result later through the anonymous
             // Callback, which on Android runs on the main thread by default.
             networkService.postRemitPay(access_token, sendMoneyRequestParam, deviceId)
                    .enqueue(new Callback<SendRemitPayResponse>() {
                        @Override
                        public void onResponse(Call<SendRemitPayResponse> call, Response<SendRemitPayResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onRemitPaySuccess(response.body().getDetails());

                            } else {
                                // For a non-2xx reply the error body is decoded; an OAuth error is
                                // reported as an expired token rather than as a message, so the
                                // view can send the user to log in again.
                                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                                if (object instanceof OauthError) {
                                    callback.onAccessTokenExpired(true);
                                } else if (object instanceof ErrorResponse) {
                                    ErrorResponse error = (ErrorResponse) object;
                                    callback.onRemitPaySuccessFailed(error.getMessage());
                                } else {
                                    // Error bodies that are neither type get the generic text
                                    // "error".
                                    callback.onRemitPaySuccessFailed("error");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SendRemitPayResponse> call, Throwable t) {
                            // Reached when no response arrived at all; the throwable's message is
                            // passed as is and may be null.
                            callback.onRemitPaySuccessFailed(t.getMessage());
                        }
                    });
        } else {
            callback.onRemitPaySuccessFailed("Please check you internet and try again.");
        }
    }

    /**
     * Each postRemitPayment call ends in exactly one of these methods.
     */
    public interface RemitPayCallback {
        void onRemitPaySuccess(final SendRemitPayDetails response);

        void onRemitPaySuccessFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }


}
