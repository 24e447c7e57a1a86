/*
 * Shows the security settings screen and binds its switches and text views to SecurityViewModel.
 * setupData must run before the view model is first read, because the viewModels delegate uses the
 * lateinit viewModelFactory set there. When the view is created, the screen attaches listeners,
 * decides from biometric support whether the fingerprint row appears, tells the view model the
 * view exists, and then observes LiveData that push stored settings back into the controls.
 * Handlers act only when the user pressed the control, so isChecked changes made by observers
 * start no flows.
 */
package com.walletconnect

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.walletconnect.SecurityAction.ChangePassword
import com.walletconnect.SecurityViewModel.Action
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentSecurityBinding

class SecurityFragment :
    BaseViewModelFragment<SecurityViewModel>(R.layout.fragment_security) {

    /**
     * Created lazily on first access; reading it before setupData fails because viewModelFactory
     * is still unset.
     */
    private val viewModel: SecurityViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    override fun setupData(appComponent: AppComponent) {
        // The tracker and the view model factory both come from the privateKeyComponent of the app
        // component.
        val securityComponent = (appComponent as AppComponent).privateKeyComponent()

        tracker = securityComponent.appComponent.trackerProvider.get()

        viewModelFactory = securityComponent.viewModelFactory()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSecurityBinding.bind(requireView())

        // Listeners are attached before the observers run, and their isPressed guards keep
        // observer updates from looking like user taps.
        setupViews(binding)
        setupViewForBiometrics(binding)
        // Sending this before the observers are added loses nothing, because LiveData hands each
        // new observer its current value.
        viewModel.launch(null) { send(Action.SecurityViewCreated) }
        setupStateObservers(binding)
        setupResultListener()
    }

    private fun setupResultListener() {
        // The result is read from the bundle under the request key itself; only a ChangePassword
        // action reopens the PIN screen in change-password mode.
        observeResult("PIN_RESULT_SUCCESS", bundleListener = { requestKey, bundle ->
            val result = bundle.getParcelable<SecurityActivityResult>(requestKey)

            if (result?.securityAction == ChangePassword) {
                SecurityPinActivity.launch<SecurityPinActivity>(requireContext(), isChangePass = true)
            }
        })
        // A verified PIN carries out the change that asked for it.
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") { viewModel.onConfirmed() }
    }

    private fun setupStateObservers(
        binding: FragmentSecurityBinding
    ) {
        // The change-password entry is visible only while a PIN is enabled.
        viewModel.pinEnabled.observe(viewLifecycleOwner) {
            binding.changePassTV.isVisible = it
        }
        // Each lockEnabled value is passed to a SwitchCheckedListener built on the binding.
        viewModel.lockEnabled.observe(viewLifecycleOwner, LiveDataObserver(SwitchCheckedListener(binding)))

        // The switch shows the stored setting; setupViewForBiometrics decides whether it is shown.
        viewModel.biometricEnabled.observe(viewLifecycleOwner) {
            binding.fingerprintSwitch.isChecked = it
        }

        // When sync is on, the backup subfield and its divider appear.
        viewModel.syncEnabled.observe(viewLifecycleOwner) {
            binding.divider6.isVisible = it
            binding.backupSubfieldTV.isVisible = it
        }
        // This second observer on the same syncEnabled also gets every value.
        viewModel.syncEnabled.observe(viewLifecycleOwner) { BackupSwitchListener(binding).invoke(it) }
    }

    private fun setupViewForBiometrics(binding: FragmentSecurityBinding) {
        val biometricManager = BiometricManager.from(requireContext().applicationContext)
        // API 30 and later require strong biometrics; earlier versions accept weak ones.
        val authenticators = if (Build.VERSION.SDK_INT >= 30)
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        else
            BiometricManager.Authenticators.BIOMETRIC_WEAK

        // Only BIOMETRIC_SUCCESS yields true; missing hardware, unavailable hardware and every
        // other status yield false.
        val canAuthenticate = when (biometricManager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                AppLog.log(null, 6)
                true
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE, BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                AppLog.log(null, 6)
                false
            }
            else -> false
        }

        // The fingerprint option is only revealed when biometrics can be used; it is never hidden here.
        if (canAuthenticate) {
            binding.fingerprintTV.isVisible = true
            binding.fingerprintSwitch.isVisible = true
            binding.divider.isVisible = true
        }
    }

    private fun setupViews(binding: FragmentSecurityBinding) {
        // The isPressed check ignores changes made in code, such as the biometricEnabled observer
        // setting isChecked.
        binding.fingerprintSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed)
                // The requested new state is passed on, but the switch already shows it before
                // confirmation.
                openConfirmDeviceActivity(isEnablingBiometrics = isChecked)
        }

        binding.lockSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // Turning the lock on goes through the view model, while turning it off opens the
                // PIN screen in disable mode instead of changing the setting directly.
                if (isChecked)
                    viewModel.launch(null) { send(Action.EnablePin) }
                else {
                    lifecycleScope.launch { SecurityPinActivity.launch<SecurityPinActivity>(requireContext(), isDisablePass = true) }
                }
            }
        }

        binding.driveSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // The backup flag is the inverse of the switch: unchecking it passes
                // isBackupManual = true.
                openConfirmDeviceActivity(isManagingGoogleDrive = true, isBackupManual = !isChecked)
            }
        }

        binding.pintTV.setOnClickListener { view ->
            if (view.isPressed) {
                // The settings screen opens at PIN change, with isFirstPin false because a PIN
                // already exists.
                lifecycleScope.launch { SettingsActivity.launch(requireContext(), openChangePin = true, isFirstPin = false) }
            }
        }

        binding.changePassTV.setOnClickListener { view ->
            if (view.isPressed) {
                // Changing the PIN first requires device confirmation.
                openConfirmDeviceActivity(isChangingPin = true)
            }
        }
    }
}
