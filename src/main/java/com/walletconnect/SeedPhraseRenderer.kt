/*
 * Renders a SeedUiState onto twelve seed-word fields and their layouts, and runs again on each new
 * state. Each render swaps in a fresh text watcher for every index. It then picks a display mode
 * for each field: all fields stay editable when the fragment has no mnemonic argument, a
 * quick-check mode enables only correctIndices, and a read-only verification mode marks the
 * correct words. Last, it updates the continue button and description, moves focus and writes the
 * words into the fields.
 */
package com.walletconnect

import kotlin.Unit
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import android.widget.FrameLayout
import fenbenia.digital.R

/**
 * Implements the function type (SeedUiState) -> Unit, so an instance can be passed anywhere a
 * state callback of that type is expected.
 */
class SeedPhraseRenderer(
    private val holder: BindingHolder<SeedInputsBinding>,
    private val fragment: RecoveryFragment,
) : (SeedUiState) -> Unit {
    /**
     * Keyed by field index and kept across renders, so the previous watcher can be removed first.
     * Without that, every render would stack another listener on each field.
     */
    private val watchers = mutableMapOf<Int, SeedTextWatcher>()

    override fun invoke(model: SeedUiState) {
        var seedsET = arrayListOf(
            holder.binding.seed1Text, holder.binding.seed2Text,
            holder.binding.seed3Text, holder.binding.seed4Text,
            holder.binding.seed5Text, holder.binding.seed6Text,
            holder.binding.seed7Text, holder.binding.seed8Text,
            holder.binding.seed9Text, holder.binding.seed10Text,
            holder.binding.seed11Text, holder.binding.seed12Text,
        )
        var seedsLayouts = arrayListOf(
            holder.binding.seed1Layout, holder.binding.seed2Layout,
            holder.binding.seed3Layout, holder.binding.seed4Layout,
            holder.binding.seed5Layout, holder.binding.seed6Layout,
            holder.binding.seed7Layout, holder.binding.seed8Layout,
            holder.binding.seed9Layout, holder.binding.seed10Layout,
            holder.binding.seed11Layout, holder.binding.seed12Layout,
        )

        for (i in seedsET.indices) {
            // The watcher is replaced on every render. Its index ties it to that word position.
            watchers[i]?.let { seedsET[i].removeTextChangedListener(it) }
            watchers[i] = SeedTextWatcher(fragment, i).also { seedsET[i].addTextChangedListener(it) }

            // Without a mnemonic argument every field stays editable
            if (fragment.requireArguments().getString("MNEMONIC").isNullOrEmpty()) {
                seedsET[i].isEnabled = true
                seedsLayouts[i].setBackgroundResource(R.drawable.bg_seed_item)
                holder.binding.root.setBackgroundColor(android.R.color.transparent)
            } else {
                val seedET = seedsET[i]
                // For example, with correctIndices = {0, 4}, fields 0 and 4 are enabled with the
                // normal background and primary text. The other ten fields are disabled, use
                // secondary text and get the noise shader.
                when (model.isQuickCheck) {
                    true -> {
                        holder.toolbar.setTitle(title = fragment.getString(R.string.Mnemonic_Screen_Title_QuickCheck))
                        seedET.isEnabled = model.correctIndices.contains(i)
                        (seedET.parent as FrameLayout).setBackgroundResource(
                            when {
                                model.correctIndices.contains(i) -> R.drawable.bg_seed_item
                                else -> R.drawable.bg_seed_item_disabled
                            }
                        )
                        seedET.setTextColor(fragment.requireContext().resolveThemeAttribute(
                            attr = when {
                                model.correctIndices.contains(i) -> R.attr.TextPrimary
                                else -> R.attr.TextSecondary
                            }
                        ).data)
                        val bm = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.noise)
                        // The noise bitmap tiles in both directions across the text paint,
                        // covering words that are not being checked. A null shader brings back
                        // plain text.
                        seedET.paint.shader = when {
                            model.correctIndices.contains(i) -> null
                            else -> BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                        }
                        // Changing paint.shader directly does not schedule a redraw, so the field
                        // is invalidated by hand.
                        seedET.invalidate()
                    }
                    // In verification mode every field is locked. Correct words switch to the
                    // success colour and the rest keep the primary colour.
                    false -> {
                        seedET.isEnabled = false
                        seedET.paint.shader = null
                        (seedET.parent as FrameLayout).setBackgroundResource(R.drawable.bg_seed_item)
                        seedET.invalidate()
                        seedET.setTextColor(fragment.requireContext().resolveThemeAttribute(
                            attr = when (model.correctIndices.contains(i)) {
                                true -> R.attr.CommonSuccess
                                false -> R.attr.TextPrimary
                            }
                        ).data)
                    }
                }
            }
        }

        // Only a verification result with at least one correct word turns the button into a
        // continue action that asks for biometrics. Quick-check states and empty results leave the
        // button unchanged.
        if (!model.isQuickCheck && model.correctIndices.isNotEmpty()) {
            holder.continueButton.text = fragment.getString(R.string.ButtonTitle_Continue)
            holder.descriptionText.text = fragment.getString(R.string.VerifyRecoveryPhrase_SecureWalletWithPIN)
            holder.descriptionText.show()
            holder.continueButton.setOnClickListener { fragment.entryPoint.askBiometrics(allowDeviceCredentials = true, isNavigation = true, redirectToAction = RedirectToAction.Resumed) }
        }

        // pos must be in 0..11, or the list lookup throws.
        model.whatToSelect?.let { pos ->
            seedsET[pos].focusInput()
        }

        // zip stops at the shorter list. With fewer than twelve words, only the first fields are
        // written and the rest keep their text. Because the new watchers are already attached,
        // each setText reaches them.
        for ((w, seedET) in model.words.zip(seedsET.toTypedArray())) {
            seedET.setText(w)
        }
    }
}
