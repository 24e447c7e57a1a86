package com.walletconnect

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The NFT preview's views that its observers and listeners bind. */
class NftPreviewBinding(
    val collectionNameTV: TextView,
    val collectionTV: TextView,
    val descriptionTV: TextView,
    val detailsTL: TabLayout,
    val detailsVP: ViewPager2,
    val imageRV: RecyclerView,
    val marketplaceTV: TextView,
    val motionLayout: MotionLayout,
    val nameTV: TextView,
    val sendButton: Button,
    val shareButton: Button,
    val toolbarSubtitleTV: TextView,
    val toolbarTitleTV: TextView,
    val traitsRV: RecyclerView,
    val viewInMarketplaceButton: Button,
)
