package com.walletconnect

import com.google.api.services.drive.model.File
import fenbenia.digital.data.dto.backups.DriveAccountDto
import fenbenia.digital.data.dto.backups.DriveWalletDto

/**
 * One backup on Drive: the account's ".account" file, its contents, and its wallet files.
 */
data class DriveAccountModel(
    val file: File,
    val account: DriveAccountDto,
    val files: List<Pair<File, DriveWalletDto>>
)
