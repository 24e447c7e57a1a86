package com.walletconnect

import androidx.lifecycle.SavedStateHandle

/** The screen argument saved under key; a screen opened without it fails here. */
fun <T> SavedStateHandle.requireArgument(key: String): T =
    get<T>(key) ?: throw IllegalArgumentException("Missing argument $key")
