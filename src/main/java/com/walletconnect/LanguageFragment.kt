package com.walletconnect

import androidx.fragment.app.viewModels
import fenbenia.digital.R

/** The language screen the settings' language row opens; its view model comes from the settings component. */
class LanguageFragment : BaseFragment(R.layout.fragment_language) {

    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    private val viewModel by viewModels<RouterViewModel> { viewModelFactory }

    override fun getStateViewModel() = viewModel

    override fun setupData(appInjector: AppComponent) {
        viewModelFactory = appInjector.settingsComponent().viewModelFactory()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
