package com.walletconnect

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import fenbenia.digital.R
import java.io.Serializable

/**
 * The settings' navigation host, the screen the profile route opens: the settings screen, from which the change-PIN
 * switch opens the PIN change (SettingsActivity) through the navigation graph.
 */
class SettingsHostFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.graph = navController.createGraph(R.id.settingsGraph, R.id.baseFragment) {
            fragment<SettingsFragment>(R.id.baseFragment) {
                action(R.id.actionBaseFragmentToPinFragment) { destinationId = R.id.pinFragment }
            }
            activity(R.id.pinFragment) {
                activityClass = SettingsActivity::class
                argument(SettingsActivity.OPEN_CHANGE_PIN) { type = NavType.BoolType; defaultValue = true }
                argument(SettingsActivity.IS_FIRST_PIN) { type = NavType.BoolType; defaultValue = false }
            }
        }
    }
}

/** The PIN state the settings hand to the PIN screen. */
data class Pin(val isSet: Boolean, val attempts: Int, val length: Int, val value: Int) : Serializable

/** The settings graph's way to the PIN screen, with its arguments. */
object PinFragmentDirections {
    fun getActionBaseFragmentToPinFragment(pin: Pin, checked: Boolean, id: Int): NavDirections = object : NavDirections {
        override val actionId = R.id.actionBaseFragmentToPinFragment
        override val arguments = bundleOf("pin" to pin, "checked" to checked, "id" to id)
    }
}
