/*
 * Screen telling the user that an update is required, whose only action asks the SettingsViewModel
 * to open the store.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentUpdateRequiredBinding

class UpdateRequiredFragment : BaseFragment(R.layout.fragment_update_required), Resettable2 {
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory
    /**
     * Resolved on first access, so setupData must have set viewModelFactory before then or the
     * lateinit read throws.
     */
    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun setupData(singletonComponent: AppComponent) {
        viewModelFactory = singletonComponent.rootComponent().viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentUpdateRequiredBinding.bind(view)
        binding.openStoreBtn.setOnClickListener {
            viewModel.openStore()
        }
    }

    /**
     * This screen holds no state to reset.
     */
    override fun reset() {}

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
