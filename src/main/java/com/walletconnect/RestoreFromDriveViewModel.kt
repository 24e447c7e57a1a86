package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.data.dto.backups.DriveAccountDto

/** Restores the wallets of the Drive backup chosen on the previous screen with the typed password. */
class RestoreFromDriveViewModel(
    router: Router,
    val authScreens: AuthScreens,
    val backupRepository: BackupFileRepository,
    val walletRepository: WalletRepository,
    val authRepository: AuthRepository,
    val localStorage: LocalStorage,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(router) {
    val selectedAccount = savedStateHandle.getLiveData<DriveAccountDto>("ACCOUNT_DTO")
    val selectedParentId = savedStateHandle.getLiveData<String>("FOLDER_NAME")
    val errorMessage = MutableLiveData<Int>()
    var password = ""

    /** Does nothing while no Drive client is set. */
    fun restoreDriveWallet() {
        val drive = backupRepository.getDrive() ?: return
        launchJob(this) { LoadFileCoroutine(this, drive).run() }
    }
}
