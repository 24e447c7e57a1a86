package com.walletconnect

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit of a public data host (MarketDataApi on R.string.market_api_base_url, TokenDataApi
 * on R.string.token_api_base_url); it carries none of the backend's interceptors.
 */
fun marketRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
