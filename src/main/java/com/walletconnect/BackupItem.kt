package com.walletconnect

import com.google.api.services.drive.model.File
import fenbenia.digital.data.dto.backups.DriveAccountDto

/** One backup row of the available-backups list: its title, creation date, wallet count and Drive account. */
data class BackupItem(
    @JvmField val name: String,
    @JvmField val createdAt: String?,
    @JvmField val keysAmount: Int,
    @JvmField val account: DriveAccountDto,
    @JvmField val file: File,
) : ListItem2 {
    override val itemType: Int get() = 0
}
