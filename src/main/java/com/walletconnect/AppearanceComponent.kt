/*
 * Wires the appearance sheet: AppearanceComponent sets the sheet's tracker and a factory that
 * builds AppearanceViewModel from the component's router and local storage. The view model reads
 * the theme from storage once, when it is constructed.
 */
package com.walletconnect

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The appearance sheet's view model: the stored theme, and a picked one stored and applied. */
class AppearanceViewModel(router: Router, private val localStorage: LocalStorage) : BaseViewModel(router) {
    val theme = MutableLiveData(localStorage.getTheme())

    /**
     * Stores the mode before applying it, because setDefaultNightMode may recreate activities, and
     * a new view model reads its theme from storage.
     */
    fun onThemeSelected(mode: Int) {
        localStorage.saveTheme(mode)
        theme.value = mode
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}

/**
 * Ignores modelClass; the cast is unchecked, so a request for another class fails only where the
 * result is used.
 */
class AppearanceViewModelFactory(private val router: Router, private val localStorage: LocalStorage) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppearanceViewModel(router, localStorage) as T
}

class AppearanceComponent(private val appComponent: AppComponent) {
    internal fun inject(sheet: AppearanceSheet) {
        sheet.tracker = appComponent.trackerProvider.get()
        sheet.viewModelFactory = AppearanceViewModelFactory(appComponent.routerProvider.get(), appComponent.localStorageProvider.get())
    }
}

fun AppComponent.appearanceComponent() = AppearanceComponent(this)
