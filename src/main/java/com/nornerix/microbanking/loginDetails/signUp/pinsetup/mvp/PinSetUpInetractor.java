/*
 * Posts the user's chosen PIN to the sign-up PIN endpoint and reports the outcome through
 * PinSetCallBack. setPin builds the URL with the client id as a query parameter, packs account
 * number, mobile number, OTP and PIN into a new request, and enqueues it on Retrofit. Every branch
 * of the two Retrofit callbacks ends in one call to onPinSetSuccess or onPinSetFailed, with server
 * and network errors turned into a message string.
 */
package com.nornerix.microbanking.loginDetails.signUp.pinsetup.mvp;

import android.net.Uri;

import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.model.PinSetUpResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PinSetUpInetractor {
    private final Retrofit retrofit;
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    private NetworkService networkService;

    public PinSetUpInetractor(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void setPin(String mPin, SignUpParam signUpParam, PinSetCallBack pinSetCallBack) {

        String pinSetUrl = getPinSetUrl(Constant.CLIENT_ID);

        // A separate SignUpParam is filled here, so the PIN is never written into the caller's
        // object.
        SignUpParam pinParam = new SignUpParam(signUpParam.getAccountNumber(),
                signUpParam.getMobileNumber());
        pinParam.setmOtp(signUpParam.getmOtp());
        pinParam.setmPin(mPin);

        Call<PinSetUpResponse> setPinCall = networkService.postSetPin(pinSetUrl, pinParam);
        setPinCall.enqueue(new Callback<PinSetUpResponse>() {
            @Override
            public void onResponse(Call<PinSetUpResponse> call, Response<PinSetUpResponse> response) {
                // A 2xx reply can still be a business failure: status "SUCCESS" in any letter case
                // goes to success, and anything else passes the server's message on as the error.
                if (response.isSuccessful()) {
                    if ("SUCCESS".equalsIgnoreCase(response.body().getStatus())) {
                        pinSetCallBack.onPinSetSuccess(response.body());
                    } else {
                        pinSetCallBack.onPinSetFailed(response.body().getMessage());
                    }
                } else {
                    // Error bodies are parsed by Utility; an ErrorResponse gives its message, an
                    // OauthError its description, and any other object its toString.
                    Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (errorObject instanceof ErrorResponse) {
                        pinSetCallBack.onPinSetFailed(((ErrorResponse) errorObject).getMessage());
                    } else if (errorObject instanceof OauthError) {
                        pinSetCallBack.onPinSetFailed(((OauthError) errorObject).getErrorDescription());
                    } else {
                        pinSetCallBack.onPinSetFailed(errorObject.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<PinSetUpResponse> call, Throwable throwable) {
                // Timeouts are tested before the IOException case because SocketTimeoutException
                // is an IOException subclass; in the other order a timeout would be reported as no
                // internet connection. HTTP exceptions have their error body read for a message.
                if (throwable instanceof HttpException) {
                    ResponseBody body = ((HttpException) throwable).response().errorBody();
                    pinSetCallBack.onPinSetFailed(Utility.getErrorMessage(body));
                } else if (throwable instanceof SocketTimeoutException) {
                    pinSetCallBack.onPinSetFailed(throwable.getMessage());
                } else if (throwable instanceof IOException) {
                    pinSetCallBack.onPinSetFailed("No Internet Connection");
                } else {
                    pinSetCallBack.onPinSetFailed("Connection Error . Please , try again .");
                }
            }
        });
    }

    /**
     * Example: the result is BASE_URL followed by customer/signup/pin?clientId= and the client id,
     * which Uri.Builder encodes as a query value.
     */
    private String getPinSetUrl(String clienId) {
        return Uri.parse(NetworkUtil.BASE_URL + "customer/signup/pin")
                .buildUpon()
                .appendQueryParameter("clientId", clienId)
                .toString();
    }


    interface PinSetCallBack {
        void onPinSetSuccess(PinSetUpResponse pinSetUpResponse);

        void onPinSetFailed(String error);
    }
}
