/*
 * Posts intro-seen as false, then disables the splash animation in local storage.
 */
package com.walletconnect

internal suspend fun IntroViewModel.SplashAnimationDisabler() {
    introSeen.postValue(false)
    localStorage.disableSplashAnimation()
}
