/*
 * Stores the error-logging flag in settingsRepository, inside withIoContext.
 */
package com.walletconnect

suspend fun SettingsViewModel.enableErrorLogging(enabled: Boolean) {
    withIoContext {
        settingsRepository.setErrorLoggingEnabled(enabled)
    }
}
