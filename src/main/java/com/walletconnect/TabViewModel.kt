package com.walletconnect

import androidx.lifecycle.SavedStateHandle

/** A dashboard tab's view model, as RootViewModelFactory builds it. */
class TabViewModel(router: Router, val dashboardScreens: DashboardScreens, val state: SavedStateHandle) : BaseViewModel(router)
