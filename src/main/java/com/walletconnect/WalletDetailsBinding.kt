package com.walletconnect

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fenbenia.digital.resources.FenbeniaToolbar

/** The views of fragment_wallet_details that WalletDetailsFragment looks up. */
class WalletDetailsBinding(
    @JvmField val connectionsTV: TextView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val depositButton: Button,
    @JvmField val detailsRV: RecyclerView,
    @JvmField val iconVG: CardView,
    @JvmField val importWalletBtn: Button,
    @JvmField val mintBtn: Button,
    @JvmField val mintVG: FrameLayout,
    @JvmField val networkIV: ImageView,
    @JvmField val optionsIV: ImageView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val scanIV: ImageView,
    @JvmField val selectedAddressTV: TextView,
    @JvmField val sendButton: Button,
    @JvmField val toolbar: FenbeniaToolbar,
    @JvmField val usdBalanceTV: TextView,
    @JvmField val valueDiffTV: TextView,
    @JvmField val walletAddressTV: TextView,
)
