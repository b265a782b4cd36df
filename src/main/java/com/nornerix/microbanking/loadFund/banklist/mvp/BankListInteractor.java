/*
 * Fetches the bank list for a given type and reports the result through BankFetchCallBack.
 * getBankList checks connectivity, reads the first stored token and queues an asynchronous
 * Retrofit call. Every path ends in one callback: the list on success, a message on failure, or
 * onTokenExpired when the error is an OAuth error.
 */
package com.nornerix.microbanking.loadFund.banklist.mvp;

import com.nornerix.microbanking.loadFund.banklist.model.BankListResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The banks of a channel: "mbanks", "ebanks", "sct" (load fund) or "cips" (ConnectIPS transfer). */
public class BankListInteractor {

    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final BankListContract.BankFetchCallBack callBack;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public BankListInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, BankListContract.BankFetchCallBack callBack) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.callBack = callBack;
        // Kept as a field because the error path passes it to Utility.getErrorObjectFromResponse.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void getBankList(String bankType) {
        // When offline, no request is made and the failure callback runs synchronously, before
        // getBankList returns.
        if (!Utility.isNetworkConnected()) {
            callBack.onBankListFetchedFailed("Please check your internet connection and try again.");
            return;
        }
        // Needs at least one stored TokenResponse; with none, get(0) throws
        // IndexOutOfBoundsException instead of reaching a callback.
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        // bankType is passed on unchanged. The callbacks arrive later on Retrofit's callback
        // executor, which on Android is the main thread.
        networkService.getBankList(token, bankType).enqueue(new Callback<BankListResponse>() {
            @Override
            public void onResponse(Call<BankListResponse> call, Response<BankListResponse> response) {
                if (response.isSuccessful()) {
                    callBack.onBankListFetched(response.body().getData());
                } else {
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse) {
                        callBack.onBankListFetchedFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError) {
                        // An OAuth error is reported as an expired session rather than shown as
                        // text, and true is always passed.
                        callBack.onTokenExpired(true);
                    } else {
                        // Any other error object becomes text through String.valueOf, which gives
                        // "null" for a null object.
                        callBack.onBankListFetchedFailed(String.valueOf(object));
                    }
                }
            }

            @Override
            public void onFailure(Call<BankListResponse> call, Throwable t) {
                callBack.onBankListFetchedFailed("Failed to get banks");
            }
        });
    }
}
