/*
 * Fetches the user's accounts, the service charge for an amount, and an HTML service description
 * from the server, and reports each result asynchronously to a callback supplied by the caller.
 * Every request is authorised with a header built from the first stored TokenResponse, so a token
 * row must already be saved in the DaoSession before any method is called. A failed response is
 * handled by the object Utility.getErrorObjectFromResponse returns: an ErrorResponse yields its
 * message, an OauthError yields an access-token-expired callback, and anything else falls back to
 * the error body's text. Accounts are cached in the AccountDetail table and served from there
 * unless the table is empty or the preferences flag a first call.
 */
package com.nornerix.microbanking.loadFund.chargeactivity.mvp;

import android.util.Log;

import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountDetailDao;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.TokenResponseDao;
import com.nornerix.microbanking.model.service_info.ServiceInfoResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FundChargeInteractor {

    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    /**
     * Kept as a field because every failed response passes it to
     * Utility.getErrorObjectFromResponse to read the error body.
     */
    private Retrofit retrofit;
    private NetworkService networkService;

    public FundChargeInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {

        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        // The Retrofit instance comes from the NetworkUtil singleton, and the NetworkService proxy
        // is created from it once per interactor.
        retrofit = NetworkUtil.getInstance().getRetrofit();

        networkService = retrofit.create(NetworkService.class);


    }

    /**
     * Results arrive through onAccountListFetched either straight from the local table or after a
     * network fetch that first writes the server's list into that table; a successful response
     * whose details are null invokes no callback.
     */
    public void getAccounts(final LoadFundChargeInterface.AccountCallback callback) {

        final AccountDetailDao accountDetailDao = daoSession.getAccountDetailDao();

        TokenResponseDao tokenResponseDao = daoSession.getTokenResponseDao();
        // The result of loadAll is cast because onAccountListFetched takes an ArrayList.
        ArrayList<AccountDetail> accounts = (ArrayList<AccountDetail>) accountDetailDao.loadAll();
        // With three cached accounts and the first-call flag false, the else branch returns those
        // three without touching the network; an empty table or a true flag sends the request
        // instead.
        if (accounts.isEmpty() || tmkSharedPreferences.isAccountsFirstCall()) {

            // Only the first stored token is used, and an empty token table makes get(0) throw
            // before any request.
            TokenResponse tokenResponse = tokenResponseDao.loadAll().get(0);
            String accessHeader = Utility.getToken(tokenResponse);

            // The client id defaults to the constant; when IS_GOODWILL is set, the client of the
            // first stored SmsTokenDetails is sent instead, which also needs at least one such
            // row.
            String id = Constant.CLIENT_ID;
            if (Constant.IS_GOODWILL) {
                List<SmsTokenDetails> smsTokenDetailsList = daoSession.getSmsTokenDetailsDao().loadAll();
                SmsTokenDetails smsTokenDetails = smsTokenDetailsList.get(0);
                id = smsTokenDetails.getClient();
            }
            networkService.getAccounts(accessHeader, id).enqueue(new Callback<AccountResponse>() {
                @Override
                public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                    if (response.isSuccessful()) {
                        ArrayList<AccountDetail> accounts = response.body().getDetails();
                        if (accounts != null) {
                            // insertOrReplaceInTx writes all rows in one transaction, replacing
                            // rows with matching keys, so the next call can serve them from the
                            // table.
                            accountDetailDao.insertOrReplaceInTx(accounts);
                            callback.onAccountListFetched(accounts);
                        }
                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            callback.onAccountListFerchedfail(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            // On an OAuth error the token-expired preference is set to false and
                            // the callback receives the same false flag.
                            tmkSharedPreferences.setTokenExpired(false);
                            callback.onAccessTokenExpired(false);
                        } else {
                            callback.onAccountListFerchedfail(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountResponse> call, Throwable t) {

                    // Transport failures such as no connection or an unparseable body pass the
                    // throwable's message, which can be null.
                    callback.onAccountListFerchedfail(t.getMessage());
                }
            });

        } else {
            callback.onAccountListFetched(accounts);
        }
    }

    /**
     * Connectivity is checked first; the amount is parsed with Double.parseDouble, so "150.5" is
     * sent as 150.5, while an empty or non-numeric amount throws NumberFormatException before any
     * request and reaches no callback.
     */
    public void getServiceCharge(final LoadFundChargeInterface.SchemeChargeCallback callback, String category, String amount, final String schemeCode) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String accessHeader = Utility.getToken(tokenResponse);
            networkService.getServiceCharge(accessHeader, Double.parseDouble(amount), category, schemeCode).enqueue(new Callback<WalletChargeResponse>() {
                @Override
                public void onResponse(Call<WalletChargeResponse> call, Response<WalletChargeResponse> response) {

                    if (response.isSuccessful()) {


                        // The body's details value is passed on as the charge.
                        callback.onSchemeChargeFetched(response.body().getDetails());

                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            callback.onSchemeChargeFetchedFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            callback.onAccessTokenExpired(false);
                        } else {
                            callback.onSchemeChargeFetchedFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<WalletChargeResponse> call, Throwable t) {
                    // Transport failures report a fixed message instead of the throwable's text.
                    callback.onSchemeChargeFetchedFailed("Failed to get scheme charge");

                }
            });

        } else {
            // When offline the callback fails at once and no request is made.
            callback.onSchemeChargeFetchedFailed("Unable to get scheme");
        }
    }

    /**
     * Token and connectivity handling match getServiceCharge, but the callback is the last
     * parameter and success is reported only when both the body and its HTML are non-null;
     * otherwise no callback fires.
     */
    public void getServiceInfo(String category, String schemeCode, final LoadFundChargeInterface.ServiceInfoCallback callback) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String accessHeader = Utility.getToken(tokenResponse);
            networkService.getServiceInfo(accessHeader, category, schemeCode).enqueue(new Callback<ServiceInfoResponse>() {
                @Override
                public void onResponse(Call<ServiceInfoResponse> call, Response<ServiceInfoResponse> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null && response.body().getHtml() != null) {
                            String serviceInfo = response.body().getHtml();

                            callback.onServiceInfoGet(serviceInfo);
                        }
                    } else {

                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            callback.onServiceFetchedFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            callback.onAccessTokenExpired(false);
                        } else {
                            callback.onServiceFetchedFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServiceInfoResponse> call, Throwable t) {

                    // The throwable's message is logged under a fixed tag, and the callback then
                    // gets an empty message, just as it does offline.
                    Log.e("asfdsa", t.getMessage());
                    callback.onServiceFetchedFailed("");

                }
            });

        } else {
            callback.onServiceFetchedFailed("");
        }

    }


}
