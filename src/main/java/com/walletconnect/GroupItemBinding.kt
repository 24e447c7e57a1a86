package com.walletconnect

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one item_wallet_group row. */
class GroupItemBinding(
    @JvmField val root: LinearLayoutCompat, @JvmField val addressTV: TextView, @JvmField val balanceTV: TextView,
    @JvmField val chevronIV: ImageView, @JvmField val countTV: TextView, @JvmField val groupVG: ConstraintLayout,
    @JvmField val imageIV: ImageView, @JvmField val walletsVG: LinearLayout,
)
