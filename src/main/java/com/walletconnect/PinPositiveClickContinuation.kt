/*
 * After a positive PIN answer, enables biometrics and then opens the dashboard.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

suspend fun PinViewModel.onPinPositiveClick() {
    withIoContext {
        localStorage.setBiometricEnabled(true)
        router.navigate(dashboardScreens.dashboard(null))
    }

}
