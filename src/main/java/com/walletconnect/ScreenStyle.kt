package com.walletconnect

/** How the activity lays out a screen: FULLSCREEN draws it without the app's bars. */
enum class ScreenStyle {
    FULLSCREEN,
}
