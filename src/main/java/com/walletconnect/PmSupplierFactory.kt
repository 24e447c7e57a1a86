package com.walletconnect

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.resources.FenbeniaToolbar

/** The views of fragment_available_backups that AvailableBackupsFragment binds. */
class PmSupplierFactory(
    val root: LinearLayoutCompat,
    val amountsHintTV: TextView,
    val backupsRV: RecyclerView,
    val toolbar: FenbeniaToolbar,
)
