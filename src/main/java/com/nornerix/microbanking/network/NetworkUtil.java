/*
 * Holds one process-wide Retrofit client for the bank's server. The synchronized getInstance
 * builds it on first use, with 60-second connect and read timeouts, Gson conversion and callbacks
 * posted to the main thread.
 */
package com.nornerix.microbanking.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtil {

    /** The bank's server, from the setting bank.url; ends with '/'. */
    public static String BASE_URL = System.getProperty("bank.url", "http://localhost:8089/");

    private static NetworkUtil instance;
    private final Retrofit retrofit;

    private NetworkUtil() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // baseUrl takes BASE_URL at build time, so changing the field later only affects code that
        // reads it directly, such as the merchant logo addresses.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
