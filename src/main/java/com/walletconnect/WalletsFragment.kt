/*
 * Lists the user's wallets in a RecyclerView fed by the view model's keys LiveData. After a
 * successful PIN result, it opens the private key screen for the wallet stored in keyToShow.
 * setupData must run before viewModel is first read, because the viewModels delegate builds
 * through the lateinit factory.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentKeysBinding

class WalletsFragment : BaseFragment(R.layout.fragment_keys) {

    /**
     * Reading viewModel before setupData assigns this throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<KeysViewModel> { viewModelFactory }

    private val adapter: WalletsAdapter by lazy { WalletsAdapter(WalletsAdapterProvider(this@WalletsFragment)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentKeysBinding.bind(view).walletsRV.adapter = adapter

        viewModel.keys.observe(viewLifecycleOwner, FunctionObserver {
            adapter.setData(it)
        })
        // The PIN that a wallet row asked for (WalletsAdapterProvider) opens that wallet's private key.
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") {
            keyToShow?.let { getStateViewModel().router.navigateTo(PrivateKeyRoute(it)) }
            // Cleared after each success, so a repeated PIN result with no new wallet set
            // navigates nowhere.
            keyToShow = null
        }
    }

    override fun getStateViewModel(): BaseViewModel = viewModel

    /** The wallet whose key waits for the PIN. */
    var keyToShow: TotalWalletModel? = null

    override fun setupData(injector: AppComponent) {
        val component = injector.settingsComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
