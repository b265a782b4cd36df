/*
 * Talks to the banking backend for the traffic chit flow: looking up a chit, loading the user's
 * accounts and paying a chit. Each request reads the first stored token from the DAO session, runs
 * asynchronously through Retrofit and reports back on one of three callback interfaces, all of
 * which the presenter implements. A shared utility turns server error bodies into either an error
 * message or an OAuth error, and the OAuth case is reported as an expired token. Accounts are also
 * cached in the local database and reused when present.
 */
package com.nornerix.microbanking.trafficPayment.mvp;

import com.google.gson.JsonObject;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountDetailDao;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.trafficPayment.pojo.ChitHashResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitPaymentResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitResponse;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TrafficPaymentModel {

    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    Retrofit retrofit;
    NetworkService networkService;

    /**
     * Builds the service from the shared NetworkUtil Retrofit instance; retrofit is kept as a
     * field because error bodies are converted with it later.
     */
    public TrafficPaymentModel(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Looks up a chit by number and fiscal year for the given service, and reports the outcome
     * only through chitCallBack.
     */
    public void getChitDetails(String chitNumber, String serviceIdentifier, String fiscalYear, ChitCallBack chitCallBack){
        if (Utility.isNetworkConnected()) {
            // get(0) needs at least one stored token response; if the table is empty, an
            // IndexOutOfBoundsException is thrown before any request is sent.
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.getChitResponse(token, serviceIdentifier, chitNumber, fiscalYear).enqueue(new Callback<ChitResponse>() {
                @Override
                public void onResponse(Call<ChitResponse> call, Response<ChitResponse> response) {
                    if (response.isSuccessful()) {
                        // An HTTP 2xx reply is not enough: the body's status must equal "success",
                        // ignoring case, or else the body's message is reported as the failure.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            //All good
                            chitCallBack.onChitResponseSuccess(response.body().getDetails().getHashResponse());
                        } else {
                            chitCallBack.onChitRespomseFailed(response.body().getMessage());
                        }
                    } else {
                        // For non-2xx replies the error body is parsed. An ErrorResponse shows its
                        // message, an OauthError is treated as an expired token, and anything else
                        // falls back to the error body's string form.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            chitCallBack.onChitRespomseFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            chitCallBack.onAccessTokenExpired(true);
                        } else {
                            chitCallBack.onChitRespomseFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChitResponse> call, Throwable t) {
                    // Transport failures such as timeouts pass the Throwable's message, which can
                    // be null.
                    chitCallBack.onChitRespomseFailed(t.getMessage());
                }
            });
        } else {
            // Offline, no request is made and the caller gets onAccessTokenExpired(true), the same
            // signal as an OAuth error.
            chitCallBack.onAccessTokenExpired(true);
        }
    }

    /**
     * Serves accounts from the local database when it holds any and the first-call flag is off;
     * otherwise it fetches them from the server. For example, a non-empty cache with
     * isAccountsFirstCall() returning true still triggers a request. Unlike the other two calls,
     * this one does not check connectivity first.
     */
    public void getAccounts(AccountsCallback accountsCallback) {
        AccountDetailDao accountDetailDao = daoSession.getAccountDetailDao();
        ArrayList<AccountDetail> accountDetails = (ArrayList<AccountDetail>) accountDetailDao.loadAll();

        if (!(accountDetails.isEmpty()) && !tmkSharedPreferences.isAccountsFirstCall()) {
            accountsCallback.accountsSuccess(accountDetails);
        } else {
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            // When IS_GOODWILL is set, the client comes from the first stored SMS token record,
            // which must exist; otherwise the fixed CLIENT_ID is sent.
            String client = Constant.IS_GOODWILL ? daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient() : Constant.CLIENT_ID;
            networkService.getAccounts(token, client).enqueue(new Callback<AccountResponse>() {
                @Override
                public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                    if (response.isSuccessful()) {
                        ArrayList<AccountDetail> accountDetails = response.body().getDetails();

                        // Writes the fetched list in one transaction, replacing rows with matching
                        // keys, so later calls can be served from the cache; rows missing from the
                        // reply are not deleted.
                        accountDetailDao.insertOrReplaceInTx(accountDetails);
                        accountsCallback.accountsSuccess(accountDetails);

                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            accountsCallback.accountsFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            // Unlike the chit calls, an OAuth error here passes false.
                            accountsCallback.onAccessTokenExpired(false);
                        } else {
                            accountsCallback.accountsFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountResponse> call, Throwable t) {
                    accountsCallback.accountsFailed(t.getMessage());
                }
            });
        }
    }

    /**
     * Sends the amount, account, MPIN and chit details JSON for payment; the service receives the
     * service identifier before the amount, the reverse of this method's parameter order.
     */
    public void payTrafficChit(String amount, String serviceIdentifier, String accountNumber, String mpin, JsonObject details, ChitPaymentCallBack chitPaymentCallBack){
        if (Utility.isNetworkConnected()) {
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.payTrafficChit(token,serviceIdentifier, amount, accountNumber, mpin, details).enqueue(new Callback<ChitPaymentResponse>() {
                @Override
                public void onResponse(Call<ChitPaymentResponse> call, Response<ChitPaymentResponse> response) {
                    if (response.isSuccessful()) {
                        // Payment success is judged only by a non-null ebpnumber in the body, not
                        // by any status field; a body without one fails with its message.
                        if (response.body().getEbpnumber() != null) {
                            //All good
                            chitPaymentCallBack.onChitPaymentSuccess(response.body());
                        } else {
                            chitPaymentCallBack.onChitPaymentFailed(response.body().getMessage());
                        }
                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            chitPaymentCallBack.onChitPaymentFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            chitPaymentCallBack.onAccessTokenExpired(true);
                        } else {
                            chitPaymentCallBack.onChitPaymentFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChitPaymentResponse> call, Throwable t) {
                    chitPaymentCallBack.onChitPaymentFailed(t.getMessage());
                }
            });
        } else {
            // With no connection the payment is never sent, and the caller gets the same
            // expired-token signal used for OAuth errors.
            chitPaymentCallBack.onAccessTokenExpired(true);
        }
    }

    /**
     * Callbacks for getChitDetails; onAccessTokenExpired also fires when there is no network
     * connection.
     */
    interface ChitCallBack{
        void onChitResponseSuccess(ChitHashResponse response);

        void onChitRespomseFailed(String errorMsg);

        void onAccessTokenExpired(boolean isExpired);
    }

    public interface AccountsCallback {
        void accountsSuccess(ArrayList<AccountDetail> accountDetails);

        void accountsFailed(String errorMsg);

        void onAccessTokenExpired(boolean isExpired);
    }

    /**
     * Callbacks for payTrafficChit; errors follow the same three-way split as ChitCallBack.
     */
    interface ChitPaymentCallBack{
        void onChitPaymentSuccess(ChitPaymentResponse response);

        void onChitPaymentFailed(String errorMsg);

        void onAccessTokenExpired(boolean isExpired);
    }
}
