/*
 * Wraps the two Retrofit calls of the government payment flow: a details lookup for a service and
 * voucher code, and the payment post. Each call first checks connectivity and takes the bearer
 * token from the first stored TokenResponse. Each result is then reported through exactly one
 * method of its callback interface. Error bodies are parsed with the same Retrofit instance to
 * tell a server message from an OAuth failure.
 */
package com.nornerix.microbanking.governmentPayments.mvp;

import android.content.Context;

import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenueDetails;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenuePayResponse;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenueResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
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

public class GovernmentPayModel {

    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private Context context;
    private NetworkService networkService;
    /**
     * Kept as a field because Utility.getErrorObjectFromResponse needs it to convert error bodies.
     */
    private final Retrofit retrofit;

    public GovernmentPayModel(DaoSession session, TmkSharedPreferences tmkSharedPreferences, Context context) {
        this.daoSession = session;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.context = context;
        this.retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Results arrive on the Retrofit callback, after this method has already returned.
     */
    public void getGovernmentRevenueDetails(final String serviceIdentifier, final String voucherCode,final String amount, final GovernmentRevenueDetailCallback callback) {
        // When offline, no request is made and the failure callback fires right away with a fixed
        // message.
        if (Utility.isNetworkConnected()) {
            // Expects at least one stored token row, because get(0) on an empty list throws.
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String authorizationToken = Utility.getToken(tokenResponse);
            Call<GovernmentRevenueResponse> governmentRevenueRate = networkService.getGovernmentPayDetails(authorizationToken, serviceIdentifier, voucherCode,amount);
            governmentRevenueRate.enqueue(new Callback<GovernmentRevenueResponse>() {
                @Override
                public void onResponse(Call<GovernmentRevenueResponse> call, Response<GovernmentRevenueResponse> response) {
                    if (response.isSuccessful()) {
                        // The voucher code is added into the details' hash map, so the code
                        // travels with the details the callback receives.
                        response.body().getDetails().getHashResponse().put("voucherCode",voucherCode);
                        callback.onDetailsFetched(response.body().getDetails());
                    } else {
                        // Non-2xx responses are sorted three ways. An ErrorResponse passes on its
                        // message, and an OauthError signals an expired token. Anything else
                        // becomes a generic failure text.
                        Object errorResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorResponse instanceof ErrorResponse) {
                            callback.onDetailsFetchedFailed(((ErrorResponse) errorResponse).getMessage());
                        } else if (errorResponse instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        } else {
                            callback.onDetailsFetchedFailed("Something went wrong. please try again");
                        }
                    }
                }

                @Override
                public void onFailure(Call<GovernmentRevenueResponse> call, Throwable t) {
                    // Transport errors pass on the exception message, which may be null.
                    callback.onDetailsFetchedFailed(t.getMessage());
                }
            });
        } else {
            callback.onDetailsFetchedFailed("Please check your internet and try again");
        }
    }

    /**
     * For each request, the model calls exactly one of these methods.
     */
    public interface GovernmentRevenueDetailCallback {
        void onDetailsFetched(GovernmentRevenueDetails details);

        void onDetailsFetchedFailed(String message);

        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Posts the payment, sending only the account number from the chosen AccountDetail, plus the
     * PIN and the extra map. It uses the same connectivity, token and error handling as the
     * details lookup.
     */
    public void payGovernmentRevenue(final String serviceIdentifier, final String amount, final AccountDetail account, final String mPin, final HashMap<String, String> hashResponse, final PayGovernmentRevenueCallback callback) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String authorizationToken = Utility.getToken(tokenResponse);
            Call<GovernmentRevenuePayResponse> revenuePayCall = networkService.postGovernmentRevenuePay(authorizationToken, serviceIdentifier, amount, account.getAccountNumber(), mPin, hashResponse);
            revenuePayCall.enqueue(new Callback<GovernmentRevenuePayResponse>() {
                @Override
                public void onResponse(Call<GovernmentRevenuePayResponse> call, Response<GovernmentRevenuePayResponse> response) {
                    if (response.isSuccessful()) {
                        GovernmentRevenuePayResponse governmentRevenuePayResponse = new GovernmentRevenuePayResponse();
                        governmentRevenuePayResponse.setAmount(amount);
                        // The callback receives the server's response body as it is.
                        callback.governmentRevenuePaySuccess(response.body());
                    } else {

                        Object errorResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorResponse instanceof ErrorResponse) {
                            callback.governmentRevenuePayFailed(((ErrorResponse) errorResponse).getMessage());
                        } else if (errorResponse instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        } else {
                            callback.governmentRevenuePayFailed("Something went wrong. please try again");
                        }
                    }
                }

                @Override
                public void onFailure(Call<GovernmentRevenuePayResponse> call, Throwable t) {
                    callback.governmentRevenuePayFailed(t.getMessage());
                }
            });
        } else {
            callback.governmentRevenuePayFailed("Please check your internet and try again");
        }
    }

    /**
     * For each payment attempt, the model calls exactly one of these methods.
     */
    public interface PayGovernmentRevenueCallback {
        void governmentRevenuePaySuccess(GovernmentRevenuePayResponse response);

        void governmentRevenuePayFailed(String message);

        void onAccessTokenExpired(boolean isExpired);
    }
}
