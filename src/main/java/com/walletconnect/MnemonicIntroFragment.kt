package com.walletconnect

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import fenbenia.digital.R

class MnemonicIntroFragment : BaseFragment(R.layout.fragment_mnemonic_intro) {

    lateinit var viewModelFactory: ViewModelFactory3
    private val viewModel: NetworkSelectionViewModel by viewModels { viewModelFactory }

    private var shaderEnabled = true

    override fun setupData(context: Context) {
        context as ComponentHolder

        val subcomponent = context.mnemonicIntroComponent()
        tracker = subcomponent.component.trackerProvider.get()
        viewModelFactory = subcomponent.createState()
    }

    override fun getStateViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backUpBtn = view.findRequiredView<Button>(R.id.backUpBtn)
        val backUpGoogleDriveBtn = view.findRequiredView<MaterialButton>(R.id.backUpGoogleDriveBtn)
        view.findRequiredView<GridLayout>(R.id.gridVG)
        view.findRequiredView<TextView>(R.id.hintTV)
        val seed10ET = view.findRequiredView<EditText>(R.id.seed10ET)
        val seed11ET = view.findRequiredView<EditText>(R.id.seed11ET)
        val seed12ET = view.findRequiredView<EditText>(R.id.seed12ET)
        val seed1ET = view.findRequiredView<EditText>(R.id.seed1ET)
        val seed2ET = view.findRequiredView<EditText>(R.id.seed2ET)
        val seed3ET = view.findRequiredView<EditText>(R.id.seed3ET)
        val seed4ET = view.findRequiredView<EditText>(R.id.seed4ET)
        val seed5ET = view.findRequiredView<EditText>(R.id.seed5ET)
        val seed6ET = view.findRequiredView<EditText>(R.id.seed6ET)
        val seed7ET = view.findRequiredView<EditText>(R.id.seed7ET)
        val seed8ET = view.findRequiredView<EditText>(R.id.seed8ET)
        val seed9ET = view.findRequiredView<EditText>(R.id.seed9ET)
        val showSeedButton = view.findRequiredView<Button>(R.id.showSeedButton)
        view.findRequiredView<TextView>(R.id.titleTV)
        // the layout root must be a ConstraintLayout
        view as ConstraintLayout

        val rd = SeedBinding(
            backUpBtn = backUpBtn,
            backUpGoogleDriveBtn = backUpGoogleDriveBtn,
            seed10ET = seed10ET,
            seed11ET = seed11ET,
            seed12ET = seed12ET,
            seed1ET = seed1ET,
            seed2ET = seed2ET,
            seed3ET = seed3ET,
            seed4ET = seed4ET,
            seed5ET = seed5ET,
            seed6ET = seed6ET,
            seed7ET = seed7ET,
            seed8ET = seed8ET,
            seed9ET = seed9ET,
            showSeedButton = showSeedButton
        )

        applyNoiseShader(rd, shaderEnabled)

        rd.backUpBtn.setOnClickListener(MnemonicIntroClickListener(0, this))

        rd.backUpGoogleDriveBtn.setOnClickListener(SharedClickListener(2, this))

        rd.showSeedButton.setOnClickListener(ShowSeedClickListener(0, this, rd))

        viewModel.mutableNetworks.observe(viewLifecycleOwner, SeedTextUpdater(rd))
    }

    fun applyNoiseShader(
        rd: SeedBinding,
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
        listOf(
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
            .forEach { editText ->
                editText.paint.shader = bitmapShader
            }
    }

    companion object {
        internal const val DEFAULT_STATE = 0
    }
}

// Looks up a bound view and fails the way generated view bindings do when it is missing.
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
