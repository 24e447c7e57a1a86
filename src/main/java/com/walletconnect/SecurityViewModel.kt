package com.walletconnect

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlin.Unit

class SecurityViewModel(
    router: Router,
    val localStorage: LocalStorage,
    val authScreens: AuthScreens,
    private val driveRepository: BackupFileRepository,
): BaseViewModel(router), ResultListener {

    val appRouter = router

    val mutablePinEnabled = SingleLiveEvent<Boolean>()
    val pinEnabled: SingleLiveEvent<Boolean> = mutablePinEnabled

    val mutableBiometricEnabled = MutableLiveData<Boolean>()
    val biometricEnabled: MutableLiveData<Boolean> = mutableBiometricEnabled

    /** The app lock (IS_LOCK_ENABLED), read each time the screen's view is made. */
    val lockEnabled = MutableLiveData<Boolean>()

    private val mutableSyncEnabled = MutableLiveData<Boolean>()
    val syncEnabled: MutableLiveData<Boolean> = mutableSyncEnabled
    private var syncJob: Job? = null

    private var loadJob: Job? = null
    private var authJob: Job? = null

    /**
     * Loads the starting biometric and sync toggle states from local storage on the IO context.
     */
    init {
        launchTracked(null) {
            withIoContext {
                mutableBiometricEnabled.postValue(localStorage.isBiometricEnabled())
                mutableSyncEnabled.postValue(localStorage.isDriveBackupEnabled())
            }
        }
    }

    /** What a verified PIN goes on to do: the change the touched switch asked for; it runs once. */
    var confirmAction: (suspend () -> Unit)? = null

    sealed interface Action {
        object SecurityViewCreated : Action
        object EnablePin : Action
    }

    fun launch(key: String?, block: suspend SecurityViewModel.() -> Unit) = launchTracked(key) { block() }

    suspend fun send(action: Action) = when (action) {
        Action.SecurityViewCreated -> onViewCreatedCoroutine(this)
        Action.EnablePin -> withIoContext { localStorage.setPauseTimestampEnabled(true) }
    }

    fun onFingerprintStateChanged(enabled: Boolean) = launchTracked { FingerprintStateChangedAction(this, enabled)() }

    fun onConfirmed() {
        val action = confirmAction ?: return
        confirmAction = null
        launchTracked { action() }
    }

    /**
     * The remove-backup dialog's "switch off": the Drive backup is turned off and the flag re-read; the status code is ignored.
     */
    override fun onStatus(status: Int) {
        launchTracked(null) {
            localStorage.setDriveBackupEnabled(false)
            mutableSyncEnabled.value = localStorage.isDriveBackupEnabled()
        }
    }

    /**
     * Any result, even a null bundle, marks the PIN as enabled.
     */
    override fun onResult(bundle: Bundle?) {
        mutablePinEnabled.value = true
    }
}
