package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.github.terrakok.cicerone.Screen
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.databinding.FragmentNftReviewTransactionBinding

/**
 * Review screen of an NFT send (transferScreens.createNftTransfer): the NFT and quantity, both
 * addresses and the fee; send asks for the PIN, whose success sends the NFT.
 */
class NftReviewTransactionFragment :
    BaseViewModelFragment<TransactionFormViewModel>(R.layout.fragment_nft_review_transaction) {

    /** Assigned in setupData, before the lazy viewModel is first read. */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: TransactionFormViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel(): TransactionFormViewModel = viewModel

    override fun setupData(injector: AppComponent) {
        val component = injector.viewModelProvider()
        tracker = component.component.trackerProvider.get()
        viewModelFactory = component.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNftReviewTransactionBinding.bind(view)
        val fromScreen = object : Screen { override val screenKey = viewModel.fromScreenKey.value }

        binding.nftNameTV.text = viewModel.selectedNft.name
        binding.nftSubtitleTV.text = viewModel.selectedNft.collection.name
        binding.quantityTV.text = viewModel.quantity.value.toString()
        binding.walletNameTV.text = viewModel.selectedWallet.name
        binding.walletAddressTV.text = viewModel.selectedWallet.walletAddress
        binding.recipientTV.text = viewModel.selectedContact.address

        binding.toolbar.setOnRightTextClickListener { viewModel.router.backTo(fromScreen) }
        binding.sendBtn.setOnClickListener { viewModel.onSendClick(false) }

        viewModel.fee.observe(viewLifecycleOwner) { (gas, network) ->
            val fee = if (network.networkGroup == AddressTypeEnum.VENOM) gas.toDecimals(network).first else gas.maxFeeEth
            binding.feeValueTV.text = getString(R.string.amount_format, fee.toPlainString(), network.currency)
        }
        // Posted when the PIN is enabled: sending is allowed.
        viewModel.completion.observe(viewLifecycleOwner) { binding.sendBtn.isEnabled = true }
        // A fee above the coin balance (or no fee) blocks the send.
        viewModel.networkState.observe(viewLifecycleOwner) { (error, _) -> binding.sendBtn.isEnabled = !error }
        // The NFT is sent and saved as pending: the flow leaves for the screen it started from.
        viewModel.done.observe(viewLifecycleOwner) { viewModel.router.backTo(fromScreen) }
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") { viewModel.onSendClick(true) }
        viewModel.calculateGas()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
