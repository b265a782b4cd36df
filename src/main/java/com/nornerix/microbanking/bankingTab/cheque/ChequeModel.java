/*
 * Sends cheque book and stop-cheque requests with the stored access token and turns the HTTP
 * result into one of three callbacks. Both requests share the one Retrofit callback built by
 * answer, so success, an expired token and failure are handled the same way for each.
 */
package com.nornerix.microbanking.bankingTab.cheque;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChequeModel {

    private final DaoSession daoSession;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public ChequeModel(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Retrofit is kept, not only the service, because error bodies are converted with it.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public void requestChequeBook(String accountNumber, String leaves, String mpin, ChequeCallback callback) {
        // The token comes from the first stored token row, so a login must have saved one before
        // this is called.
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        networkService.requestChequeBook(token, accountNumber, leaves, mpin).enqueue(answer(callback));
    }

    public void stopCheque(String accountNumber, String chequeNumber, String mpin, ChequeCallback callback) {
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        networkService.stopCheque(token, accountNumber, chequeNumber, mpin).enqueue(answer(callback));
    }

    private Callback<ChequeResponse> answer(final ChequeCallback callback) {
        return new Callback<ChequeResponse>() {
            @Override
            public void onResponse(Call<ChequeResponse> call, Response<ChequeResponse> response) {
                if (response.isSuccessful()) {
                    // The server's message is passed as the title, and its details as the message
                    // shown under it.
                    callback.onChequeSuccess(response.body().getMessage(), response.body().getDetails());
                    return;
                }
                // Error bodies are parsed into an object. An OAuth error means the token is no
                // longer accepted.
                Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                if (object instanceof OauthError) {
                    callback.onAccessTokenExpired(true);
                } else {
                    // An ErrorResponse supplies its own message; any other result is shown in its
                    // string form.
                    callback.onChequeFailed(object instanceof ErrorResponse ? ((ErrorResponse) object).getMessage() : String.valueOf(object));
                }
            }

            @Override
            public void onFailure(Call<ChequeResponse> call, Throwable t) {
                // This runs when no HTTP answer arrived at all, such as on a network error. The
                // cause is not shown to the user.
                callback.onChequeFailed("Request failed. Please try again.");
            }
        };
    }

    public interface ChequeCallback {
        void onChequeSuccess(String title, String message);

        void onChequeFailed(String message);

        void onAccessTokenExpired(boolean expired);
    }
}
