package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentNetworkErrorBinding

class NetworkErrorFragment :
    BaseFragment(R.layout.fragment_network_error),
    RetryListener<NetworkErrorViewModel> {

    lateinit var viewModelFactory: RootViewModelFactory
    private val viewModelLazy = fragmentViewModels<NetworkErrorViewModel>(
        viewModelClass = NetworkErrorViewModel::class,
        viewModelOwnerGetter = ViewModelOwnerGetter(this),
        viewModelFactoryGetter = ViewModelFactoryGetter(this) { viewModelFactory }
    )

    override fun onResume() {
        super.onResume()
        getStateViewModel().apply {
            val checker = getNetworkStatusChecker()
            // When already online, a retry fires at once and no listener is registered.
            if (checker.isConnected()) {
                mutableRetryEvents.value = Unit
            } else {
                // retry once the network comes back
                checker.addListener(networkListener)
            }
        }
    }

    override fun onStop() {
        getStateViewModel().apply {
            // This pairs with the registration in onResume, so a stopped fragment gets no network
            // callbacks.
            getNetworkStatusChecker().removeListener(networkListener)
        }
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentNetworkErrorBinding.bind(view)) {
            // Each retry event, from onResume or later, triggers retry() only while the view
            // lifecycle is active.
            getStateViewModel().retryEvents.observe(viewLifecycleOwner, { getStateViewModel().retry() })
        }
    }

    override fun reset() {
    }
    
    override fun setupData(context2: AppComponent) {
        // This must run before getStateViewModel(), because the factory getter reads the lateinit
        // viewModelFactory and throws if it is unset.
        val component = (context2 as FragmentComponentProvider).fragmentComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun getStateViewModel(): NetworkErrorViewModel = viewModelLazy.value

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
