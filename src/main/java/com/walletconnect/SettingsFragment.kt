package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import fenbenia.digital.R

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    lateinit var viewModelFactory: ViewModelFactory10

    private val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Runs before the view model is read. The lateinit factory throws if it is accessed earlier.
     */
    override fun setupData(viewModelHolderComponent: ViewModelHolderComponent) {
        val settingsComponent = (viewModelHolderComponent as AppComponent).settingsComponent()
        injectedService = settingsComponent.appComponent.injectedServiceProvider.get()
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
        b.versionTV.text = getString(R.string.versionText) + " 1.0.10 (0039)"
        // Setting isChecked from the observer below also fires this listener when the value
        // changes.
        b.changeSwitch.setOnCheckedChangeListener { _, checked ->
            getStateViewModel().onActionInvoke()
            // The switch's new checked state is handed to the pin screen, with every Pin number
            // set to zero.
            Navigation.findNavController(b.root).navigate(PinFragmentDirections.getActionBaseFragmentToPinFragment(
                Pin(false, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE),
                checked,
                b.root.id
            ))
        }

        // The logged-in flag shows or hides account-only fields and mirrors it on the switch.
        getStateViewModel().loggedInStateFlow.observe(viewLifecycleOwner, fun(it: Boolean) {
            b.appearanceField.visible(it)
            b.keysField.visible(it)
            b.logoutButton.visible(it)
            b.changeSwitch.isChecked = it
        })

        // Only a result posted under "PIN_RESULT_SUCCESS" reaches the view model.
        observeResult<PinResult>("PIN_RESULT_SUCCESS") {
            getStateViewModel().onSuccessPinChange()
        }
    }

    override fun getStateViewModel(): SettingsViewModel = viewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
