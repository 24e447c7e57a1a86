package com.walletconnect

import android.view.View
import androidx.lifecycle.Observer
import java.math.BigDecimal
import fenbenia.digital.data.dto.nft.MintingModel

/** Fills the wallet header: name, address, network icon, and the send/deposit buttons. */
class DetailsBinder(private val binding: WalletDetailsBinding, private val fragment: WalletDetailsFragment) : Observer<TotalWalletModel> {
    override fun onChanged(value: TotalWalletModel) = with(binding) {
        walletAddressTV.text = value.name
        selectedAddressTV.text = value.walletAddress
        networkIV.setImageResource(value.network.walletIcon)
        sendButton.setOnClickListener { fragment.getStateViewModel().openSend(value) }
        depositButton.setOnClickListener { fragment.getStateViewModel().openDeposit(value, fragment.childFragmentManager) }
        // The wallet menu: share, copy address, send, deposit.
        optionsIV.setOnClickListener(ClickHandler(fragment, value, 2))
    }
}

/** Shows the wallet's total in USD. */
class TotalBalanceBinder(private val binding: WalletDetailsBinding) : Observer<BigDecimal> {
    override fun onChanged(value: BigDecimal) {
        binding.usdBalanceTV.text = "$" + value.toPlainString().formatDecimal(2).padDecimals()
    }
}

/** Shows the rows; only the custom tokens (not in the standard indexes) can be swiped away. */
class TokensBinder(private val binding: WalletDetailsBinding, private val fragment: WalletDetailsFragment) :
    Observer<Pair<List<WalletDetailsItem>, List<Int>>> {
    override fun onChanged(value: Pair<List<WalletDetailsItem>, List<Int>>) {
        fragment.tokenAdapter.nonMovablePositions = value.second
        fragment.detailsAdapter.submitList(value.first)
        fragment.dismissProgress()
    }
}

/** Shows the mint button while the wallet has a reward to mint. */
class MintingBinder(private val binding: WalletDetailsBinding, private val fragment: WalletDetailsFragment) :
    Observer<Pair<TotalWalletDto, MintingModel>?> {
    override fun onChanged(value: Pair<TotalWalletDto, MintingModel>?) {
        binding.mintVG.visibility = if (value != null) View.VISIBLE else View.GONE
        binding.mintBtn.setOnClickListener {
            value?.let { fragment.getStateViewModel().launchTracked { MintClickCoroutine(fragment.getStateViewModel(), it)() } }
        }
    }
}

/** Reports the wallet screen each time its tab is selected. */
class SelectedTabBinder(private val binding: WalletDetailsBinding, private val fragment: WalletDetailsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value != 0) return
        fragment.getStateViewModel().walletDetailsData.value?.let {
            fragment.getStateViewModel().trackScreen(it.network.apiName, it.isWatchOnly(), it.position, it.position, it.tokens.size)
        }
    }
}
