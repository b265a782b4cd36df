/*
 * Network access for the transaction history. One call fetches a page of transactions for an
 * account and date range; the other fetches a receipt PDF by transaction identifier. Both attach
 * the first stored access token and report through TransactionCallback. Error bodies are mapped to
 * a server message, token expiry or a generic text. A successful page also saves the date range
 * and the current and last page numbers in preferences.
 */
package com.nornerix.microbanking.bankingTab.transactionhistory.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TransactionResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TransactionHistoryModel {
    private final DaoSession daoSession;
    private final TmkSharedPreferences preferences;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public TransactionHistoryModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        // Keeps the Retrofit instance as well as the service because error bodies are converted
        // with it.
        networkService = retrofit.create(NetworkService.class);
    }

    /** One page of the account's transactions; keeps the range and the page numbers for the next/previous pages. */
    void getTransaction(String accountNumber, final String from, final String to, String page, final TransactionCallback callback) {
        networkService.getTransaction(getToken(), accountNumber, from, to, page).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                if (response.isSuccessful()) {
                    MiniTransactionListHistory history = response.body().getDetails();
                    // Preferences are written before the callback, so whatever the callback
                    // triggers already sees the new range and page numbers.
                    preferences.setTFROM(from);
                    preferences.setTTO(to);
                    // Expects both page numbers in the body and stores them as strings, so a
                    // current page of 3 is saved as "3".
                    preferences.setCurrentPage(history.getCurrentPage().toString());
                    preferences.setLastPage(history.getLastPage().toString());
                    callback.onTransactionSuccess(history);
                } else {
                    // A server ErrorResponse passes its message on, an OauthError means the token
                    // expired, and anything else gets the generic text.
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse) {
                        callback.onTransactionFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError) {
                        callback.onAccessTokenExpired(true);
                    } else {
                        callback.onTransactionFailed("Unable to get transactions");
                    }
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                // When no response arrives at all, the same generic text is reported.
                callback.onTransactionFailed("Unable to get transactions");
            }
        });
    }

    void getPdf(String transactionIdentifier, final TransactionCallback callback) {
        networkService.getPdf(getToken(), transactionIdentifier).enqueue(new Callback<DownloadPdfResponseModel>() {
            @Override
            public void onResponse(Call<DownloadPdfResponseModel> call, Response<DownloadPdfResponseModel> response) {
                if (response.isSuccessful()) {
                    // Passes the whole response body to the callback, which reads it.
                    callback.onPdfSuccess(response.body());
                } else {
                    Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                    if (object instanceof ErrorResponse) {
                        callback.onPdfFailed(((ErrorResponse) object).getMessage());
                    } else if (object instanceof OauthError) {
                        callback.onAccessTokenExpired(true);
                    } else {
                        callback.onPdfFailed("Unable to get the pdf");
                    }
                }
            }

            @Override
            public void onFailure(Call<DownloadPdfResponseModel> call, Throwable t) {
                callback.onPdfFailed("Unable to get the pdf");
            }
        });
    }

    private String getToken() {
        // Precondition: at least one token row is stored, since get(0) throws on an empty list.
        // When there are several, the first one is used.
        return Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
    }

    /**
     * Implemented by TransactionHistoryPresenter. The transaction and PDF requests each have their
     * own success and failure methods, and both share the token-expiry callback.
     */
    interface TransactionCallback {
        void onAccessTokenExpired(boolean expired);

        void onTransactionSuccess(MiniTransactionListHistory transactionListHistory);

        void onTransactionFailed(String message);

        void onPdfSuccess(DownloadPdfResponseModel model);

        void onPdfFailed(String message);
    }
}
