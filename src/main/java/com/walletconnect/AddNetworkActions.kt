package com.walletconnect

import android.view.View
import kotlin.Unit
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentAddNetworkBinding

/**
 * Screens' buttons by case: 1 is AddNetworkFragment's Create (the wallet on the requested network, under the entered label);
 * 8 is CustomSlippageFragment's slippage label, which explains slippage.
 */
class IndexedClickListener(private val case: Int, private val fragment: BaseFragment, private val binding: FragmentAddNetworkBinding? = null) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (case == 1) (fragment as AddNetworkFragment).getStateViewModel().run { launchTracked { CreateWalletLambda(this, binding!!.labelET.text.toString())() } }
        if (case == 8) fragment.getStateViewModel().showDialog(DialogParams(0, R.string.SwapReview_Info_Title_Slippage,
            dialogMessage = R.string.SwapReview_Info_Message_Slippage, positiveButton = R.string.Transfer_OkCool_Button), null)
    }
}

/**
 * The network was added: the page gets the wallet added on it (NEW_NETWORK_ADDED_RESULT), and the screen closes. The wallet is
 * looked up as CreateWalletLambda selected it: the selection itself may still be overwritten by the wallet list's observer.
 */
class NetworkEventsAction(private val fragment: AddNetworkFragment) : (Unit) -> Unit {
    override fun invoke(event: Unit) {
        val args = fragment.requireArguments()
        val viewModel = fragment.getStateViewModel()
        viewModel.launchTracked {
            val wallet = viewModel.walletRepository.getWallets().value.firstOrNull {
                it.networkType == viewModel.getSelectedNetwork() && it.walletAddress == viewModel.mutableWallet.value?.walletAddress
            }?.let(WalletMappers::toTotalWalletModel)
            fragment.setResult(NetworkAddress(args.getString("PROVIDER"), args.getString("REQUEST_ID")?.toBigIntegerOrNull(), wallet), "NEW_NETWORK_ADDED_RESULT")
            viewModel.onBackPressed()
        }
    }
}

/** The wallet the network is added for. */
class WalletChangedAction(private val binding: FragmentAddNetworkBinding) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) {
        binding.walletView.setData(wallet)
    }
}
