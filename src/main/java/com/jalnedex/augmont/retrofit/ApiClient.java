/*
 * Builds one shared Retrofit instance in a static initializer. It points at the base URL from
 * ServerUrl.of, uses an OkHttp client with basic request logging, and converts JSON with Gson.
 * createService hands out API interfaces such as KycApi, and all of them are backed by that single
 * instance and share its client.
 */
package com.jalnedex.augmont.retrofit;

import app.network.ServerUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    private static Retrofit retrofit = null;

    private static Retrofit.Builder retrofitBuilder;

    static {

        // Runs once, when the class is first loaded, so retrofit is already built before any call
        // to createService can run.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://www.trading-api.example"))
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create());

        retrofit = retrofitBuilder.build();
    }

    public static <S> S createService(Class<S> serviceClass) {

        return retrofit.create(serviceClass);
    }

    public static OkHttpClient createHttpClient() {
        // Create logging interceptor for logging all requests
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, so credential headers and multipart
        // bodies are not written to the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Build new okhttp client
        OkHttpClient.Builder okkHttpBuilder = new OkHttpClient.Builder().addInterceptor(interceptor);
        return okkHttpBuilder.build();

    }
}
