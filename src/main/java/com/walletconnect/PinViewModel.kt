package com.walletconnect

import kotlin.Unit
import com.github.terrakok.cicerone.androidx.FragmentScreen
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import fenbenia.digital.R

/**
 * Drives one PIN screen. The mode comes from saved state, up to six digits are collected, and the
 * sixth digit triggers the check or navigation for that mode.
 */
class PinViewModel(
    router: Router,
    val localStorage: LocalStorage,
    private val state: SavedStateHandle,
    val dashboardScreens: DashboardScreens,
    val logoutRepository: AuthRepository,
    val authScreens: AuthScreens,
    private val contextRepository: ContextRepository
) : BaseViewModel(router), ResultListener {

    val pinStep: PinState
    val canGoBack: Boolean
    private val requestedBy: String

    val pinLength = MutableLiveData<Int>()
    val pinLengthLive = pinLength

    val submitEnabled = MutableLiveData<Boolean>()
    val submitEnabledLive = submitEnabled

    val clearPinEvent = SingleLiveEvent<Boolean>()
    val clearPinEventLive = clearPinEvent

    val unlockEvent = SingleLiveEvent<Unit>()
    val unlockEventLive = unlockEvent

    val biometricAvailable = MutableLiveData<Boolean>()

    private var delayJob: Job? = null

    private val pinBuilder = StringBuilder()

    init {
        // The PIN_STATE value is matched against each state's params ignoring case. A missing or
        // unknown value falls back to AUTH.
        pinStep = PinState.values().firstOrNull { it.key.equals(state["PIN_STATE"], true) } ?: PinState.AUTH
        canGoBack = state["CAN_GO_BACK"] ?: false
        requestedBy = state["REQUESTED_BY"] ?: ""

        launchTracked {
            withIoContext {
                if (pinStep == PinState.VERIFY) {
                    sendEvent(AnalyticsEvent4.PinOpened(requestedBy))
                }

                if (pinStep == PinState.AUTH) {
                    sendEvent(AnalyticsEvent4.PinOpened("auth"))
                }

                // Biometric login is offered only when enabled, supported and not while setting a new PIN
                submitEnabled.postValue(localStorage.isBiometricEnabled() && pinStep !in listOf(
                    PinState.CREATE_NEW,
                    PinState.CREATE,
                    PinState.SUBMIT_NEW_PIN
                ) && canAuthenticateBiometric())

                // This runs after submitEnabled is computed, so the value posted above still
                // reflects the setting from before CREATE turned biometrics off.
                if (pinStep == PinState.CREATE) {
                    localStorage.setBiometricEnabled(false)
                }
                biometricAvailable.postValue(localStorage.isBiometricAvailable())
            }
        }
    }

    fun onPadButtonClick(digit: Int) {
        // Digits past the sixth are dropped. The length check below still runs on every press, so
        // an extra press on a full PIN restarts the check.
        if (pinBuilder.length < 6) {
            pinBuilder.append(digit)
            clearPinEvent.value = false
            pinLength.value = pinBuilder.length
        }
        if (pinBuilder.length == 6) {
            // Cancelling the earlier job means only the latest completed entry is checked or
            // navigated, never two at once.
            delayJob?.cancel()
            val enteredPin = pinBuilder.toString()
            delayJob = launchTracked {
                withIoContext {
                    when (pinStep) {
                        PinState.AUTH -> {
                            val pinHash = localStorage.getPinHash()
                            // On a hash mismatch the entry is cleared for another try. On a match
                            // the back stack is replaced with the dashboard.
                            if (pinHash == localStorage.hashPin(enteredPin)) {
                                sendEvent(AnalyticsEvent4.PinEntered("auth", 1))
                                router.newRootScreen(dashboardScreens.dashboard(null))
                            } else {
                                clearPin()
                            }
                        }
                        PinState.VERIFY -> {
                            val pinHash = localStorage.getPinHash()
                            if (pinHash == localStorage.hashPin(enteredPin)) {
                                sendEvent(AnalyticsEvent4.PinEntered(requestedBy, 1))
                                submitAuth()
                            } else {
                                clearPin()
                            }
                        }
                        PinState.CHANGE -> {
                            val pinHash = localStorage.getPinHash()
                            // In CHANGE mode, a correct current PIN goes on to the new one, in place of this screen.
                            if (pinHash == localStorage.hashPin(enteredPin)) {
                                router.replaceScreen(authScreens.pinScreen(PinState.CREATE_NEW, null, canGoBack))
                            } else {
                                clearPin()
                            }
                        }
                        PinState.RE_AUTH -> {
                            // The lock after a pause: the right PIN returns to the screen it covered.
                            if (localStorage.getPinHash() == localStorage.hashPin(enteredPin)) {
                                router.exit()
                            } else {
                                clearPin()
                            }
                        }
                        PinState.CREATE -> {
                            // Waits 100 ms, then opens a SUBMIT_NEW_PIN screen with the entered
                            // PIN and the same canGoBack. CREATE_NEW below does the same in place of its own screen.
                            delay(100L)
                            router.navigateTo(
                                authScreens.pinScreen(
                                    pinState = PinState.SUBMIT_NEW_PIN,
                                    pin = enteredPin,
                                    canGoBack = canGoBack
                                )
                            )
                        }
                        PinState.CREATE_NEW -> {
                            delay(100L)
                            // Replaced, so that the saved new PIN returns to the screen that asked for it.
                            router.replaceScreen(
                                authScreens.pinScreen(
                                    pinState = PinState.SUBMIT_NEW_PIN,
                                    pin = enteredPin,
                                    canGoBack = canGoBack
                                )
                            )
                        }
                        PinState.SUBMIT_NEW_PIN -> {
                            // If SAVED_PIN is absent, equals(null) is false, so the entry is
                            // cleared and nothing is saved.
                            if (enteredPin.equals(state["SAVED_PIN"])) {
                                val pin = enteredPin
                                localStorage.savePin(pin)
                                onNewPinSaved()
                            } else {
                                clearPin()
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * With canGoBack the screen just closes. Otherwise the dashboard becomes the root, after an
     * optional biometric offer. Accepting that offer turns biometric login on.
     */
    private fun onNewPinSaved() {
        if (canGoBack) {
            router.exit()
        } else {
            if (canAuthenticateBiometric()) {
                showDialog(
                    DialogParams(
                        0,
                        dialogTitleId = R.string.PincodeScreen_LogInWithFingerpring_Title,
                        dialogMessage = R.string.PincodeScreen_LogInWithFingerpring_Text,
                        positiveButton = R.string.PincodeScreen_LogInWithFingerpring_Button,
                        negativeButton = R.string.ButtonTitle_Cancel
                    ), object : ResultListener {
                        override fun onResult(bundle: Bundle?) {
                            router.newRootScreen(dashboardScreens.dashboard(null))
                            showTips()
                        }

                        override fun onStatus(status: Int) {
                            localStorage.setBiometricEnabled(true)
                            router.newRootScreen(dashboardScreens.dashboard(null))
                            showTips()
                        }
                    })
            } else {
                router.newRootScreen(dashboardScreens.dashboard(null))
                showTips()
            }
        }
    }

    /** The dashboard's video tips (OnboardingFragment) follow the first PIN, until they have been shown once. */
    private fun showTips() {
        if (!localStorage.isOnboardingCompleted()) router.showFragment(FragmentScreen("OnboardingFragment") { it.fragment("OnboardingFragment") })
    }

    /** Removes the last digit entered, if any. */
    fun onCleanButtonClick() {
        if (pinBuilder.isNotEmpty()) {
            pinBuilder.deleteCharAt(pinBuilder.length - 1)
            pinLength.value = pinBuilder.length
        }
    }

    private fun submitAuth() {
        unlockEvent.postValue(Unit)
    }

    /**
     * Requires BIOMETRIC_STRONG on Android 11 (API 30) and later, and BIOMETRIC_WEAK below. Every
     * result except BIOMETRIC_SUCCESS, including none enrolled, gives false.
     */
    fun canAuthenticateBiometric(): Boolean {
        val biometricManager = BiometricManager.from(contextRepository.context.applicationContext)

        val authenticators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        } else {
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        }

        return when (biometricManager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                logDebug(null)
                true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                logDebug(null)
                false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                logDebug(null)
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> false
            else -> false
        }
    }

    /**
     * Clears the entry. A recognised fingerprint (BiometricAuthCallback, no bundle) then replaces the back stack
     * with the dashboard; the log-out dialog's Cancel (an empty bundle) leaves the PIN to be entered.
     */
    override fun onResult(bundle: Bundle?) {
        launchTracked { withIoContext { clearPin(); if (bundle == null) router.newRootScreen(dashboardScreens.dashboard(null)) } }
    }

    /** The log-out dialog's positive answer: the session ends and the start screen replaces every screen. */
    override fun onStatus(status: Int) {
        launchTracked { withIoContext { logoutRepository.clearSession() }; router.newRootScreen(authScreens.defaultScreen()) }
    }

    /**
     * Runs on the main thread through a Handler because it is also called from the IO context.
     * Observers receive a length of 0 and a clear event.
     */
    private fun clearPin() {
        Handler(Looper.getMainLooper()).post {
            pinBuilder.clear()
            pinLength.postValue(pinBuilder.length)
            clearPinEvent.postValue(true)
        }
    }
}
