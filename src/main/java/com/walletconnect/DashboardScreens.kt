package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The screens of the signed-in app (DashboardScreenFactory builds them). */
interface DashboardScreens {
    /** The root screen with its tabs; preselectTab names the tab to open, as KEY_PRESELECT_TAB. */
    fun dashboard(preselectTab: String?): FragmentScreen
}

class DashboardScreenFactory : DashboardScreens {
    override fun dashboard(preselectTab: String?): FragmentScreen = RootFragmentFactory(preselectTab)
}
