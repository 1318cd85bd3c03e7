package com.pk.tiktakbook.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Api {

    // The system property "tiktakbook.api" points the app at another server, such as the stub one.
    public static final String BASE_URL = System.getProperty("tiktakbook.api", "https://api-host.example/public/api/");
    public static final String BASE_IMAGE_URL = "http://api-host.example/public/storage/";
    private static final Retrofit instance = null;

    /**
     * Every call builds a fresh Retrofit and OkHttp client, because the cached field is final and
     * null; callers get no shared connection pool.
     */
    private static Retrofit getInstance() {
        // The shared field is never assigned, so a new Retrofit is built on every call
        Retrofit instance = Api.instance;
        if (instance == null) {
            // Lenient Gson accepts malformed JSON, such as unquoted names, instead of throwing.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            instance = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(getLoggingClient().build())
                    .build();
        }
        return instance;

    }

    private static OkHttpClient.Builder getLoggingClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Request and response lines only; headers and bodies carry passwords and tokens
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // A failed connection is retried once more by OkHttp, so a non-idempotent POST such as
        // login or add book may reach the server twice.
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.addInterceptor(httpLoggingInterceptor);
        return okHttpClient;
    }

    /**
     * Returns a new proxy bound to a new Retrofit instance on each call.
     */
    public static ApiClient getClient() {
        return getInstance().create(ApiClient.class);
    }

}
