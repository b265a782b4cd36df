/*
 * Retrofit endpoint for exchange rates. One GET asks for twenty currency pairs, each quoted
 * against NPR, and the reply is parsed into a ForexResponse.
 */
package com.nornerix.microbanking.service;

import com.nornerix.microbanking.model.forex.ForexResponse;
import com.nornerix.microbanking.network.NetworkUtil;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

public interface ForexService {

    /**
     * Interface fields are implicitly public static final, so this Retrofit is fetched once, when
     * the interface is initialised.
     */
    Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();

    @GET("api/forex/xchange?pair=USDNPR,EURNPR,GBPNPR,CHFNPR,AUDNPR,CADNPR,SGDNPR,JPYNPR,CNYNPR,SARNPR,QARNPR,"
            + "THBNPR,AEDNPR,MYRNPR,KRWNPR,SEKNPR,DKKNPR,HKDNPR,KWDNPR,BHDNPR")
    Call<ForexResponse> getForex();
}
