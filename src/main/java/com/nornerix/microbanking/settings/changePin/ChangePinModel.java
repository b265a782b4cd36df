/*
 * Sends a PIN change to the server through a Retrofit NetworkService and reports the outcome
 * through ChangePinCallback. changePin takes the bearer token from the first stored TokenResponse
 * and enqueues the request asynchronously. The reply is mapped to success, to failure with a
 * message, or to an expired access token. Without a network connection, no request is made and the
 * failure callback is called at once.
 */
package com.nornerix.microbanking.settings.changePin;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangePinModel {

    /**
     * Kept as a field because onResponse uses it to decode error bodies.
     */
    private final Retrofit retrofit;
    private final NetworkService networkService; // Retrofit service to call api endpoints
    private DaoSession daoSession;

    public ChangePinModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }


    public void changePin(String oldPin, String newPin, String confirmPIN, final ChangePinCallback callback) {
        if (Utility.isNetworkConnected()){
            List<TokenResponse> tokenResponseList = daoSession.getTokenResponseDao().loadAll();
            // Requires at least one stored token, because get(0) on an empty list throws
            // IndexOutOfBoundsException before any request is made.
            TokenResponse tokenResponse = tokenResponseList.get(0);
            String bearerToken = Utility.getToken(tokenResponse);

            networkService.changePin(bearerToken, oldPin, newPin, confirmPIN).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        callback.onPinChange("Pin changed successfully");


                    } else {
                        // Non-success replies are parsed into an error object. An ErrorResponse
                        // passes on its message, an OauthError counts as an expired token, and
                        // anything else, including null, passes its String.valueOf text ("null"
                        // for null).
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof ErrorResponse) {
                            callback.onPinFailed(((ErrorResponse) error).getMessage());
                        } else if (error instanceof OauthError){
                            callback.onAccessTokenExpired(true);
                        }else {
                            callback.onPinFailed(String.valueOf(error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The Throwable is dropped, so every call failure reports the same fixed
                    // message.
                    callback.onPinFailed("Failed to change pin");
                }
            });
        } else {
            callback.onPinFailed("Change pin unavailable in SMS mode");
        }
    }


    /**
     * Each changePin call that reaches a reply or a failure ends in one of these three methods.
     */
    interface ChangePinCallback {
        void onPinChange(String response);

        void onPinFailed(String errorMsg);
        void onAccessTokenExpired(boolean isExpired);


    }
}
