package com.walletconnect

import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

/** Shows the loaded backups in AvailableBackupsFragment's list, which the loading progress hid. */
class ItemsChangedAction(private val fragment: AvailableBackupsFragment) : (Any?) -> kotlin.Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: Any?) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.backupsRV) ?: return
        (list.adapter as AvailableBackupsAdapter).submitList(items as List<BackupItem>?)
        fragment.dismissProgress()
    }
}
