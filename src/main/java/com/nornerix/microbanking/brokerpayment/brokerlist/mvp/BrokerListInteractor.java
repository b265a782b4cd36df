/*
 * Fetches the broker list from the network service and reports the result to a callback. It checks
 * connectivity first, then sends the stored access token and the client id. The Retrofit instance
 * built in the constructor is kept as a field because it is also used to parse the error bodies of
 * failed responses. Each outcome maps to one of the callback's three methods: list success,
 * failure with a title and message, or token expiry.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist.mvp;

import com.nornerix.microbanking.brokerpayment.brokerlist.model.BrokerListResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BrokerListInteractor {
    private final DaoSession daoSession;
    private final TmkSharedPreferences tmkSharedPreferences;
    private Retrofit retrofit;
    private final NetworkService networkService;

    public BrokerListInteractor(DaoSession daoSession, TmkSharedPreferences tmkSharedPreferences) {
        this.daoSession = daoSession;
        this.tmkSharedPreferences = tmkSharedPreferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
        networkService = retrofit.create(NetworkService.class);
    }

    public  void getBrokerList(final BrokerListInterface.OnBrokerListFetchedCallback callback){
        if (Utility.isNetworkConnected()){
            // Uses the first stored token row, so the token table must hold at least one row;
            // otherwise get(0) throws before any request is made.
            String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
            Call<BrokerListResponse> call = networkService.getBrokerList(token , Constant.CLIENT_ID);
            call.enqueue(new Callback<BrokerListResponse>() {
                @Override
                public void onResponse(Call<BrokerListResponse> call, Response<BrokerListResponse> response) {
                    if (response.isSuccessful()){
                        // A successful HTTP response with no details is still reported as a
                        // failure, using the HTTP status message as the text.
                        if (response.body().getDetails()!= null){

                            callback.onListFechedSuccess(response.body().getDetails());
                        }else {
                            callback.onFetchedFailed("Failed" , response.message());
                        }

                    }else {
                        // Error bodies are parsed with the same Retrofit instance. An
                        // ErrorResponse supplies its message, an OauthError means the token
                        // expired, and any other object is shown through its toString.
                        Object object = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (object instanceof ErrorResponse){
                            ErrorResponse errorResponse = (ErrorResponse) object;
                            callback.onFetchedFailed("Failed" , errorResponse.getMessage());
                        }else if (object instanceof OauthError){
                            callback.onAccessTokenExpired(true);
                        }else {
                            callback.onFetchedFailed("Failed" , object.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BrokerListResponse> call, Throwable t) {
                    // Transport failures such as timeouts arrive here, with the throwable's
                    // message as the text.
                    callback.onFetchedFailed("Failed!!" , t.getMessage());
                }
            });
        }else {
            // Without a connection no request is made, and the callback fails at once.
            callback.onFetchedFailed("Connection Error" , "No Internet connection");
        }
    }

}
