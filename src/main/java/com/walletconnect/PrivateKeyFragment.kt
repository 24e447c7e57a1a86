package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

class PrivateKeyFragment : BaseFragment(R.layout.fragment_private_key) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    lateinit var viewModelFactory: ViewModelFactory10
    private val viewModel by viewModels<PrivateKeyViewModel> { viewModelFactory }

    val pagerAdapter by lazy {
        PrivateKeyPagerAdapter(this@PrivateKeyFragment)
    }

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun setupData(context: AppComponent) {
        (context as AppComponent).getPrivateKeyComponent().also {
            tracker = it.component.tracker.get()
            viewModelFactory = it.createViewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrivateKeyBinding.bind(view).apply {
            // requireArguments throws if there is no arguments bundle. The title is set only when
            // a Wallet is stored under "WALLET".
            requireArguments().getParcelable<Wallet>("WALLET")?.let {
                toolbar.setTitle(it.name)
            }
            // Observers follow the view lifecycle and stop when the view is destroyed.
            viewModel.o.observe(
                viewLifecycleOwner, TabLayoutSetupAction(this, this@PrivateKeyFragment)
            )
            viewModel.k.observe(viewLifecycleOwner, PrivateKeyWalletHandler(this, this@PrivateKeyFragment))
        }
    }
}
