package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The appearance sheet's view model; the sheet calls none of its members yet. */
class AppearanceViewModel(router: Router) : BaseViewModel(router)

class AppearanceViewModelFactory(private val router: Router) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppearanceViewModel(router) as T
}

class AppearanceComponent(private val appComponent: AppComponent) {
    internal fun inject(sheet: AppearanceSheet) {
        sheet.tracker = appComponent.trackerProvider.get()
        sheet.viewModelFactory = AppearanceViewModelFactory(appComponent.routerProvider.get())
    }
}

fun AppComponent.appearanceComponent() = AppearanceComponent(this)
