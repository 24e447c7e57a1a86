package com.walletconnect

import android.content.Context
import fenbenia.digital.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's base URL, the setting R.string.api_base_url.
 */
fun apiBaseUrl(context: Context): String = context.getString(R.string.api_base_url)

/**
 * The Retrofit of the app's backend (AuthService, AccountApi, WalletApi, AppVersionApi, MintingApi).
 * The refresh interceptor comes first, so a request it sends again passes the token header
 * interceptor with the renewed token.
 */
fun backendRetrofit(
    baseUrl: String,
    refreshTokenInterceptor: RefreshTokenInterceptor,
    tokenHeaderInterceptor: TokenHeaderInterceptor,
): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(
        OkHttpClient.Builder()
            .addInterceptor(refreshTokenInterceptor)
            .addInterceptor(tokenHeaderInterceptor)
            .build()
    )
    .addConverterFactory(GsonConverterFactory.create())
    .build()
