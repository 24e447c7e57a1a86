package com.walletconnect;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API module that ProviderFactory2 and ServiceProvider build for; they only check it is set.
 */
public final class ApiModule {

    /**
     * The OpenSea API at baseUrl, a setting the component passes in (it ends with a slash).
     */
    public OpenSeaApi openSeaApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OpenSeaApi.class);
    }
}
