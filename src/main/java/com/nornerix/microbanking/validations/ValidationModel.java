/*
 * Asks the server whether a destination account number and name are valid and reports the outcome
 * through a three-method callback. The constructor builds the Retrofit service once. isValidate
 * reads the first stored token for the authorization header, gets a query path from buildUrl and
 * sends the request asynchronously. It then maps success, token rejection, server errors and
 * network failures onto the callback.
 */
package com.nornerix.microbanking.validations;

import android.net.Uri;
import android.text.TextUtils;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ValidationModel {

    private DaoSession daoSession;
    /**
     * Kept so that error bodies are converted with the same Retrofit instance that created the
     * service.
     */
    private Retrofit retrofit;
    NetworkService networkService;

    public ValidationModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void isValidate(String destinationAccountNumber, String destinationAccountName, String destinationBankId, String destinationBranchId, final IsValidateCallback callback) {

        // Without a connection no request is sent, and the caller gets a fixed message instead.
        if (Utility.isNetworkConnected()) {
            List<TokenResponse> tokenResponses = daoSession.getTokenResponseDao().loadAll();
            // get(0) needs at least one stored token; an empty table throws
            // IndexOutOfBoundsException here.
            TokenResponse tokenResponse = tokenResponses.get(0);
            String header = Utility.getToken(tokenResponse);

            Call<ValidationResponse> isValidResponseCall = networkService.isValid(header, buildUrl(destinationAccountNumber, destinationAccountName, destinationBankId, destinationBranchId));
            // enqueue returns immediately, so the result reaches the caller only through the
            // callback, never as a return value.
            isValidResponseCall.enqueue(new Callback<ValidationResponse>() {
                @Override
                public void onResponse(Call<ValidationResponse> call, Response<ValidationResponse> response) {
                    if (response.isSuccessful()) {
                        callback.isValid(response.body().getDetail());
                    } else {
                        // An OauthError body means the token was refused, reported as expiry
                        // rather than as an invalid account. ErrorResponse supplies the server's
                        // message, and any other body yields the plain "error".
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        }
                        else if (error instanceof ErrorResponse) {
                            callback.isNotValid(((ErrorResponse) error).getDetail().getMessage());
                        } else {
                            callback.isNotValid("error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ValidationResponse> call, Throwable t) {
                    // Transport failures pass the exception's message through unchanged.
                    callback.isNotValid(t.getMessage());
                }
            });
        } else {
            callback.isNotValid("Please check your internet connection and try again.");
        }
    }

    // Validates against the bank when a bank id is given, otherwise against the branch
    private String buildUrl(String destinationAccountNumber, String destinationAccountName, String destinationBankId, String destinationBranchId){
        // A non-empty bank id wins and the branch id is dropped. For bank "12" the path ends in
        // "&destinationBankId=12", and appendQueryParameter percent-encodes each value.
        if(!TextUtils.isEmpty(destinationBankId)) {
            return Uri.parse("/api/account/validation").buildUpon()
                    .appendQueryParameter("destinationAccountNumber", destinationAccountNumber)
                    .appendQueryParameter("destinationAccountName", destinationAccountName)
                    .appendQueryParameter("destinationBankId", destinationBankId)
                    .toString();
        } else {
            return Uri.parse("/api/account/validation").buildUpon()
                    .appendQueryParameter("destinationAccountNumber", destinationAccountNumber)
                    .appendQueryParameter("destinationAccountName", destinationAccountName)
                    .appendQueryParameter("destinationBranchId", destinationBranchId)
                    .toString();
        }
    }

    /**
     * Each isValidate call ends in exactly one of these methods.
     */
    public interface IsValidateCallback {
        void isValid(ValidationDetail detail);
        void onAccessTokenExpired(boolean expired);
        void isNotValid(String detail);
    }
}
