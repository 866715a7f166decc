package com.pelvavex.statusdownloader.statussaverforwhatsapp.network;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt;

import g.z.d.i_2;

import h.x;

import java.util.concurrent.TimeUnit;

import k.s;

public final class ApiClient {

    public static final ApiClient instance = new ApiClient();
    private static x retrofit;
    private static final s.b_2 retrofitBuilder;

    private ApiClient() {
    }

    static {
        x.b_2 client = (new x()).w();
        client.a(60, TimeUnit.SECONDS);
        client.b(60, TimeUnit.SECONDS);
        client.c(60, TimeUnit.SECONDS);
        retrofit = client.a();

        s.b_2 builder = new s.b_2();
        builder.a(FileUtilsKt.getPixabayUrl());
        builder.a(retrofit);
        builder.a(k.x.a.a_2.a());
        retrofitBuilder = builder;

    }

    // A new Retrofit instance is built for every service that is created.
    public final <S> S createService(Class<S> serviceClass) {
        i_2.b(serviceClass, "serviceClass");
        return retrofitBuilder.a().a(serviceClass);
    }
}
