/*
 * Holds the views the import wallets customise screen reads: the network logo and name, a progress
 * bar, the submit button and the wallet list.
 */
package com.walletconnect

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ImportWalletsCustomiseBinding(
    @JvmField val networkLogoIV: ImageView,
    @JvmField val networkTV: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val submitBtn: Button,
    @JvmField val walletsRV: RecyclerView,
)
