/*
 * Wraps the given Context; strings come straight from its resources.
 */
package com.walletconnect

import android.content.Context

class ContextRepositoryImpl(override val context: Context) : ContextRepository {
    override fun getString(resId: Int): String = context.getString(resId)
}
