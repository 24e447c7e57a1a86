/*
 * Declares the Drive backup store: suspend calls that select a folder, back up, list, restore and
 * delete wallet backups, plus plain calls for the held Drive client and for saving wallets. The
 * extensions in AvailableBackupsViewModel.kt call loadWalletBackups, setSelectedFolder and
 * clearSession through it.
 */
package com.walletconnect

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.backups.DriveWalletDto
import fenbenia.digital.data.entities.WalletEntity

interface BackupFileRepository {
    suspend fun setSelectedFolder(folder: String, publicKey: String)
    suspend fun resetSelectedFolder()
    suspend fun backupWallets(drive: Drive, password: String?, seedValue: String, walletsList: List<WalletEntity> ): Boolean
    /**
     * With deleteAll left at its default of false, only name is passed, and name may be null.
     */
    suspend fun deleteFolder(name: String?, deleteAll: Boolean = false)
    suspend fun loadWalletBackups(drive: Drive, password: String?): List<DriveAccountModel>
    fun clearSession()
    /**
     * The return type allows null, and getBackupFiles asserts non-null on the Drive it passes on.
     */
    fun getDrive(): Drive?
    suspend fun saveWalletsFromBackup(accountsList: List<Pair<File, DriveWalletDto>>, walletsList: List<ApiWalletDto>, password: String? ): Boolean
    fun setDrive(drive: Drive)
    fun saveWalletsBlocking(walletsList: ArrayList<WalletEntity>)
    fun saveWallets(wallets: List<TotalWalletDto>)
}

