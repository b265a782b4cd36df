/*
 * Runs the demat network calls through Retrofit: fetching details for a service, optionally
 * narrowed to an account number, and submitting a payment. Each call checks connectivity, reads
 * the stored token from the DAO session and sends it as the auth value. Results come back through
 * a callback interface. Error bodies are sorted into token expiry, a server message or a fixed
 * fallback message.
 */
package com.nornerix.microbanking.demats.mvp;

import android.content.Context;
import android.net.Uri;

import com.nornerix.microbanking.demats.pojo.dematDetails.DematDetails;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematResponse;
import com.nornerix.microbanking.demats.pojo.dematPay.DematPayResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DematModel {
    private final DaoSession daoSession;
    private final Context context;
    private final Retrofit retrofit;
    private NetworkService networkService;
    private TmkSharedPreferences preferences;

    public DematModel(DaoSession daoSession, TmkSharedPreferences preferences, Context context) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.context = context;
        // Retrofit comes from the shared NetworkUtil. It is kept as a field because
        // Utility.getErrorObjectFromResponse needs it to convert error bodies.
        this.retrofit = NetworkUtil.getInstance().getRetrofit();
        this.networkService = retrofit.create(NetworkService.class);
    }

    public void getDematDetail(String serviceIdentifier, DematDetailCallback dematDetailCallback) {
        if (Utility.isNetworkConnected()) {
            // Takes the first stored TokenResponse. An empty table gives an empty list and get(0)
            // throws, so a token must already be saved before any call here.
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String mAuth = Utility.getToken(tokenResponse);
            // The URL passed is a relative path with query built by buildUrl.
            networkService.getDematDetails(mAuth, buildUrl(serviceIdentifier)).enqueue(new Callback<DematResponse>() {
                @Override
                public void onResponse(Call<DematResponse> call, Response<DematResponse> response) {
                    // On a 2xx status, only the body's details object is passed on.
                    if (response.isSuccessful()) {
                        DematResponse dematResponse = response.body();
                        DematDetails dematDetails = dematResponse.getDetails();
                        dematDetailCallback.onPackagesReceived(dematDetails);
                    } else {
                        // On a non-2xx status, the parsed error decides the callback: OauthError
                        // gives onAccessTokenExpired(true), ErrorResponse passes on its message,
                        // and anything else gives "error".
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof OauthError) {
                            dematDetailCallback.onAccessTokenExpired(true);
                        } else if (error instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) error;
                            dematDetailCallback.onPackagesFailed(errorResponse.getMessage());
                        } else {
                            dematDetailCallback.onPackagesFailed("error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<DematResponse> call, Throwable t) {
                    // On a transport failure, the throwable's message is forwarded as is and may
                    // be null.
                    dematDetailCallback.onPackagesFailed(t.getMessage());
                }
            });
        } else {
            // When offline, the callback fires at once on the caller's thread, before this method
            // returns, and no request is made.
            dematDetailCallback.onPackagesFailed("Please check you internet and try again.");
        }
    }

    /**
     * Follows the same flow as the one-argument overload, and only the URL adds the account
     * number.
     */
    public void getDematDetail(String serviceIdentifier, String demateNumber, DematDetailCallback dematDetailCallback) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String mAuth = Utility.getToken(tokenResponse);
            networkService.getDematDetails(mAuth, buildUrl(serviceIdentifier, demateNumber)).enqueue(new Callback<DematResponse>() {
                @Override
                public void onResponse(Call<DematResponse> call, Response<DematResponse> response) {
                    if (response.isSuccessful()) {
                        DematResponse dematResponse = response.body();
                        DematDetails dematDetails = dematResponse.getDetails();
                        dematDetailCallback.onPackagesReceived(dematDetails);
                    } else {
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof OauthError) {
                            dematDetailCallback.onAccessTokenExpired(true);
                        } else if (error instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) error;
                            dematDetailCallback.onPackagesFailed(errorResponse.getMessage());
                        } else {
                            dematDetailCallback.onPackagesFailed("error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<DematResponse> call, Throwable t) {
                    dematDetailCallback.onPackagesFailed(t.getMessage());
                }
            });
        } else {
            dematDetailCallback.onPackagesFailed("Please check you internet and try again.");
        }
    }

    /**
     * Sends the service's unique identifier, the selected account's number, the amount, the mpin
     * and the extra map through networkService.dematPay. On success only the response message
     * reaches the callback.
     */
    public void payDemat(ServiceDetail serviceDetail, AccountDetail selectedAccount, String amount, String mpin,
                         HashMap<String, String> hashResponse, DematPayCallback payCallback) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String mAuth = Utility.getToken(tokenResponse);
            networkService.dematPay(mAuth, serviceDetail.getUniqueIdentifier(), selectedAccount.getAccountNumber(), amount, mpin, hashResponse)
                    .enqueue(new Callback<DematPayResponse>() {
                        @Override
                        public void onResponse(Call<DematPayResponse> call, Response<DematPayResponse> response) {
                            if (response.isSuccessful()) {
                                DematPayResponse dematPayResponse = response.body();
                                payCallback.onDematPaySuccess(dematPayResponse.getMessage());
                            } else {
                                Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                                // Here ErrorResponse is tested before OauthError. An unrecognised
                                // error body gives a fixed retry message, unlike the bare "error"
                                // used by the detail calls.
                                if (errorObjectFromResponse instanceof ErrorResponse) {
                                    ErrorResponse errorResponse = (ErrorResponse) errorObjectFromResponse;
                                    payCallback.onDematPayFailed(errorResponse.getMessage());
                                } else if (errorObjectFromResponse instanceof OauthError) {
                                    payCallback.onAccessTokenExpired(true);
                                } else {
                                    payCallback.onDematPayFailed("Something went wrong. Please try again.");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DematPayResponse> call, Throwable t) {
                            // The throwable is dropped and a fixed message is reported instead.
                            payCallback.onDematPayFailed("Unable to perform top up");
                        }
                    });
        } else {
            payCallback.onDematPayFailed("Please check you internet and try again.");
        }
    }

    /**
     * For example, "abc" and "123" give
     * "/api/demat/detail?service_identifier=abc&demat_account_number=123". Uri.Builder
     * percent-encodes both values.
     */
    private String buildUrl(String serviceIdentifier, String demateNumber) {
        Uri.Builder uriBuilder = Uri.parse("/api/demat/detail").buildUpon();
        uriBuilder.appendQueryParameter("service_identifier", serviceIdentifier);
        uriBuilder.appendQueryParameter("demat_account_number", demateNumber);
        return uriBuilder.toString();
    }

    /**
     * Same path without the account parameter, e.g. "/api/demat/detail?service_identifier=abc".
     */
    private String buildUrl(String serviceIdentifier) {
        Uri.Builder uriBuilder = Uri.parse("/api/demat/detail").buildUpon();
        uriBuilder.appendQueryParameter("service_identifier", serviceIdentifier);
        return uriBuilder.toString();
    }

    /**
     * In the shown calls, each request ends in exactly one of these methods, including the offline
     * case.
     */
    public interface DematDetailCallback {

        void onPackagesReceived(DematDetails dematDetails);

        void onPackagesFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }

    /**
     * Each payDemat call ends in exactly one of these methods.
     */
    public interface DematPayCallback {

        void onDematPaySuccess(String message);

        void onDematPayFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }
}
