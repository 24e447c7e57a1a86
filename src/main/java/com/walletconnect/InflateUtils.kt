package com.walletconnect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object InflateUtils {
    /** Inflates layout with the inflater of parent's context; message names the call if it gives null. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean, message: String): View =
        requireNotNull(LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)) { message }
}
