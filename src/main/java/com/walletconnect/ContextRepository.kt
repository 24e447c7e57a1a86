/*
 * Gives access to an Android Context and its string resources.
 */
package com.walletconnect

import android.content.Context

interface ContextRepository {
    val context: Context
    fun getString(resId: Int): String
}
