/*
 * Screen showing a network list, a consent text with two clickable document links, a policy switch
 * and a create button. Each user action is forwarded to WalletsNotFoundViewModel. The view model
 * is created lazily from viewModelFactory, which is lateinit and set in setupData, so setupData
 * must have run before stateViewModel is first read. onViewCreated wires the binding to the view
 * model. Two LiveData streams then flow back, item states to ListResultHandler and items to
 * BindingResultHandler.
 */
package com.walletconnect

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletsNotFoundBinding

class WalletsNotFoundFragment : BaseFragment(R.layout.fragment_wallets_not_found) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
        @JvmField val stability: Int = 0
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    @get:JvmName("walletsNotFoundViewModel")
    val stateViewModel: WalletsNotFoundViewModel by viewModels {
        viewModelFactory
    }

    /**
     * The adapter is built once, on first use, and each tap on a network goes to the view model,
     * which creates the view model if it does not exist yet.
     */
    @JvmField val adapterLazy = lazy {
        WalletNetworkAdapter { network ->
            stateViewModel.onNetworkClicked(network)
        }
    }

    private val adapter by adapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentWalletsNotFoundBinding.bind(view)

        // Without LinkMovementMethod the clickable spans in consentTV would not react to taps.
        binding.consentTV.movementMethod = LinkMovementMethod.getInstance()

        // The first link phrase is made clickable in the theme's TextAccent colour and opens the
        // privacy notice document.
        val polisySubmitTextWithFirstLink =
            getString(R.string.polisySubmitText).makeClickableSpan(
                ThemeUtils.resolveThemeAttribute(requireContext(), R.attr.TextAccent).data,
                getString(R.string.polisySubmitFirstLink)
            ) {
                val uri: Uri =
                    Uri.parse("https://company.example/legal/mobile-wallet/privacy_notice.pdf")
                requireContext().openUri(uri)
            }
        // The second link, for the terms of use, is applied to that same text object before it is
        // assigned to consentTV.
        polisySubmitTextWithFirstLink.applyClickSpan(
            ThemeUtils.resolveThemeAttribute(requireContext(), R.attr.TextAccent).data,
            getString(R.string.polisySubmitSecondLink)
        ) {
            val uri: Uri =
                Uri.parse("https://company.example/legal/mobile-wallet/terms_of_use.pdf")
            requireContext().openUri(uri)
        }

        binding.consentTV.text = polisySubmitTextWithFirstLink

        binding.networksRV.adapter = adapter

        binding.policySwitch.setOnCheckedChangeListener { _, isChecked ->
            stateViewModel.onPolicyChecked(isChecked)
        }

        binding.createBtn.setOnClickListener {
            stateViewModel.onCreateClicked()
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // ListResultHandler receives this fragment and is passed to FunctionObserver through a
        // cast to a function type.
        stateViewModel.networkItemsState.observe(
            viewLifecycleOwner,
            FunctionObserver(ListResultHandler(
                this
            ) as (Any?) -> Unit)
        )

        stateViewModel.networkItems.observe(
            viewLifecycleOwner,
            BindingResultHandler(binding)
        )
    }

    override fun setupData(component: AppComponent) {
        // A single stateFactory result supplies both the tracker and the state passed into the
        // view model factory.
        val appComponent = component.stateFactory()
        tracker = appComponent.component.trackerProvider.get()
        viewModelFactory = AppActivityViewModelFactory(appComponent.createState())
    }

    /**
     * Reading stateViewModel here creates the view model if it has not been created yet.
     */
    override fun getStateViewModel() = stateViewModel
}
