/*
 * Routes to an ACTION_VIEW intent for the terms or the privacy link held in Constants. Each call
 * builds a new screen on the router given to BaseViewModel.
 */
package com.walletconnect

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import fenbenia.digital.resources.constants.Constants

/** The legal documents open in the browser. */
class AboutViewModel(router: Router, private val profileScreens: ProfileScreens) : BaseViewModel(router) {
    fun loadTerms() = router.navigateTo(ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERMS_LINK)) })

    fun loadPrivacy() = router.navigateTo(ActivityScreen { Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_LINK)) })
}
