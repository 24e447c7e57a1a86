/*
 * Holds the string keys under which the app's preference values are stored, so code that reads a
 * setting and code that writes it can share one literal.
 */
package fenbenia.digital.data.prefs

import androidx.annotation.Keep

@Keep
object PreferencesKeys {
    const val DRIVE_PUBLIC_KEY = "DRIVE_PUBLIC_KEY"
    const val DRIVE_SELECTED_FOLDER_ID = "DRIVE_SELECTED_FOLDER_ID"
    const val TOKEN_MODEL = "token_model"
    const val USER_ID = "USER_ID"
    const val THEME = "theme"
    /**
     * Several values do not match their constant names: SHOW_SPLASH_ANIMATION maps to
     * "splash_animation_showed", and THEME and TOKEN_MODEL are lower case. Code must use the
     * constant rather than retype the name.
     */
    const val SHOW_SPLASH_ANIMATION = "splash_animation_showed"
    const val NOTIFICATION_PERMISSIONS_REQUESTED = "NOTIFICATION_PERMISSIONS_REQUESTED"
    const val ONBOARDING_SHOWED = "onboarding_showed"
    const val ONBOARDING_MEDIA_PRELOADED = "onboarding_media_preloaded"
    const val LAST_TOKEN_UPDATE_TIME = "LAST_TOKEN_UPDATE_TIME"
    const val COINGECKO_LAST_UPDATE = "COINGECKO_LAST_UPDATE"
    const val SELECTED_WALLET_API_ID = "SELECTED_WALLET_API_ID"
    const val SELECTED_CHART_RANGE = "SELECTED_CHART_RANGE"
    const val WALLETS_DISPLAY_TYPE = "WALLETS_DISPLAY_TYPE"
    const val IS_FINGERPRINT_ENABLED = "IS_FINGERPRINT_ENABLED"
    const val IS_DRIVE_ENABLED = "IS_DRIVE_ENABLED"
    const val IS_LOCK_ENABLED = "IS_LOCK_ENABLED"
    const val PASSWORD_KEY = "password"
    const val PIN_KEY = "pin"
    const val MNEMONIC_KEY = "mnemonic"
    const val ERROR_TEMP_NOTIFICATIONS_CHECK = "ERROR_TEMP_NOTIFICATIONS_CHECK"
    const val ERROR_NOTIFICATIONS = "ERROR_NOTIFICATIONS"
    const val MNEMONIC_FIX_PENDING = "MNEMONIC_FIX_PENDING"
    const val WALLETS_MIGRATED = "WALLETS_MIGRATED"
}
