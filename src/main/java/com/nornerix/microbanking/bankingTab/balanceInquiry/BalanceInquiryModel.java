/*
 * Fetches the user's accounts and an account balance, and reports each outcome through one of two
 * callback interfaces that the presenter implements. Accounts come from the local database when
 * any are stored, and from the network only when the device is online and none are stored.
 * Balances go over the network when connected and fall back to an SMS request when offline. Both
 * network paths read the first stored token response, so a token must already be persisted before
 * either method runs.
 */
package com.nornerix.microbanking.bankingTab.balanceInquiry;

import android.content.Context;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountResponse;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.SmsTokenDetails;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.sms.SmsHelper;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BalanceInquiryModel {
    private final NetworkService networkService;
    private final Context context;
    private DaoSession daoSession;
    /**
     * Kept as a field because both error handlers pass it to Utility.getErrorObjectFromResponse
     * along with the failed response.
     */
    private Retrofit retrofit;

    public BalanceInquiryModel(DaoSession daoSession, Context context) {
        this.daoSession = daoSession;
        this.context = context;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    /**
     * Has three outcomes: online with no stored accounts fetches them remotely, any stored
     * accounts are returned directly even when online, and offline with none stored fails at once
     * with a fixed message.
     */
    public void getAccounts(final AccountsCallback accountsCallback) {
        boolean isNetworkConnected = Utility.isNetworkConnected();
        List<AccountDetail> accountLists = daoSession.getAccountDetailDao().loadAll();
        if (isNetworkConnected && accountLists.isEmpty()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            String client;
            // The client value sent with the request comes from the first stored SmsTokenDetails
            // row when Constant.IS_GOODWILL is set, and from Constant.CLIENT_ID otherwise.
            if (Constant.IS_GOODWILL) {
                SmsTokenDetails smsTokenDetails = daoSession.getSmsTokenDetailsDao().loadAll().get(0);
                client = smsTokenDetails.getClient();
            } else {
                client = Constant.CLIENT_ID;
            }
            Call<AccountResponse> call = networkService.getAccounts(token, client);
            // enqueue runs the call asynchronously, so this method returns before any callback
            // fires.
            call.enqueue(new Callback<AccountResponse>() {
                @Override
                public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                    if (response.isSuccessful()) {
                        AccountResponse accountResponse = response.body();
                        accountsCallback.onAccountSuccess(accountResponse.getDetails());
                    } else {
                        // The error body is sorted by type: an ErrorResponse passes on its
                        // message, an OauthError reports token expiry with false for the accounts
                        // path, and anything else passes its String.valueOf text, which is "null"
                        // for a null object.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) object;
                            accountsCallback.onAccountFailed(errorResponse.getMessage());
                        } else if (object instanceof OauthError) {
                            accountsCallback.onAccessTokenExpired(false);
                        } else {
                            accountsCallback.onAccountFailed(String.valueOf(object));
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountResponse> call, Throwable t) {
                    accountsCallback.onAccountFailed("Failed to get accounts");
                }
            });
        } else if (!accountLists.isEmpty()) {
            // A non-empty local table short-circuits the network, so accounts stored once are
            // reused on later calls.
            accountsCallback.onAccountSuccess((ArrayList<AccountDetail>) accountLists);
        } else {
            accountsCallback.onAccountFailed("Failed to get accounts");
        }
    }

    /**
     * Unlike getAccounts, this never reads a balance from the database: online requests go to the
     * server, and offline requests become an SMS built from the account and action.
     */
    void getBalance(final AccountDetail accountDetail, String action, final BalanceInquiryCallback balanceInquiryCallback) {
        if (Utility.isNetworkConnected()) {
            TokenResponse tokenResponse = daoSession.getTokenResponseDao().loadAll().get(0);
            String token = Utility.getToken(tokenResponse);
            Call<BalanceResponse> call = networkService.getBalance(token, accountDetail.getAccountNumber(), action);
            call.enqueue(new Callback<BalanceResponse>() {
                @Override
                public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                    if (response.isSuccessful()) {
                        BalanceResponse balanceResponse = response.body();
                        balanceInquiryCallback.onBalanceSuccess(balanceResponse);
                    } else {
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            ErrorResponse errorResponse = (ErrorResponse) object;
                            balanceInquiryCallback.onBalanceFailed(errorResponse.getMessage());
                        } else if (object instanceof OauthError) {
                            // The balance path reports token expiry with true while the accounts
                            // path uses false, so the receiver can tell which request hit it.
                            balanceInquiryCallback.onAccessTokenExpired(true);
                        } else {
                            balanceInquiryCallback.onBalanceFailed(String.valueOf(object));
                        }
                    }

                }

                @Override
                public void onFailure(Call<BalanceResponse> call, Throwable t) {
                    balanceInquiryCallback.onBalanceFailed("Unable to get balance");
                }
            });

        } else {
            // Offline fallback: SmsHelper composes the message text, and an empty result means
            // nothing could be composed, so it is reported as a failure without sending anything.
            SmsHelper smsHelper = new SmsHelper(daoSession, context);
            String balance_inquiry = smsHelper.composeBalanceSMS(accountDetail, action, daoSession);
            if (!balance_inquiry.isEmpty()) {
                smsHelper.sendSMS(balance_inquiry, new SmsHelper.SmsCallback() {
                    @Override
                    public void onSmsSent(String message) {
                        // A sent SMS goes to onBalanceSmsSend rather than onBalanceSuccess, since
                        // only SmsHelper's message text is available here and not a
                        // BalanceResponse.
                        balanceInquiryCallback.onBalanceSmsSend(message);
                    }

                    @Override
                    public void onSmsFailed(String errorMsg) {
                        balanceInquiryCallback.onBalanceFailed(errorMsg);
                    }
                });
            } else {
                balanceInquiryCallback.onBalanceFailed("Unable to send balance request SMS");
            }
        }
    }

    /**
     * Receives the result of getBalance: a network balance, an error message, token expiry, or
     * confirmation that the SMS request was sent.
     */
    interface BalanceInquiryCallback {
        void onAccessTokenExpired(boolean expired);

        void onBalanceSuccess(BalanceResponse balanceResponse);

        void onBalanceFailed(String message);

        void onBalanceSmsSend(String message);
    }

    /**
     * Receives the result of getAccounts, whether the accounts were loaded from the database or
     * from the network.
     */
    public interface AccountsCallback {
        void onAccessTokenExpired(boolean expired);

        void onAccountSuccess(ArrayList<AccountDetail> accountDetails);

        void onAccountFailed(String message);
    }
}
