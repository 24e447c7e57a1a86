package com.walletconnect

import android.content.Context

/** Builds the app-wide objects of the component that need only the application context. */
class AppModule {
    fun provideLocalStorage(context: Context, codec: StringCodec) = LocalStorage(context, codec)
}
