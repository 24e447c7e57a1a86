package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

/** A dashboard tab's view model, as RootViewModelFactory builds it. */
class TabViewModel(router: Router, val dashboardScreens: DashboardScreens, val state: SavedStateHandle) : BaseViewModel(router) {
    /** The collections the screen lists, as its route hands them (COLLECTIONS). */
    val tabs: LiveData<List<RLCollectionsAdapterItem>?> = state.getLiveData("COLLECTIONS")

    fun openNewCollection() = router.navigate(dashboardScreens.createCollectionScreen())
}
