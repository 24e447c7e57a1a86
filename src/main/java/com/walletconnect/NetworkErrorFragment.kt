/*
 * Shows a network error screen that makes its view model retry once the device is online. On
 * resume it either posts a retry event at once or registers the view model's network listener, and
 * onStop removes that listener again. Retry events are observed from onViewCreated and forwarded
 * to retry(). setupData must supply the view model factory before the view model is first read.
 */
package com.walletconnect

import kotlin.Unit
import androidx.fragment.app.viewModels
import android.os.Bundle
import android.view.View
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentNetworkErrorBinding

class NetworkErrorFragment :
    BaseFragment(R.layout.fragment_network_error),
    Resettable2 {

    /**
     * Set only in setupData; the lazy view model reads it on first access, so calling
     * getStateViewModel before setupData fails on an uninitialized property.
     */
    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory
    private val viewModelLazy = viewModels<NetworkErrorViewModel> { viewModelFactory }

    override fun onResume() {
        super.onResume()
        getStateViewModel().apply {
            val checker = getNetworkStatusChecker()
            if (checker.isOnline()) {
                mutableRetryEvents.value = Unit
            } else {
                // retry once the network comes back
                checker.addListener(networkListener)
            }
        }
    }

    override fun onStop() {
        getStateViewModel().apply {
            getNetworkStatusChecker().removeListener(networkListener)
        }
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentNetworkErrorBinding.bind(view)) {
            // Observation is bound to the view lifecycle, so a retry event posted in onResume
            // reaches retry() only while the view exists.
            getStateViewModel().retryEvents.observe(viewLifecycleOwner, { getStateViewModel().retry() })
        }
    }

    override fun reset() {
    }
    
    override fun setupData(context2: AppComponent) {
        val component = context2.rootComponent()
        tracker = component.dependencies.trackerProvider.get()
        viewModelFactory = component.viewModelFactory
    }

    override fun getStateViewModel(): NetworkErrorViewModel = viewModelLazy.value

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
