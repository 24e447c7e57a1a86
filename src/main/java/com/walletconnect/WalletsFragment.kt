package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

class WalletsFragment : BaseFragment(R.layout.fragment_keys) {

    /**
     * Set in inject. The viewModel delegate reads it on first access, so inject must run before
     * then.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel by viewModels<KeysViewModel> { viewModelFactory }

    /**
     * Lazy, so one adapter serves the whole fragment instance, including after its view is
     * recreated.
     */
    private val adapter: WalletsAdapter by lazy { WalletsAdapter(WalletsAdapterProvider(this@WalletsFragment)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentKeysBinding.bind(view).walletsRV.adapter = adapter

        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.keys.observe(viewLifecycleOwner, FunctionObserver {
            adapter.setData(it)
        })
    }

    override fun baseViewModel(): BaseViewModel = viewModel

    override fun inject(injector: Injector) {
        val component = (injector as FragmentComponentOwner).fragmentComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
