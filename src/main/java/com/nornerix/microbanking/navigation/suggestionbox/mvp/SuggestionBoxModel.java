/*
 * Fetches a bank's details for a bank code through the service built on the NetworkUtil singleton
 * and reports the outcome to a BankDetailCallBack. getBandDetails only queues the request and
 * returns at once. One callback method fires later, on the main thread, because of NetworkUtil's
 * callback executor.
 */
package com.nornerix.microbanking.navigation.suggestionbox.mvp;

import android.content.Context;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestionBoxModel {

    private final NetworkService networkService;

    public SuggestionBoxModel(Context context, DaoSession daoSession, TmkSharedPreferences preferences) {
        networkService = NetworkUtil.getInstance().getRetrofit().create(NetworkService.class);
    }

    public void getBandDetails(String bankCode, final BankDetailCallBack callBack) {
        networkService.getBankDetails(bankCode).enqueue(new Callback<BankDetails>() {
            @Override
            public void onResponse(Call<BankDetails> call, Response<BankDetails> response) {
                // Only 2xx codes count as success. Any other status reports the HTTP reason
                // phrase, for example "Not Found" for a 404.
                if (response.isSuccessful()) {
                    callBack.onDetailsFetchSuccess(response.body());
                } else {
                    callBack.onDetailsFetchFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<BankDetails> call, Throwable t) {
                // Reached on transport errors such as a timeout or no connection, and the
                // throwable's message may be null.
                callBack.onDetailsFetchFailed(t.getMessage());
            }
        });
    }

    public interface BankDetailCallBack {
        void onDetailsFetchSuccess(BankDetails details);

        void onDetailsFetchFailed(String msg);
    }
}
