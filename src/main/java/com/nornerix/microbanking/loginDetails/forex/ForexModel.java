/*
 * Fetches forex details from the network service and reports them through a ForexCallback.
 * getForexInfo checks connectivity first, sends an asynchronous Retrofit request with the client
 * ID, and turns each outcome into an onSuccess or onFailed call.
 */
package com.nornerix.microbanking.loginDetails.forex;

import com.nornerix.microbanking.base.BaseModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.ForexDetail;
import com.nornerix.microbanking.model.ForexResponse;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ForexModel implements BaseModel {
    private DaoSession daoSession;
    private Retrofit retrofit;
    private TmkSharedPreferences preferences;

    public ForexModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        // The Retrofit instance comes from the shared NetworkUtil singleton, and the same instance
        // is later used to parse error bodies.
        retrofit = NetworkUtil.getInstance().getRetrofit();
    }

    public void getForexInfo(final ForexCallback forexCallback){
        // Without a connection no request is made; the callback gets a fixed failure message
        // straight away, on the calling thread.
        if (Utility.isNetworkConnected()) {
            NetworkService service = retrofit.create(NetworkService.class);
            Call<ForexResponse> forexResponseCall = service.getForexDetail(Constant.CLIENT_ID);

            forexResponseCall.enqueue(new Callback<ForexResponse>() {
                @Override
                public void onResponse(Call<ForexResponse> call, Response<ForexResponse> response) {
                    if (response.isSuccessful()){
                        // The body's detail list is cast to ArrayList, so getDetails must return
                        // an ArrayList at runtime or this throws ClassCastException.
                        ArrayList<ForexDetail> dataList = (ArrayList<ForexDetail>) response.body().getDetails();
                        forexCallback.onSuccess(dataList);
                    } else {
                        // For non-2xx responses the error body is decoded; a parsed ErrorResponse
                        // supplies its message, anything else falls back to the error body's
                        // toString.
                        Object errorObjectFromResponse = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (errorObjectFromResponse instanceof ErrorResponse) {
                            forexCallback.onFailed(((ErrorResponse) errorObjectFromResponse).getMessage());
                        } else {
                            forexCallback.onFailed(response.errorBody().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ForexResponse> call, Throwable t) {
                    // Transport failures such as timeouts reach here, and only the throwable's
                    // message, possibly null, is passed on.
                    forexCallback.onFailed(t.getMessage());
                }
            });
        } else {
            forexCallback.onFailed("Unable to get forex details");
        }
    }


    interface ForexCallback{
        void onSuccess(ArrayList<ForexDetail> forexDetails);

        void onFailed(String message);
    }
}
