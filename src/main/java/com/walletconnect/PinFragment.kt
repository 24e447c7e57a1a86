/*
 * Shows a PIN keypad screen whose toolbar depends on the PinState read from the fragment
 * arguments, and sends digit and clear presses to PinViewModel. View model LiveData streams drive
 * handlers for PIN length, clearing, biometric availability, biometric prompt setup and unlock.
 * Each handler is wrapped in LiveDataObserver and tied to the view lifecycle. setupData must run
 * before the view model is first read, because the lazy viewModels delegate reads
 * viewModelFactory, which setupData assigns.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.viewModels
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentPinBinding

class PinFragment : BaseFragment(R.layout.fragment_pin), Resettable2 {

    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * Null until assigned; reset uses a safe call, so with no prompt set the cancel is skipped.
     */
    @JvmField var biometricPrompt: BiometricPrompt? = null
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var onAuthSuccess: () -> Unit

    private lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory
    /**
     * Lazily matches the PIN_STATE argument against each PinState key, ignoring case; a missing or
     * unknown name falls back to AUTH, and requireArguments throws if the fragment has no
     * arguments.
     */
    val pinState: PinState by lazy {
        requireArguments().getString("PIN_STATE").let { name ->
            PinState.values().firstOrNull { it.key.equals(name, ignoreCase = true) } ?: PinState.AUTH
        }
    }
    private val viewModel: PinViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentPinBinding.bind(view)

        // Configure toolbar back button and title by the PIN state's position
        when (pinState.ordinal) {
            // Branches follow enum declaration order, so reordering PinState changes which screen
            // gets which toolbar; ordinal 1 and unlisted positions leave the toolbar untouched,
            // and ordinal 0 gets a back button that does nothing.
            0 -> binding.toolbar.setBackButton(null, null, ToolbarNoOpBack)
            2, 3 -> {
                binding.toolbar.setTitle(getString(R.string.SignIn_ScreenTitle))
                binding.toolbar.setBackButton(null, getString(R.string.ButtonTitle_Log_out)) {
                    // The log-out button opens a confirmation dialog, passing the view model along
                    // with the dialog parameters.
                    viewModel.showDialog(
                        DialogParams(
                            0,
                            dialogMessage = R.string.LogOut_Description_Text,
                            dialogTitleId = R.string.LogOut_DoYouWantToLogOut_Title,
                            positiveButton = R.string.ButtonTitle_Log_out,
                            negativeButton = R.string.ButtonTitle_Cancel
                        ), viewModel
                    )
                }
            }
            4 -> binding.toolbar.setTitle(getString(R.string.Pincode_Screen_Title_PINCode))
            5 -> {
                binding.toolbar.setBackButton(null, null, ToolbarNoOpClose)
                binding.toolbar.setTitle(getString(R.string.PINCode_ScreenTitle_ConfirmPin))
            }
        }

        // Apply button press logic
        binding.zeroButton.setOnClickListener { viewModel.onPadButtonClick(ZERO_CODE) }
        binding.oneButton.setOnClickListener { viewModel.onPadButtonClick(1) }
        binding.twoButton.setOnClickListener { viewModel.onPadButtonClick(2) }
        binding.threeButton.setOnClickListener { viewModel.onPadButtonClick(3) }
        binding.fourButton.setOnClickListener { viewModel.onPadButtonClick(4) }
        binding.fiveButton.setOnClickListener { viewModel.onPadButtonClick(5) }
        binding.sixButton.setOnClickListener { viewModel.onPadButtonClick(6) }
        binding.sevenButton.setOnClickListener { viewModel.onPadButtonClick(7) }
        binding.eightButton.setOnClickListener { viewModel.onPadButtonClick(8) }
        binding.nineButton.setOnClickListener { viewModel.onPadButtonClick(9) }
        binding.cleanIV.setOnClickListener { viewModel.onCleanButtonClick() }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on each onViewCreated.
        viewModel.pinLengthLive.observe(viewLifecycleOwner, LiveDataObserver(PinLengthHandler(binding, this)))
        viewModel.clearPinEventLive.observe(viewLifecycleOwner, LiveDataObserver(ClearPinHandler(binding, this)))
        viewModel.biometricAvailable.observe(viewLifecycleOwner, LiveDataObserver(BiometricAvailableHandler(binding, this)))
        viewModel.submitEnabledLive.observe(viewLifecycleOwner, LiveDataObserver(BiometricPromptSetup(binding, this)))
        viewModel.unlockEventLive.observe(viewLifecycleOwner, LiveDataObserver(UnlockHandler(this)))
    }

    override fun getStateViewModel(): PinViewModel = viewModel

    override fun shouldShowNavigation(): Boolean = false

    override fun setupData(injector: AppComponent) {
        // createState is passed as a lambda, so a state is built only when the factory invokes it,
        // together with this fragment and its arguments.
        with((injector as AppComponent).stateFactory()) {
            tracker = component.trackerProvider.get()
            viewModelFactory = AssistedViewModelFactory({ createState() }, this@PinFragment, this@PinFragment.arguments)
        }
    }

    /**
     * Reads PIN_STATE again instead of using pinState, so an unknown name yields null here and
     * goes to the else branch rather than to AUTH. RE_AUTH and CREATE cancel the biometric prompt
     * if one is set; every other case calls onBackPressed.
     */
    override fun reset() {
        PinState.values().firstOrNull {
            it.key.equals(
                requireArguments().getString("PIN_STATE"),
                ignoreCase = true
            )
        }.let {
            when (it) {
                PinState.RE_AUTH, PinState.CREATE -> biometricPrompt?.cancelAuthentication()
                else -> viewModel.onBackPressed()
            }
        }
    }
}
