package com.walletconnect

internal suspend fun IntroViewModel.SplashAnimationDisabler() {
    introSeen.l(false)
    localStorage.disableSplashAnimation()
}
