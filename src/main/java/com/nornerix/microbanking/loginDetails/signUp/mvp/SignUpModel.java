/*
 * Sends the sign-up request and turns every outcome into exactly one SignUpCallback call.
 * signUpRequestDetails checks connectivity, builds the client-specific URL and enqueues an
 * asynchronous Retrofit call. The reply is then sorted into OTP sent, OTP not sent or a failure
 * message. SignUpPresenter is the usual callback, and it forwards each result to the view.
 * Failures draw their text from the reply body, a parsed error body, the HTTP reason phrase or the
 * thrown exception.
 */
package com.nornerix.microbanking.loginDetails.signUp.mvp;

import android.net.Uri;
import android.util.Log;

import com.nornerix.microbanking.loginDetails.signUp.model.SignUpDetailsResponse;
import com.nornerix.microbanking.loginDetails.signUp.model.SignUpParam;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SignUpModel {
    //Network
    Retrofit retrofit;
    //Persistance
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    SignUpContract.View view;

    public SignUpModel(SignUpContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view = view;
        this.daoSession = daoSession;
        this.preferences = preferences;
        // The Retrofit instance comes from the NetworkUtil singleton once, at construction, and is
        // reused for both the request and error-body parsing.
        retrofit = NetworkUtil
                .getInstance()
                .getRetrofit();
    }

    public void signUpRequestDetails(final SignUpModel.SignUpCallback signUpCallback,
                                     SignUpParam signUpParam) {
        // Without a connection no request is made, and the failure callback runs at once, on the
        // caller's thread.
        if (Utility.isNetworkConnected()) {


            // A fresh service proxy is created on each call; the URL passed in is the full
            // endpoint, including the query string.
            NetworkService networkService = retrofit.create(NetworkService.class);
            networkService.getSignUp(buildUrl(Constant.CLIENT_ID), signUpParam)
                    .enqueue(new Callback<SignUpDetailsResponse>() {
                        @Override
                        public void onResponse(Call<SignUpDetailsResponse> call, Response<SignUpDetailsResponse> response) {
                            // isSuccessful means an HTTP 2xx code; any other code goes to the
                            // error-body branch below.
                            if (response.isSuccessful()) {
                                // A detail with the OTP state is expected on success
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    if (response.body().getDetail() != null) {
                                        // A true flag leads to the OTP-sent path and false to the
                                        // not-sent path, with the same response body in both
                                        // cases.
                                        if (response.body().getDetail().getOtpSent()) {
                                            signUpCallback.onSuccessSignUpOtpSent(response.body());
                                        } else {
                                            signUpCallback.onSuccessSignUpOtpNotSent(response.body());
                                        }
                                    } else {
                                        // Status SUCCESS but no detail object: the body's message
                                        // becomes the failure text.
                                        signUpCallback.onFailedSignUp(response.body().getMessage());

                                    }
                                } else {
                                    // Any status other than SUCCESS, in any letter case, counts as
                                    // a failure, using the body's message.
                                    signUpCallback.onFailedSignUp(response.body().getMessage());

                                }

                            } else {
                                //handle failure
                                Object errorObj = Utility.getErrorObjectFromResponse(response, retrofit);
                                // The error body is used only when Utility parses it into an
                                // ErrorResponse; otherwise the HTTP reason phrase becomes the
                                // message.
                                if (errorObj instanceof ErrorResponse) {
                                    signUpCallback.onFailedSignUp(((ErrorResponse) errorObj).getMessage());
                                } else {
                                    signUpCallback.onFailedSignUp(response.message());
                                }

                            }


                        }

                        @Override
                        public void onFailure(Call<SignUpDetailsResponse> call, Throwable t) {
                            // Retrofit calls onFailure for network errors and for exceptions
                            // thrown while building the request or converting the reply; the
                            // exception's message may be null.
                            signUpCallback.onFailedSignUp(t.getMessage());
                        }
                    });
        } else {
            signUpCallback.onFailedSignUp("No Internet Connection");
        }

    }
    /**
     * Appends "customer/signup" directly to BASE_URL, so the base must end with a slash.
     * Uri.Builder encodes clientId as the query value.
     */
    private String buildUrl(String clientId) {
        Uri builtUrl = Uri.parse(NetworkUtil.BASE_URL + "customer/signup").buildUpon()
                .appendQueryParameter("clientId", clientId)
                .build();
        Log.e("URL", builtUrl.toString());
        return builtUrl.toString();
    }



    /**
     * Each signUpRequestDetails call ends in exactly one of these methods.
     */
    public interface SignUpCallback {
        void onFailedSignUp(final String msg);

        void onSuccessSignUpOtpSent(SignUpDetailsResponse signUpDetailsResponse);

        void onSuccessSignUpOtpNotSent(SignUpDetailsResponse signUpDetailsResponse);

    }
}
