package com.walletconnect

import androidx.lifecycle.SavedStateHandle

/** The collection details screen's view model, as RootViewModelFactory builds it. */
class HistoryViewModel(
    router: Router, val dashboardRepository: DashboardRepository, val nftPreviewScreens: NftPreviewScreens,
    val dashboardScreens: DashboardScreens, val contextRepository: ContextRepository, val state: SavedStateHandle,
) : BaseViewModel(router)
