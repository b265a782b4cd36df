/*
 * Fetches the Nepse detail list from the server through Retrofit and hands it back through
 * NepseCallback. getNepseInfo checks connectivity first and then enqueues an asynchronous call.
 * The outcome reaches onSuccess or onFailure, either right away when offline or later from the
 * Retrofit callback. The Retrofit instance is taken once in the constructor and reused both to
 * build the service and to parse error bodies.
 */
package com.nornerix.microbanking.loginDetails.forexNnepse;

import com.nornerix.microbanking.base.BaseModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.NepseDetail;
import com.nornerix.microbanking.model.NepseResponse;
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

public class ForexNNepseModel implements BaseModel {

    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    private Retrofit retrofit;

    public ForexNNepseModel(DaoSession daoSession, TmkSharedPreferences preferences) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        retrofit = NetworkUtil.getInstance().getRetrofit();
    }


    public interface NepseCallback {
        void onSuccess (ArrayList<NepseDetail> nepseDetails);
        void onFailure (String msg);
    }

    public void getNepseInfo(final NepseCallback nepseCallback){
        // When offline the failure is reported synchronously, before any request is built, so the
        // caller's onFailure can run inside getNepseInfo itself.
        if (!Utility.isNetworkConnected()){
            nepseCallback.onFailure("Unable to get Nepse detail");
            return;
        }


        NetworkService nepseDetailservice = retrofit.create(NetworkService.class);
        Call<NepseResponse> nepseResponseCall = nepseDetailservice.getNepseDetail(Constant.CLIENT_ID);
        nepseResponseCall.enqueue(new Callback<NepseResponse>() {
            @Override
            public void onResponse(Call<NepseResponse> call, Response<NepseResponse> response) {

                if (response.isSuccessful()){
                    NepseResponse nepseResponse = response.body();
                    ArrayList<NepseDetail> nepseDetails = (ArrayList<NepseDetail>) nepseResponse.getDetails();

                    nepseCallback.onSuccess(nepseDetails);

                }else {
                    // A non-2xx reply is first decoded into a server error object with the same
                    // Retrofit converters. Only an ErrorResponse yields its message; anything else
                    // falls back to the raw error body's toString.
                    Object o = Utility.getErrorObjectFromResponse(response, retrofit);

                    if (o instanceof ErrorResponse) {
                        nepseCallback.onFailure(((ErrorResponse) o).getMessage());
                    } else {
                        nepseCallback.onFailure(response.errorBody().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<NepseResponse> call, Throwable t) {
                // Transport failures such as timeouts or refused connections land here and forward
                // the throwable's message.
                nepseCallback.onFailure(t.getMessage());
            }
        });

    }

}
