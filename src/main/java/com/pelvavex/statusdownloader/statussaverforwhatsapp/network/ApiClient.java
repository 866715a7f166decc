/*
 * Configures one shared OkHttp client and one Retrofit builder in a static block at class load. It
 * then turns service interfaces into Retrofit implementations that share that client, Gson
 * conversion and the base URL.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.network;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final ApiClient instance = new ApiClient();
    private static OkHttpClient httpClient;
    private static final Retrofit.Builder retrofitBuilder;

    private ApiClient() {
    }

    static {
        OkHttpClient.Builder client = (new OkHttpClient()).newBuilder();
        // The connect, read and write timeouts are each 60 seconds.
        client.connectTimeout(60, TimeUnit.SECONDS);
        client.readTimeout(60, TimeUnit.SECONDS);
        client.writeTimeout(60, TimeUnit.SECONDS);
        httpClient = client.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL comes from FileUtilsKt.getPixabayUrl(). Retrofit rejects a base URL whose
        // path does not end in a slash.
        builder.baseUrl(FileUtilsKt.getPixabayUrl());
        builder.client(httpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder = builder;

    }

    // A new Retrofit instance is built for every service that is created.
    public final <S> S createService(Class<S> serviceClass) {
        Intrinsics.checkParameterIsNotNull(serviceClass, "serviceClass");
        return retrofitBuilder.build().create(serviceClass);
    }
}
