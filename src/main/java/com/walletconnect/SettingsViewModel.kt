package com.walletconnect

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import fenbenia.digital.resources.constants.Constants

/** The settings screen's view model, as RootViewModelFactory builds it; the update screen opens the store page with it. */
class SettingsViewModel(router: Router) : BaseViewModel(router) {
    fun openStore() = router.navigateTo(ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(Constants.STORE_LINK)) })
}
