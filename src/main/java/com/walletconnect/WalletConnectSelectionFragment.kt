package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletConnectSelectionBinding

class WalletConnectSelectionFragment: BaseFragment(R.layout.fragment_wallet_connect_selection) {

    companion object {
        @JvmStatic
        val initialValue = 0
    }

    /**
     * Must be set in setupData before the view model is first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory7

    private val viewModel by viewModels<WalletConnectSelectionViewModel> { viewModelFactory }
    override fun getStateViewModel(): BaseViewModel = viewModel

    private val adapter by lazy { WalletAdapter(WalletClickListener(this)) }

    override fun setupData(holder: AppComponent) {
        // Throws ClassCastException unless the holder is a ComponentHolder.
        val component = (holder as ComponentHolder).getComponent()
        baseDependency = component.appComponent.baseDependencyProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWalletConnectSelectionBinding.bind(view)

        with(binding) {
            // The toolbar's right-hand text acts as back.
            toolbar.setOnRightTextClickListener {
                viewModel.onBackPressed()
            }

            walletsRV.adapter = adapter
        }

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed.
        viewModel.wallets.observe(viewLifecycleOwner, Observer(WalletsChangedHandler(this)))
    }

}
