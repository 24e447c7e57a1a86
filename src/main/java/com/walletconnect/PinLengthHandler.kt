/*
 * Marks the first length dots of pinDotsVG as activated and the rest as not. A null length counts
 * as 0, and a length of 3 activates dots 0, 1 and 2.
 */
package com.walletconnect

import kotlin.Unit
import androidx.core.view.children
import fenbenia.digital.databinding.FragmentPinBinding

/** Fills one dot per digit entered. */
class PinLengthHandler(private val binding: FragmentPinBinding, private val fragment: PinFragment) : (Int?) -> Unit {
    override fun invoke(length: Int?) {
        binding.pinDotsVG.children.forEachIndexed { index, dot -> dot.isActivated = index < (length ?: 0) }
    }
}
