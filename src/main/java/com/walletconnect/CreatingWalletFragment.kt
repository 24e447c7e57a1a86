/*
 * Builds the wallet-creation screen, which has policy text with two tappable links, a network
 * list, and a create button that only the policy switch enables. Tapping create sends
 * EventRequestCreateWallet to the view model. Its n list fills the network adapter, and once that
 * list holds a Wallet the fragment moves to the success screen. Errors from m go to
 * handleTypeErrors. setupData must run before onViewCreated, because the lazy view model reads the
 * lateinit factory on first use.
 */
package com.walletconnect

import kotlin.Unit
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentCreatingWalletBinding

class CreatingWalletFragment : BaseFragment(R.layout.fragment_creating_wallet) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * This is set in setupData. Touching viewModel before then throws, because the lazy delegate
     * reads this field on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<CreatingWalletViewModel> { viewModelFactory }

    /**
     * The adapter is built once per fragment instance on first access, so the same adapter is
     * reattached if the view is recreated.
     */
    private val networkAdapter by lazy {
        WalletNetworkAdapter(NetworkItemsProvider(this@CreatingWalletFragment))
    }

    override fun getStateViewModel(): CreatingWalletViewModel = viewModel

    override fun setupData(context: AppComponent) {
        (context as AppComponent).stateFactory().also {
            tracker = it.component.trackerProvider.get()
            viewModelFactory = AssistedViewModelFactory({ it.createState() }, this@CreatingWalletFragment, this@CreatingWalletFragment.arguments)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentCreatingWalletBinding.bind(view).apply {
            // Without this movement method, taps on the clickable spans below would not reach
            // their click actions.
            descriptionTV.movementMethod = LinkMovementMethod.getInstance()
            val test = getString(R.string.polisySubmitText)
            val color =
                requireContext().resolveThemeAttribute(R.attr.TextAccent).data
            val spannable = test.makeClickableSpan(
                color = color,
                clickableText = getString(R.string.polisySubmitFirstLink),
                onClickAction = {
                    requireContext().openUri(Uri.parse("https://wallet.example/legal/mobile-wallet/privacy_notice.pdf"))
                })
            // This adds the second link to the spannable returned above, so one text carries both
            // links.
            spannable.applyClickSpan(
                color = requireContext().resolveThemeAttribute(R.attr.TextAccent).data,
                clickableText = getString(R.string.polisySubmitSecondLink),
                onClickAction = {
                    requireContext().openUri(Uri.parse("https://wallet.example/legal/mobile-wallet/terms_of_use.pdf"))
                })
            descriptionTV.text = spannable
            networksRV.adapter = networkAdapter
            // Creating is possible only once the policy is accepted.
            createBtn.isEnabled = policySwitch.isChecked
            policySwitch.setOnCheckedChangeListener { _, isChecked ->
                createBtn.isEnabled = isChecked
                // When the switch turns on and the item at position 1 is a ChoiceItem, the first
                // entry is replaced in place with the test-net choice.
                if (isChecked && (viewModel.n.value?.get(1) is ChoiceItem)) {
                    viewModel.n.value?.set(INITIAL_INDEX, ChoiceItem(R.string.creatingWalletTestNetText))
                }
            }
            createBtn.setOnClickListener {
                viewModel.process(EventRequestCreateWallet)
            }

            viewModel.n.observe(viewLifecycleOwner, handleChoiceState())
            viewModel.m.observe(
                viewLifecycleOwner, handleErrorState()
            )
        }
    }

    private fun handleErrorState(): (TypeError?) -> Unit = this@CreatingWalletFragment::handleTypeErrors

    /**
     * Each emitted list replaces the adapter items. If any entry is a Wallet, the text of the last
     * entry is cast to String and put in the success screen's bundle.
     */
    private fun FragmentCreatingWalletBinding.handleChoiceState(): (List<ChoiceItem>) -> Unit = {
        networkAdapter.setItems(it)
        if(it.filterIsInstance<Wallet>().isNotEmpty()) {
            findNavController().navigate(
                R.id.actionCreatingWalletToSuccessCW, SuccessCreatingWalletFragment.createBundle(it.last().text as String)
            )
        }
    }
}
