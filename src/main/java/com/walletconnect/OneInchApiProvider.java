/*
 * Builds a OneInchApi client: each get call takes Gson and the interceptors from their providers,
 * creates a new OkHttpClient and Retrofit instance, and returns a Retrofit implementation of the
 * interface. Nothing is cached, so every call yields a separate client.
 */
package com.walletconnect;

import com.google.gson.Gson;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class OneInchApiProvider implements Provider2<OneInchApi> {

    public final Provider2<Gson> gsonProvider;
    public final Provider2<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final Provider2<OneInchTokenHeaderInterceptor> oneInchTokenHeaderInterceptorProvider;
    public final String baseUrl;

    public OneInchApiProvider(String baseUrl, Provider2<Gson> gsonProvider, Provider2<HttpLoggingInterceptor> loggingInterceptorProvider, Provider2<OneInchTokenHeaderInterceptor> oneInchTokenHeaderInterceptorProvider) {
        this.baseUrl = baseUrl;
        this.gsonProvider = gsonProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.oneInchTokenHeaderInterceptorProvider = oneInchTokenHeaderInterceptorProvider;
    }


    @Override
    public final OneInchApi get() {
        Gson gson = this.gsonProvider.get();
        HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        OneInchTokenHeaderInterceptor oneInchTokenHeaderInterceptor = this.oneInchTokenHeaderInterceptorProvider.get();
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(oneInchTokenHeaderInterceptor, "oneInchTokenHeaderInterceptor");
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 20 seconds.
        builder2.connectTimeout(20L, timeUnit);
        builder2.readTimeout(20L, timeUnit);
        builder2.writeTimeout(20L, timeUnit);
        // Application interceptors run in the order they are added, so ApiErrorInterceptor sees
        // each request before the token header interceptor and sees its response after it.
        builder2.addInterceptor(new ApiErrorInterceptor());
        builder2.addInterceptor(oneInchTokenHeaderInterceptor);
        builder.client(builder2.build());
        // Retrofit rejects a base URL whose path does not end in a slash, so baseUrl must end with
        // one.
        builder.baseUrl(baseUrl);
        // Gson converts request and response bodies.
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();
        // Retrofit implements the interface at runtime, and each declared method becomes an HTTP
        // call on the client above.
        OneInchApi oneInchApi = retrofit.create(OneInchApi.class);
        Intrinsics.checkNotNullExpressionValue(oneInchApi, "Builder()\n            .c\u2026e(OneInchApi::class.java)");
        return oneInchApi;
    }
}
