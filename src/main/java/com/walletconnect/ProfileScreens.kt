package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The profile screen the wallet list and the settings open. */
interface ProfileScreens {
    fun profile(): FragmentScreen
}

/** Opens the profile screen: the settings, in their navigation host. */
class ProfileScreenFactory : ProfileScreens {
    override fun profile(): FragmentScreen = object : FragmentFactory {
        override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = SettingsHostFragment()
    }
}
