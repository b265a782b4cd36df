/*
 * Fetches the user's account list for the presenter: from the server when the device is online,
 * and from the local database otherwise. Online, getAccounts reads the stored access token from
 * the DaoSession, plus the stored SMS client when Constant.IS_GOODWILL is set. It then sends the
 * request through the Retrofit NetworkService. Each outcome is reported through one
 * AccountsCallback method. Online results arrive asynchronously via enqueue, while offline results
 * are delivered synchronously before getAccounts returns.
 */
package com.nornerix.microbanking.settings.accountList;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AccountListModel {

    /**
     * Kept in a field alongside networkService because failed responses are converted into error
     * objects with this same Retrofit instance.
     */
    private final Retrofit retrofit;
    private NetworkService networkService;
    private DaoSession daoSession;

    /**
     * Implemented by the presenter. onAccessTokenExpired is used when an error body converts to an
     * OauthError. onAccountFailed covers every other failure, including a transport failure, and
     * being offline with no stored accounts.
     */
    interface AccountsCallback {
        void onAccountSuccess(ArrayList<AccountDetail> details);

        void onAccountFailed(String errMsg);

        void onAccessTokenExpired(boolean failed);
    }

    public AccountListModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getAccounts(final AccountsCallback callback) {

        boolean isNetworkConnectionAvailable = Utility.isNetworkConnected();
        // Loaded before the connectivity check, although only the offline branch reads it.
        List<AccountDetail> accountDetails = daoSession.getAccountDetailDao().loadAll();

        if (isNetworkConnectionAvailable) {
            // Expects at least one stored token row; on an empty table, get(0) throws
            // IndexOutOfBoundsException instead of reporting through the callback.
            TokenResponse token = daoSession.getTokenResponseDao().loadAll().get(0);
            String accessToken = Utility.getToken(token);
            if (Constant.IS_GOODWILL){
                // The same at-least-one-row rule holds for the SMS token details. This branch only
                // runs when IS_GOODWILL is true, so the ternary below yields the stored SMS
                // client.
                SmsTokenDetails smsTokenDetails = daoSession.getSmsTokenDetailsDao().loadAll().get(0);
                String smsClient = smsTokenDetails.getClient();
                String client = Constant.IS_GOODWILL ? smsClient : Constant.CLIENT_ID;
                networkService.getAccounts(accessToken, client).enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(final Call<AccountResponse> call, final Response<AccountResponse> response) {
                        // A 2xx response hands its body's detail list straight to the presenter.
                        if (response.isSuccessful()) {
                            final ArrayList<AccountDetail> details = response.body().getDetails();
                            callback.onAccountSuccess(details);
                        } else {
                            // A non-2xx response is converted by Utility into a typed error. An
                            // ErrorResponse passes its message on, an OauthError is reported as an
                            // expired token, and anything else falls back to the error body's
                            // toString.
                            Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (errorObject instanceof ErrorResponse) {
                                ErrorResponse errorResponse = (ErrorResponse) errorObject;
                                callback.onAccountFailed(errorResponse.getMessage());
                            } else if (errorObject instanceof OauthError) {
                                callback.onAccessTokenExpired(true);
                            } else {
                                callback.onAccountFailed(response.errorBody().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<AccountResponse> call, final Throwable t) {
                        // Reached when no HTTP response arrives at all. A fixed message is passed
                        // on and the Throwable is not forwarded.
                        callback.onAccountFailed("Failed to get accounts");
                    }
                });
            }
            else{
                // Handles the response exactly as the branch above does, but sends the fixed
                // Constant.CLIENT_ID instead of the SMS client.
                networkService.getAccounts(accessToken, Constant.CLIENT_ID).enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(final Call<AccountResponse> call, final Response<AccountResponse> response) {
                        if (response.isSuccessful()) {
                            final ArrayList<AccountDetail> details = response.body().getDetails();
                            callback.onAccountSuccess(details);
                        } else {
                            Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                            if (errorObject instanceof ErrorResponse) {
                                ErrorResponse errorResponse = (ErrorResponse) errorObject;
                                callback.onAccountFailed(errorResponse.getMessage());
                            } else if (errorObject instanceof OauthError) {
                                callback.onAccessTokenExpired(true);
                            } else {
                                callback.onAccountFailed(response.errorBody().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<AccountResponse> call, final Throwable t) {
                        callback.onAccountFailed("Failed to get accounts");
                    }
                });
            }

        } else {
            // offline: fall back to the locally stored accounts
            if (!accountDetails.isEmpty()) {
                callback.onAccountSuccess((ArrayList<AccountDetail>) accountDetails);
            } else {
                // Offline with an empty local table is reported the same way as a failed network
                // fetch.
                callback.onAccountFailed("Failed to get accounts");
            }
        }
    }
}
