/*
 * Fetches the user's accounts and the broker charge for an amount, and submits a broker payment,
 * each through an asynchronous Retrofit call that reports back on a callback. Each network request
 * first checks connectivity and reads the first stored token row to build the auth token. A failed
 * HTTP response is decoded into an error object: an ErrorResponse passes its message to the
 * failure callback, an OauthError reports an expired token, and anything else passes its toString
 * text. Only accounts are read from the local database before going to the network, while charges
 * and payments always need a connection.
 */
package com.nornerix.microbanking.brokerpayment.payment.mvp;

import com.nornerix.microbanking.bankingTab.statement.AccountStatementModel;
import com.nornerix.microbanking.brokerpayment.payment.model.param.BorkerPaymentRequestParam;
import com.nornerix.microbanking.connectIps.ConnectIPSModel;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.model.connectIps.SchemeChargeResponse;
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

public class BrokerPaymentInteractor {


    /**
     * Gives access to the locally stored accounts, tokens and SMS token details.
     */
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private final NetworkService networkService;
    /**
     * Kept after construction so error bodies can be converted with the same Retrofit instance
     * that made the call.
     */
    private Retrofit retrofit;

    public BrokerPaymentInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        // All three requests go through this one service built from the shared Retrofit instance.
        this.networkService = retrofit
                .create(NetworkService.class);
    }

    /**
     * Returns the locally saved accounts whenever any exist, even offline, and calls the API only
     * when the local table is empty and the phone is online; otherwise it fails with a fixed
     * message. For example, with two saved accounts and a working connection, the callback gets
     * those two accounts and no network call is made.
     */
    public void getAccounts(final AccountStatementModel.AccountsCallback callback) {
        boolean isNetworkConnected = Utility.isNetworkConnected();
        // check accounts already saved in the local DB
        List<AccountDetail> accountDetails = daoSession.getAccountDetailDao().loadAll();

        if (isNetworkConnected
                && accountDetails.isEmpty()) { // if no account is saved locally get
            // from api
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            // When IS_GOODWILL is set, the client comes from the first saved SMS token row, which
            // must exist; otherwise it is the constant client id.
            String client = Constant.IS_GOODWILL ? daoSession.getSmsTokenDetailsDao().loadAll().get(0).getClient() : Constant.CLIENT_ID; // For Goodwill
            Call<AccountResponse> call = networkService.getAccounts(token, client);

            // The callbacks run later, after this method has returned, so the caller must not
            // expect a result when the method returns.
            call.enqueue(new Callback<AccountResponse>() {
                @Override
                public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                    if (response.isSuccessful()) {
                        callback.onAccountSuccess(response.body().getDetails());
                    } else {
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) errorObject;
                            callback.onAccountFailed(errorResponse.getMessage());
                        } else if (errorObject instanceof OauthError) {
                            // Passes false for the first-PIN-check flag, which the presenter hands
                            // on to the view.
                            callback.onAccessTokenExpired(false);
                        } else {
                            callback.onAccountFailed(errorObject.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountResponse> call, Throwable t) {
                    callback.onAccountFailed("Failed to get accounts");
                }
            });
        } else if (!accountDetails.isEmpty()) { // if accounts are saved locally
            // return those accounts
            callback.onAccountSuccess((ArrayList<AccountDetail>) accountDetails);
        } else {
            // phone is not connected to network and no accounts are saved locally
            callback.onAccountFailed("Failed to get accounts");
        }
    }

    /**
     * Asks the server for the broker charge on the given amount; nothing is cached, so when
     * offline the callback fails right away.
     */
    public void getCharge(final ConnectIPSModel.SchemeChargeCallback callback,String brokerCode,String amount) {
        boolean isNetworkConnected = Utility.isNetworkConnected();


        if (isNetworkConnected) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            Call<SchemeChargeResponse> call = networkService.getBrokerCharge(token, amount, brokerCode);

            call.enqueue(new Callback<SchemeChargeResponse>() {
                @Override
                public void onResponse(Call<SchemeChargeResponse> call,
                                       Response<SchemeChargeResponse> response) {

                    if (response.isSuccessful()) {
                        // Passes on the body's details, which the callback receives as an Integer
                        // charge.
                        callback.onSchemeChargeFetched(response.body().getDetails());
                    } else {
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) errorObject;
                            callback.onSchemeChargeFetchedFailed(errorResponse.getMessage());
                        } else if (errorObject instanceof OauthError) {
                            callback.onAccessTokenExpired(false);
                        } else {
                            callback.onSchemeChargeFetchedFailed(errorObject.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SchemeChargeResponse> call,
                                      Throwable t) {
                    callback.onSchemeChargeFetchedFailed("Failed to get scheme charge");
                }
            });
        }
        else {
            // phone is not connected to network
            callback.onSchemeChargeFetchedFailed("Unable to get scheme");
        }
    }

    /**
     * Sends the payment using the PIN read from the request together with the request itself, so
     * the PIN must have been set with setmPin beforehand.
     */
    public void proceedBrokerPayment(BrorkerPaymentInterface.OnBrokerPaymentCallBack callback,BorkerPaymentRequestParam data) {
        boolean isNetworkConnected = Utility.isNetworkConnected();


        if (isNetworkConnected) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            Call<BankTransferResponse> call = networkService.proceedBrokerPayment(token, data.getmPin(), data);

            call.enqueue(new Callback<BankTransferResponse>() {
                @Override
                public void onResponse(Call<BankTransferResponse> call,
                                       Response<BankTransferResponse> response) {
                    if (response.isSuccessful()) {
                        // The full response body goes to the callback, not just its details, so
                        // the view can show the transfer result.
                        callback.onPaymentSuccess(response.body());
                    } else {
                        Object errorObject = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObject instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) errorObject;
                            // Server errors use the title Failed!!, while network failures and a
                            // missing connection use their own titles, so the view can tell these
                            // cases apart.
                            callback.onBrokerPaymentFailed("Failed!!",errorResponse.getMessage());
                        } else if (errorObject instanceof OauthError) {
                            callback.onAccessTokenExpired(false);
                        } else {
                            callback.onBrokerPaymentFailed("Failed!!",errorObject.toString());
                        }
                    }
                }
                @Override
                public void onFailure(Call<BankTransferResponse> call,
                                      Throwable t) {
                    callback.onBrokerPaymentFailed("Error","Failed to get scheme charge");
                }
            });
        }
        else {
            // phone is not connected to network
            callback.onBrokerPaymentFailed("Network Error","No Inernet Connection");
        }
    }

}
