package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentUpdateRequiredBinding

class UpdateRequiredFragment : BaseFragment(R.layout.fragment_update_required), Resettable2 {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory8
    /**
     * Resolved lazily, so it must not be accessed before setupData has injected the factory.
     */
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun setupData(singletonComponent: SingletonComponent) {
        singletonComponent.onboardingViewModelFactory().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentUpdateRequiredBinding.bind(view)
        binding.openStoreBtn.setOnClickListener {
            viewModel.openStore()
        }
    }

    /**
     * Nothing to reset. The method is present only to satisfy Resettable2.
     */
    override fun reset() {}

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
