package com.walletconnect

import fenbenia.digital.data.dto.backups.DriveAccountDto

/** Restoring the wallets of a Drive backup account from the given folder. */
class DriveBackupScreen(private val accountDto: DriveAccountDto, private val folderName: String) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) =
        factory.fragment("RestoreFromDriveFragment", "ACCOUNT_DTO" to accountDto, "FOLDER_NAME" to folderName)
}
