/*
 * Fetches the mini statement of one account and chooses the channel by connectivity. With a
 * network it calls the statement API with the stored token; without one it composes a statement
 * request SMS and sends it. Results go back through StatementCallback. Online success delivers the
 * statement detail, while offline success only reports that the SMS was sent. The account list
 * itself comes from BalanceInquiryModel, which this class extends.
 */
package com.nornerix.microbanking.bankingTab.statement;

import android.content.Context;

import com.nornerix.microbanking.bankingTab.balanceInquiry.BalanceInquiryModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.MiniStatementDetail;
import com.nornerix.microbanking.model.MiniStatementResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.sms.SmsHelper;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The accounts (as for the balance inquiry) and the mini statement of one of them. */
public class AccountStatementModel extends BalanceInquiryModel {
    private final Context context;
    private final DaoSession daoSession;
    private final Retrofit retrofit;
    private final NetworkService networkService;

    public AccountStatementModel(DaoSession daoSession, Context context) {
        super(daoSession, context);
        this.daoSession = daoSession;
        this.context = context;
        // Keeps the Retrofit instance as well as the service because error bodies are converted
        // with it in getErrorObjectFromResponse.
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    void getStatement(final String accountNo, String pin, final StatementCallback statementCallback) {
        if (Utility.isNetworkConnected()) {
            // Precondition: at least one token row is stored. get(0) on an empty list throws
            // IndexOutOfBoundsException.
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            networkService.getStatement(token, accountNo, pin).enqueue(new Callback<MiniStatementResponse>() {
                @Override
                public void onResponse(Call<MiniStatementResponse> call, Response<MiniStatementResponse> response) {
                    if (response.isSuccessful()) {
                        statementCallback.onStatementSuccess(response.body().getDetails());
                    } else {
                        // The error body is sorted by type. A server ErrorResponse passes its
                        // message on, an OauthError means the token expired, and anything else
                        // gets a generic message.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse) {
                            statementCallback.onStatementFailed(((ErrorResponse) object).getMessage());
                        } else if (object instanceof OauthError) {
                            statementCallback.onAccessTokenExpired(true);
                        } else {
                            statementCallback.onStatementFailed("Unable to get statement");
                        }
                    }
                }

                @Override
                public void onFailure(Call<MiniStatementResponse> call, Throwable t) {
                    // When no response arrives at all, the same generic text is reported.
                    statementCallback.onStatementFailed("Unable to get statement");
                }
            });
        } else {
            // The offline path builds the request text from the stored data and the account
            // number.
            SmsHelper smsHelper = new SmsHelper(daoSession, context);
            String statementSms = smsHelper.composeTransactionSms(daoSession, accountNo);
            // An empty composed message means no SMS can be built, so the call fails at once
            // without sending.
            if (!statementSms.isEmpty()) {
                smsHelper.sendSMS(statementSms, new SmsHelper.SmsCallback() {
                    @Override
                    public void onSmsSent(String message) {
                        // This only confirms the request SMS went out; no statement data comes
                        // back on this path.
                        statementCallback.onStatementSmsSent(message);
                    }

                    @Override
                    public void onSmsFailed(String errorMsg) {
                        statementCallback.onStatementFailed(errorMsg);
                    }
                });
            } else {
                statementCallback.onStatementFailed("Unable to send statement request SMS");
            }
        }
    }

    /**
     * Implemented by the caller of getStatement, which passes itself in to receive the outcome.
     */
    interface StatementCallback {
        void onAccessTokenExpired(boolean expired);

        void onStatementSuccess(MiniStatementDetail miniStatementDetail);

        void onStatementFailed(String message);

        void onStatementSmsSent(String message);
    }
}
