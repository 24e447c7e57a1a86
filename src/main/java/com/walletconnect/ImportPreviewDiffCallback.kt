package com.walletconnect

import androidx.recyclerview.widget.DiffUtil

/** A wallet row is the same row while its address is; a header or footer while its network is. */
class ImportPreviewDiffCallback : DiffUtil.ItemCallback<ImportPreviewItem>() {
    override fun areItemsTheSame(oldItem: ImportPreviewItem, newItem: ImportPreviewItem) = when (oldItem) {
        is ImportPreviewItem.WalletRow -> newItem is ImportPreviewItem.WalletRow && oldItem.address == newItem.address
        is ImportPreviewItem.NetworkHeader -> newItem is ImportPreviewItem.NetworkHeader && oldItem.network == newItem.network
        is ImportPreviewItem.NetworkFooter -> newItem is ImportPreviewItem.NetworkFooter && oldItem.network == newItem.network
    }

    override fun areContentsTheSame(oldItem: ImportPreviewItem, newItem: ImportPreviewItem) = oldItem == newItem
}
