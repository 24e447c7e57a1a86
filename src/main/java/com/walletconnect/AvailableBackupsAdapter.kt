/*
 * Shows BackupItems in a RecyclerView through ListAdapter. Submitted lists are diffed by Drive
 * file id, and each bound row forwards its item's account and file to onPick.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.api.services.drive.model.File
import fenbenia.digital.R
import fenbenia.digital.data.dto.backups.DriveAccountDto

/** The Drive backups, one row each (its title and date); a tap picks the row's account and its file. */
class AvailableBackupsAdapter(private val onPick: (DriveAccountDto, File) -> kotlin.Unit) :
    ListAdapter<BackupItem, AvailableBackupsAdapter.Holder>(object : DiffUtil.ItemCallback<BackupItem>() {
        /**
         * Two items are the same row when their Drive file ids match; areContentsTheSame then uses
         * equals to decide whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: BackupItem, newItem: BackupItem) = oldItem.file.id == newItem.file.id
        override fun areContentsTheSame(oldItem: BackupItem, newItem: BackupItem) = oldItem == newItem
    }) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at holder creation if item_backup lacks titleTV or dateTV.
         */
        val titleTV: TextView = view.findViewById<TextView>(R.id.titleTV)!!
        val dateTV: TextView = view.findViewById<TextView>(R.id.dateTV)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_backup, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.titleTV.text = item.name
        holder.dateTV.text = item.createdAt
        // The listener is set again on every bind and captures that position's item, so a recycled
        // row picks the item it currently shows.
        holder.itemView.setOnClickListener { onPick(item.account, item.file) }
    }
}
