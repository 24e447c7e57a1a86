package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen

/** A screen that the Router opens as a fragment: the route classes implement Cicerone's FragmentScreen under this name. */
interface FragmentFactory : FragmentScreen {
    override val screenKey: String get() = javaClass.name
    override val clearContainer: Boolean get() = true
}
