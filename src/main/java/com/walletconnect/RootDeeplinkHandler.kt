/*
 * Handles a dynamic link for the root tabs. A link with action=browser and a url parameter hands
 * that url to the tab adapter to preload, then jumps to the browser tab without animation.
 */
package com.walletconnect

import kotlin.Unit
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import fenbenia.digital.databinding.FragmentRootBinding

class RootDeeplinkHandler(
    private val binding: FragmentRootBinding
) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(it: PendingDynamicLinkData?) {
        // Null link data, a null link, another action or a missing url all leave the tabs as they
        // are.
        it?.link?.let { uri ->
            if (uri.getQueryParameter("action") == "browser") {
                uri.getQueryParameter("url")?.let {
                    (binding.viewPager.adapter as TabPagerAdapter).preloadUrl = it
                    // Page 3 is the browser tab
                    binding.viewPager.setCurrentItem(3, false)
                }
            }
        }
    }

}
