package com.walletconnect

import android.net.Uri

/** The host of a URL: "https://app.example.org/swap" gives "app.example.org"; a string with no host is returned as it is. */
fun String.extractDomain(): String = Uri.parse(this).host ?: this
