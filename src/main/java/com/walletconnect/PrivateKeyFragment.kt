/*
 * Shows a wallet's private key in a pager with tabs, and titles the toolbar with the name of the
 * wallet passed under "WALLET". Values from the view model's o set up the tabs, and values from k
 * go to PrivateKeyWalletHandler. Both handlers receive the binding and this fragment. setupData
 * must run before the view is created so the factory is set.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentPrivateKeyBinding

class PrivateKeyFragment : BaseFragment(R.layout.fragment_private_key) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<PrivateKeyViewModel> { viewModelFactory }

    /**
     * The field holds the Lazy object itself rather than delegating to it, so the adapter is built
     * only when its value is first read.
     */
    @JvmField val pagerAdapter = lazy {
        PrivateKeyPagerAdapter(this@PrivateKeyFragment)
    }

    override fun getStateViewModel(): BaseViewModel = viewModel

    /** Whether the key pages are hidden; the toggle button flips it (ActionClickListener, case 3). */
    @JvmField var isKeyHidden = false

    fun applyKeyVisibility(binding: FragmentPrivateKeyBinding, hidden: Boolean) {
        // isInvisible keeps the pager's layout space while it is hidden, so the surrounding views
        // do not shift.
        binding.viewPager.isInvisible = hidden
    }

    override fun setupData(context: AppComponent) {
        (context as AppComponent).privateKeyComponent().also {
            tracker = it.appComponent.trackerProvider.get()
            viewModelFactory = it.viewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentPrivateKeyBinding.bind(view).apply {
            // If no wallet is stored under this key, the toolbar title stays unchanged.
            requireArguments().getParcelable<TotalWalletModel>("WALLET")?.let {
                toolbar.setTitle(it.name)
            }
            viewModel.o.observe(
                viewLifecycleOwner, TabLayoutSetupAction(this, this@PrivateKeyFragment)::invoke
            )
            viewModel.k.observe(viewLifecycleOwner, PrivateKeyWalletHandler(this, this@PrivateKeyFragment)::invoke)
        }
    }
}
