/*
 * Posts false to biometricAvailable, then disables the splash animation in storage.
 */
package com.walletconnect

suspend fun PinViewModel.runDisableSplashAnimation() {
    biometricAvailable.postValue(false)
    localStorage.disableSplashAnimation()
}
