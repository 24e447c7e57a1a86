/*
 * Settings screen that wires each row to in-app navigation and keeps the account rows and the PIN
 * switch in step with the view model's logged-in state. setupData fills the tracker and the view
 * model factory from the settings component. It must run before the view model is first read,
 * because the viewModels delegate calls the factory producer on that first read. Toggling the
 * switch opens the PIN screen with the requested state. A success result posted under
 * "PIN_RESULT_SUCCESS" is handed back to the view model.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentSettingsBinding

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    /**
     * Unset until setupData runs; reading viewModel earlier throws because this lateinit is
     * uninitialized.
     */
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    private val viewModel: SettingsViewModel2 by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory },
    )

    override fun setupData(viewModelHolderComponent: AppComponent) {
        val settingsComponent = (viewModelHolderComponent as AppComponent).settingsComponent()
        tracker = settingsComponent.appComponent.trackerProvider.get()
        viewModelFactory = settingsComponent.viewModelFactory()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentSettingsBinding.bind(view)
        b.appearanceField.setOnClickListener { navigateInApp(getDirection(SETTINGS_FRAGMENT, APPEARANCE_FRAGMENT)) }
        b.logoutButton.setOnClickListener { navigateInApp(getTerminateSessionDialogFragmentDirection(AppDialog.ResultType.LOGOUT)) }
        b.aboutField.setOnClickListener { navigateInApp(getDirection(SETTINGS_FRAGMENT, ABOUT_FRAGMENT)) }
        b.settingsField.setOnClickListener { navigateInApp(getDirection(SETTINGS_FRAGMENT, APP_SETTINGS_FRAGMENT)) }
        b.keysField.setOnClickListener { navigateInApp(getDirection(SETTINGS_FRAGMENT, PRIVATE_KEYS_FRAGMENT)) }
        b.languageField.setOnClickListener { navigateInApp(getDirection(SETTINGS_FRAGMENT, LANGUAGE_FRAGMENT)) }
        // The version is a fixed literal appended to the localized label, which is what the
        // SetTextI18n suppression covers.
        b.versionTV.text = getString(R.string.versionText) + " 1.0.10 (0039)"
        // Only a touch opens the PIN screen, not the observer below setting isChecked.
        b.changeSwitch.setOnCheckedChangeListener { button, checked ->
            if (!button.isPressed) return@setOnCheckedChangeListener
            getStateViewModel().onActionInvoke()
            // The Pin carries zeros from this class's DEFAULT_VALUE, together with the switch's
            // new checked state and the root view id.
            Navigation.findNavController(b.root).navigate(PinFragmentDirections.getActionBaseFragmentToPinFragment(
                Pin(false, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE),
                checked,
                b.root.id
            ))
        }

        // When logged out, only the about, app settings and language rows stay usable, and the
        // switch shows unchecked.
        getStateViewModel().loggedInStateFlow.observe(viewLifecycleOwner, fun(it: Boolean) {
            b.appearanceField.visible(it)
            b.keysField.visible(it)
            b.logoutButton.visible(it)
            b.changeSwitch.isChecked = it
        })

        // The result carries no payload; only its arrival matters, telling the view model the PIN
        // change succeeded.
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") {
            getStateViewModel().onSuccessPinChange()
        }
    }

    override fun getStateViewModel(): SettingsViewModel2 = viewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
