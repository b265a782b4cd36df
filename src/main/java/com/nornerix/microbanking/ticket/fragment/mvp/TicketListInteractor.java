/*
 * Fetches one page of transactions for an account and date range, and reports the outcome to the
 * presenter through TicketInteractorCallback. When the device is online it calls the REST service
 * with the stored access token; when offline it sends an SMS statement request instead. On success
 * it also saves the last and current page numbers in shared preferences.
 */
package com.nornerix.microbanking.ticket.fragment.mvp;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TransactionResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.sms.SmsHelper;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TicketListInteractor {
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final TicketListInterface.TicketInteractorCallback callback;
    Retrofit retrofit;
    NetworkService networkService;
    private final AppCompatActivity appCompatActivity;

    public TicketListInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences, TicketListInterface.TicketInteractorCallback callback, AppCompatActivity appCompatActivity) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        this.callback = callback;
        // The same Retrofit instance is kept in a field because it is also used to convert error
        // bodies in onResponse.
        this.retrofit = NetworkUtil.getInstance().getRetrofit();
        this.networkService = retrofit.create(NetworkService.class);
        this.appCompatActivity = appCompatActivity;
    }

    public void getTransactionList(String account,String startDate,String endDate,String page) {

        if (Utility.isNetworkConnected()) {
            // Requires at least one stored TokenResponse row; only the first row's token is used.
            List tokenResponse = daoSession.getTokenResponseDao().loadAll();
            String token = Utility.getToken((TokenResponse) tokenResponse.get(0));

            Call<TransactionResponse> call = networkService.getTransaction(token, account, startDate,endDate, page);
            call.enqueue(new Callback<TransactionResponse>() {
                @Override
                public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                    if (response.isSuccessful()) {
                        // The callback runs before the page numbers are saved, so anything it
                        // reads from preferences still holds the previous page values.
                        callback.onTransactionSuccess(response.body().getDetails());
                        //set current page and lastpage on shared preferece
                        tmkSharedPreferences.setLastPage(response.body().getDetails().getLastPage().toString());
                        tmkSharedPreferences.setCurrentPage(response.body().getDetails().getCurrentPage().toString());
                    } else {
                        // The error body is converted to a model: an ErrorResponse passes on its
                        // message, an OauthError reports an expired token, and anything else
                        // passes on the error body's string form.
                        Object err = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (err instanceof ErrorResponse) {
                            ErrorResponse error = (ErrorResponse) err;
                            callback.onTransactionFailed(error.getMessage());
                        } else if (err instanceof OauthError) {
                            callback.onAccessTokenExpired(true);
                        } else {
                            callback.onTransactionFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<TransactionResponse> call, Throwable t) {
                    // Network or conversion failures pass on the exception message.
                    callback.onTransactionFailed(t.getMessage());
                }
            });

        } else {
            //client is offline_client send SMS
           SmsHelper helper = new SmsHelper(daoSession, appCompatActivity);
            // An empty result means no SMS could be composed for this account, so the failure
            // message is reported without sending.
            String smsText = helper.composeTransactionSms(daoSession,account);
            if (!smsText.isEmpty()) {
                helper.sendSMS(smsText, new SmsHelper.SmsCallback() {
                    @Override
                    public void onSmsSent(String message) {
                        // A successful send is also reported through onTransactionFailed with the
                        // helper's message, so the presenter ends progress the same way as for any
                        // outcome without a list.
                        callback.onTransactionFailed(message);
                    }

                    @Override
                    public void onSmsFailed(String exception) {
                        callback.onTransactionFailed("Unable to send statement request SMS.");
                    }
                });
            } else
                callback.onTransactionFailed("Unable to send statement request SMS.");
        }

    }
}
