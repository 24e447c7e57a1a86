package com.walletconnect

import kotlin.Unit
import androidx.core.view.children
import fenbenia.digital.databinding.FragmentPinBinding

/** On a cleared entry (a wrong PIN), empties every dot. */
class ClearPinHandler(private val binding: FragmentPinBinding, private val fragment: PinFragment) : (Boolean?) -> Unit {
    override fun invoke(cleared: Boolean?) {
        if (cleared == true) binding.pinDotsVG.children.forEach { it.isActivated = false }
    }
}
