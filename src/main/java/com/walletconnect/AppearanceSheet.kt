package com.walletconnect

import androidx.fragment.app.viewModels
import javax.inject.Inject
import fenbenia.digital.R

internal class AppearanceSheet : BaseFragment(R.layout.fragment_appearance) {

    @Inject
    lateinit var viewModelFactory: AppearanceViewModelFactory

    private val viewModel: AppearanceViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    /**
     * This must run before viewModel is first read, since its lazy delegate needs
     * viewModelFactory.
     */
    override fun setupData(appComponent: AppComponent) {
        appComponent.appearanceComponent().inject(this)
    }
}
