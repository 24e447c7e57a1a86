/*
 * Lists wallets from WalletSelectionViewModel and names the wallet passed as "SELECTED_WALLET" in
 * the toolbar subtitle. setupData must set viewModelFactory before viewModel is first read, or the
 * lateinit access throws. Row taps go to viewModel.selected, and the right toolbar text goes back.
 * Each emitted list is submitted to the adapter.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletSelectionBinding

class WalletSelectionFragment :
    BaseFragment(R.layout.fragment_wallet_selection) {

    private val selectedWallet by lazy { requireArguments().getParcelable<TotalWalletModel>("SELECTED_WALLET") }

    override fun getStateViewModel(): BaseViewModel = viewModel

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: WalletSelectionViewModel by viewModels<WalletSelectionViewModel> { viewModelFactory }

    /**
     * Requires the SELECTED_WALLET argument; if it is missing, this throws when the adapter is
     * first built in onViewCreated.
     */
    private val walletsAdapter by lazy { WalletSelectionAdapter(selectedWallet!!) { viewModel.selected(it) } }

    override fun setupData(injector: AppComponent) {
        val viewModelProvider = injector.walletSelectionComponent()
        tracker = viewModelProvider.appComponent.trackerProvider.get()
        viewModelFactory = viewModelProvider.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentWalletSelectionBinding.bind(view)) {
            walletsRV.adapter = walletsAdapter
            // The subtitle is set only when the argument is present.
            selectedWallet?.run {
                // Colours come from theme attributes, so the subtitle follows the current theme;
                // 12 dp is converted to pixels for the span.
                val colorPrimary = requireContext().resolveThemeAttribute(R.attr.TextAccent).data
                val textBg = requireContext().resolveThemeAttribute(R.attr.CommonWhite).data
                val fontSize = requireContext().dpToPx(12f)
                val subtitleRed =
                    SubtitleStyleSpan(colorPrimary, textBg, fontSize, requireContext())
                val walletName = this.name
                val noOpClickAction = NoOpClickAction
                val message =
                    (requireContext().getString(R.string.Transfer_From_Text) + " " + walletName)
                        .spanBold(walletName, noOpClickAction, subtitleRed)
                toolbar.setSubtitleText(message)
            }
            toolbar.setRightText(getString(R.string.ButtonTitle_Cancel))
            toolbar.setOnRightTextClickListener { viewModel.onBackPressed() }

            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, and each
            // new view registers a fresh observer.
            viewModel.wallets.observe(viewLifecycleOwner, {
                walletsAdapter.submitList(it)
            })
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
