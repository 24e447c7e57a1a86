package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The profile screen the wallet list and the settings open. */
interface ProfileScreens {
    fun profile(): FragmentScreen
}
