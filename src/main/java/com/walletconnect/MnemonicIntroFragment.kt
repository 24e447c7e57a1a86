/*
 * Shows a twelve-word recovery phrase masked by a repeating noise pattern that the user can
 * toggle, and leads on to a word-check screen or a backup flow. setupData takes the tracker from a
 * state subcomponent and builds an AssistedViewModelFactory, from which viewModel is created
 * lazily on first access. onViewCreated binds the layout, applies the mask, routes both buttons
 * through viewModel.router and fills the fields from mutableNetworks. The first drawing and the
 * toggle both read shaderEnabled.
 */
package com.walletconnect

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentMnemonicIntroBinding
import fenbenia.digital.domain.NetworkTypeEnum

class MnemonicIntroFragment : BaseFragment(R.layout.fragment_mnemonic_intro) {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NetworkSelectionViewModel by viewModels { viewModelFactory }

    /**
     * Starts true, so the phrase is masked when first shown. It is not saved to the bundle, so a
     * recreated fragment starts masked again.
     */
    private var shaderEnabled = true

    override fun setupData(context: AppComponent) {
        val subcomponent = context.stateFactory()
        tracker = subcomponent.component.trackerProvider.get()
        // createState is passed as a lambda, so no state is built at this point.
        viewModelFactory = AssistedViewModelFactory({ subcomponent.createState() }, this@MnemonicIntroFragment, this@MnemonicIntroFragment.arguments)
    }

    override fun getStateViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rd = FragmentMnemonicIntroBinding.bind(view)

        applyNoiseShader(rd, shaderEnabled)

        // The phrase is checked word by word next, for the networks it was made for.
        rd.backUpBtn.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val networks = viewModel.selectedNetworks.value as List<NetworkTypeEnum>
            viewModel.router.navigateTo(viewModel.authScreens.createNetworkSelection(viewModel.words, networks))
        }

        // The backup screen receives the words, the fixed "FROM_AUTH" origin tag and the selected
        // networks.
        rd.backUpGoogleDriveBtn.setOnClickListener {
            // Unlike the button above, this cast allows null, so authFlow may receive no network
            // list.
            @Suppress("UNCHECKED_CAST")
            val networks = viewModel.selectedNetworks.value as List<NetworkTypeEnum>?
            viewModel.router.navigateTo(viewModel.authScreens.authFlow(viewModel.words, "FROM_AUTH", networks))
        }

        // The flag is flipped before applyNoiseShader, so the shader receives the new state. While
        // the shader is on, the button offers to show the phrase, otherwise to hide it.
        rd.showSeedButton.setOnClickListener {
            shaderEnabled = !shaderEnabled
            applyNoiseShader(rd, shaderEnabled)
            rd.showSeedButton.setText(
                if (shaderEnabled) R.string.MnemonicRecover_ShowSeedPhrase_Button else R.string.MnemonicRecover_HideSeedPhrase_Button
            )
        }

        // The words are shown in order, one per field.
        viewModel.mutableNetworks.observe(viewLifecycleOwner) { words ->
            (words as List<*>).zip(seedFields(rd)).forEach { (word, field) -> field.setText(word as String) }
        }
    }

    /**
     * With b true, the text in each seed field is painted with the tiled noise bitmap instead of
     * its plain colour; with b false the shader is cleared. The bitmap is decoded on every call,
     * even when b is false.
     */
    fun applyNoiseShader(
        rd: FragmentMnemonicIntroBinding,
        b: Boolean
    ) {
        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.noise)
        val bitmapShader =
            if(b) BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            ) else null
        seedFields(rd)
            .forEach { editText ->
                editText.paint.shader = bitmapShader
            }
    }

    /**
     * The list order decides which word lands in which field. The observer zips the words with
     * this list, so words past the twelfth are dropped, and if there are fewer words the last
     * fields keep their old text.
     */
    private fun seedFields(rd: FragmentMnemonicIntroBinding) = listOf(
        rd.seed1ET,
        rd.seed2ET,
        rd.seed3ET,
        rd.seed4ET,
        rd.seed5ET,
        rd.seed6ET,
        rd.seed7ET,
        rd.seed8ET,
        rd.seed9ET,
        rd.seed10ET,
        rd.seed11ET,
        rd.seed12ET
    )

    companion object {
        internal const val DEFAULT_STATE = 0
    }
}
