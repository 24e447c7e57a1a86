/*
 * On the first run only, preloads the three onboarding media, then marks the intro seen so later
 * calls do nothing.
 */
package com.walletconnect

import android.content.Context

suspend fun IntroViewModel.preloadOnboardingMediaIfNeeded(context: Context) {
    if (!localStorage.isIntroSeen()) {
        with(onboardingConfiguration) {
            MediaCache.preload(context, firstMedia)
            MediaCache.preload(context, secondMedia)
            MediaCache.preload(context, thirdMedia)
        }
        localStorage.markIntroSeen()
    }
}
