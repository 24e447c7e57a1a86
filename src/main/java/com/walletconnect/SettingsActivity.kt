package com.walletconnect

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen

/** Changes the PIN: the current one, then the new one twice (isFirstPin: a first PIN, with no current one to ask). */
class SettingsActivity : SecurityHostActivity() {

    override fun firstScreen(): Screen? =
        if (!intent.getBooleanExtra(OPEN_CHANGE_PIN, false)) null
        else authScreens.pinScreen(if (intent.getBooleanExtra(IS_FIRST_PIN, false)) PinState.CREATE_NEW else PinState.CHANGE, null, true)

    companion object {
        const val OPEN_CHANGE_PIN = "openChangePin"
        const val IS_FIRST_PIN = "isFirstPin"

        fun launch(context: Context, openChangePin: Boolean, isFirstPin: Boolean) = context.startActivity(
            Intent(context, SettingsActivity::class.java).putExtra(OPEN_CHANGE_PIN, openChangePin).putExtra(IS_FIRST_PIN, isFirstPin)
        )
    }
}
