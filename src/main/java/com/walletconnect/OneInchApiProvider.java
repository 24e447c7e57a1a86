package com.walletconnect;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a new network client and API instance on every get call; nothing is cached here.
 */
public final class OneInchApiProvider implements Provider2 {

    public final Provider2<JsonMapper> gsonProvider;
    public final Provider2<LoggingInterceptor> loggingInterceptorProvider;
    public final Provider2<ApiErrorInterceptor> apiErrorInterceptorProvider;
    public final Provider2<OneInchTokenHeaderInterceptor> oneInchTokenHeaderInterceptorProvider;
    public final Checks module;

    public OneInchApiProvider(Checks module, Provider2<JsonMapper> gsonProvider, Provider2<LoggingInterceptor> loggingInterceptorProvider, Provider2<ApiErrorInterceptor> apiErrorInterceptorProvider, Provider2<OneInchTokenHeaderInterceptor> oneInchTokenHeaderInterceptorProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.apiErrorInterceptorProvider = apiErrorInterceptorProvider;
        this.oneInchTokenHeaderInterceptorProvider = oneInchTokenHeaderInterceptorProvider;
    }


    @Override
    public final Object get() {
        JsonMapper gson = this.gsonProvider.get();
        LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        ApiErrorInterceptor apiErrorInterceptor = this.apiErrorInterceptorProvider.get();
        OneInchTokenHeaderInterceptor oneInchTokenHeaderInterceptor = this.oneInchTokenHeaderInterceptorProvider.get();
        // Fails at once if any dependency provider returned null.
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(apiErrorInterceptor, "apiErrorInterceptor");
        Intrinsics.checkNotNullParameter(oneInchTokenHeaderInterceptor, "oneInchTokenHeaderInterceptor");
        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        NetworkClient.Builder builder2 = new NetworkClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 20 seconds.
        builder2.connectTimeout(20L, timeUnit);
        builder2.readTimeout(20L, timeUnit);
        builder2.writeTimeout(20L, timeUnit);
        // Interceptors are registered with error handling first and the token header second.
        builder2.addInterceptor(apiErrorInterceptor);
        builder2.addInterceptor(oneInchTokenHeaderInterceptor);
        NetworkClient build = new NetworkClient(builder2);
        builder.client = build;
        // Endpoint paths in OneInchApi resolve against this base, which ends in a slash.
        builder.baseUrl("https://api.1inch.dev/swap/v5.2/");
        JsonConverterFactory fact = new JsonConverterFactory(gson);
        builder.converterFactories.add(fact);
        builder.addCallAdapterFactory(new CallAdapterFactory());
        RetrofitBuilder retrofit = builder.build();
        Object oneInchApi = retrofit.create(OneInchApi.class);
        Intrinsics.checkNotNullExpressionValue(oneInchApi, "Builder()\n            .c\u2026e(OneInchApi::class.java)");
        return oneInchApi;
    }
}
