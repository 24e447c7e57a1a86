package com.walletconnect

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import android.util.Base64
import fenbenia.digital.data.dto.ChartRange
import fenbenia.digital.data.prefs.PreferencesKeys
import java.security.MessageDigest
import org.json.JSONObject

/**
 * The app's settings, in SharedPreferences under the names of PreferencesKeys. The PIN hash,
 * password, mnemonic and access token are kept encoded by the encryptonator, whose encode/decode
 * it hands on (DriveRepositoryImpl's preferences).
 */
class LocalStorage(context: Context, private val encryptonator: StringCodec) : StringCodec by encryptonator {

    private val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    private fun readEncrypted(key: String): String? = prefs.getString(key, null)?.let { encryptonator.decode(it) }

    private fun saveEncrypted(key: String, value: String) = prefs.edit().putString(key, encryptonator.encode(value)).apply()

    private fun flag(key: String, default: Boolean = false) = prefs.getBoolean(key, default)

    private fun setFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getToken(): String? = readEncrypted(PreferencesKeys.TOKEN_MODEL)

    fun saveToken(token: String) = saveEncrypted(PreferencesKeys.TOKEN_MODEL, token)

    fun isLoggedIn(): Boolean = !getToken().isNullOrEmpty()

    /**
     * Reads the exp claim (seconds) of the stored JWT; a token without a readable one counts as
     * expired.
     */
    fun isTokenExpired(): Boolean {
        val payload = getToken()?.split(".")?.getOrNull(1) ?: return true
        val exp = runCatching {
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))).getLong("exp")
        }.getOrNull() ?: return true
        return exp * 1000 <= System.currentTimeMillis()
    }

    fun getMnemonic(): String? = readEncrypted(PreferencesKeys.MNEMONIC_KEY)

    fun saveMnemonic(mnemonic: String) = saveEncrypted(PreferencesKeys.MNEMONIC_KEY, mnemonic)

    fun getPassword(): String? = readEncrypted(PreferencesKeys.PASSWORD_KEY)

    fun savePassword(password: String) = saveEncrypted(PreferencesKeys.PASSWORD_KEY, password)

    /**
     * SHA-256 of the PIN as lowercase hex.
     */
    fun hashPin(pin: String): String =
        MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    fun savePin(pin: String) = saveEncrypted(PreferencesKeys.PIN_KEY, hashPin(pin))

    fun getPinHash(): String? = readEncrypted(PreferencesKeys.PIN_KEY)

    fun isPinEnabled(): Boolean = prefs.contains(PreferencesKeys.PIN_KEY)

    fun isBiometricEnabled(): Boolean = flag(PreferencesKeys.IS_FINGERPRINT_ENABLED)

    fun setBiometricEnabled(enabled: Boolean) = setFlag(PreferencesKeys.IS_FINGERPRINT_ENABLED, enabled)

    fun isDriveBackupEnabled(): Boolean = flag(PreferencesKeys.IS_DRIVE_ENABLED)

    fun setDriveBackupEnabled(enabled: Boolean) = setFlag(PreferencesKeys.IS_DRIVE_ENABLED, enabled)

    /**
     * The app locks on return from a pause only while this is on.
     */
    fun isPauseTimestampEnabled(): Boolean = flag(PreferencesKeys.IS_LOCK_ENABLED, true)

    fun setPauseTimestampEnabled(enabled: Boolean) = setFlag(PreferencesKeys.IS_LOCK_ENABLED, enabled)

    fun save(folder: String) = prefs.edit().putString(PreferencesKeys.DRIVE_SELECTED_FOLDER_ID, folder).apply()

    fun savePublicKey(publicKey: String) = prefs.edit().putString(PreferencesKeys.DRIVE_PUBLIC_KEY, publicKey).apply()

    fun getFolder(): String = prefs.getString(PreferencesKeys.DRIVE_SELECTED_FOLDER_ID, null).orEmpty()

    fun getPublicKey(): String = prefs.getString(PreferencesKeys.DRIVE_PUBLIC_KEY, null).orEmpty()

    fun getSelectedAddress(): String? = prefs.getString(PreferencesKeys.SELECTED_WALLET_API_ID, null)

    fun saveSelectedAddress(apiId: String) = prefs.edit().putString(PreferencesKeys.SELECTED_WALLET_API_ID, apiId).apply()

    fun getChartRange(): ChartRange = ChartRange.fromString(prefs.getString(PreferencesKeys.SELECTED_CHART_RANGE, null))

    fun saveChartRange(chartRange: ChartRange) = prefs.edit().putString(PreferencesKeys.SELECTED_CHART_RANGE, chartRange.value).apply()

    fun getCacheTimestamp(): Long = prefs.getLong(PreferencesKeys.LAST_TOKEN_UPDATE_TIME, 0L)

    fun saveCacheTimestamp(timestamp: Long) = prefs.edit().putLong(PreferencesKeys.LAST_TOKEN_UPDATE_TIME, timestamp).apply()

    /** The app's theme, an AppCompatDelegate night mode; the system's until one is picked. */
    fun getTheme(): Int = prefs.getInt(PreferencesKeys.THEME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    fun saveTheme(mode: Int) = prefs.edit().putInt(PreferencesKeys.THEME, mode).apply()

    fun isGroupEnabled(): Boolean = flag(PreferencesKeys.WALLETS_DISPLAY_TYPE)

    fun setGroupEnabled(enabled: Boolean) = setFlag(PreferencesKeys.WALLETS_DISPLAY_TYPE, enabled)

    fun isOnboardingCompleted(): Boolean = flag(PreferencesKeys.ONBOARDING_SHOWED)

    fun setOnboardingCompleted() = setFlag(PreferencesKeys.ONBOARDING_SHOWED, true)

    fun isIntroSeen(): Boolean = flag(PreferencesKeys.ONBOARDING_MEDIA_PRELOADED)

    fun markIntroSeen() = setFlag(PreferencesKeys.ONBOARDING_MEDIA_PRELOADED, true)

    /**
     * Whether the PIN screen offers the fingerprint: the fingerprint login the security screen turns on.
     */
    fun isBiometricAvailable(): Boolean = flag(PreferencesKeys.IS_FINGERPRINT_ENABLED)

    fun disableSplashAnimation() = setFlag(PreferencesKeys.SHOW_SPLASH_ANIMATION, false)

    /**
     * True until the notification permission has been asked for once.
     */
    fun areNotificationsEnabled(): Boolean = !flag(PreferencesKeys.NOTIFICATION_PERMISSIONS_REQUESTED)

    fun saveNotificationRequest() = setFlag(PreferencesKeys.NOTIFICATION_PERMISSIONS_REQUESTED, true)

    fun isMnemonicFixPending(): Boolean = flag(PreferencesKeys.MNEMONIC_FIX_PENDING)

    fun setMnemonicFixPending(pending: Boolean) = setFlag(PreferencesKeys.MNEMONIC_FIX_PENDING, pending)

    fun markWalletsMigrated() = setFlag(PreferencesKeys.WALLETS_MIGRATED, true)

    /**
     * Ends the session: every value goes except the device's own settings (onboarding, splash,
     * notification request, theme, chart range and wallets display).
     */
    fun clear() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it !in deviceKeys }.forEach { editor.remove(it) }
        editor.apply()
    }

    private companion object {
        val deviceKeys = setOf(
            PreferencesKeys.ONBOARDING_SHOWED,
            PreferencesKeys.ONBOARDING_MEDIA_PRELOADED,
            PreferencesKeys.SHOW_SPLASH_ANIMATION,
            PreferencesKeys.NOTIFICATION_PERMISSIONS_REQUESTED,
            PreferencesKeys.THEME,
            PreferencesKeys.SELECTED_CHART_RANGE,
            PreferencesKeys.WALLETS_DISPLAY_TYPE,
        )
    }
}
