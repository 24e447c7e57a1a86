/*
 * A single click listener shared by many screens: the integer id picks the branch to run, and arg
 * must be the object that branch casts it to (a fragment, sheet, holder or delegate). Most
 * branches forward the click to a view model, through a navigation call, a dialog or a setter, and
 * then dismiss the sheet where there is one. The swap-direction branch rewrites the swap state
 * directly. Any id without its own branch treats arg as a View callback.
 */
package com.walletconnect

import kotlin.Unit
import android.view.View
import androidx.core.net.toUri
import java.math.BigDecimal
import java.math.RoundingMode
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.domain.NetworkTypeEnum

internal class ActionClickListener2(
    private val id: Int,
    private val arg: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                arg.castAs<ClearTextEndIconDelegate>().apply {
                    editText?.let {
                        it.text?.clear()
                        // The end icon is refreshed after clearing so that it reflects the
                        // now-empty field.
                        updateEndIcon()
                    }
                }
            }
            1 -> {
                arg.castAs<FoundWalletsFragment>().apply { stateViewModel.saveSelectedWallets() }
            }
            2 -> {
                arg.castAs<PinFragment>().apply { stateViewModel.onDigitClicked("1") }
            }
            3 -> {
                arg.castAs<ConnectDAppSheet>().apply {
                    // The flag is set before the connect screen is opened, so the sheet already
                    // counts the connection as handled when navigation happens.
                    delayedConnectionHandled = true
                    walletViewModelProvider.value.also { model ->
                        model.screens.connectScreen(null, null, false, null).also { model.router.navigate(it) }
                    }
                }
            }
            4 -> {
                arg.castAs<ItemHolder>().apply {
                    val data = dataTV
                    // Toggles the data view: a visible view slides out, any other state slides in.
                    if (data.visibility == View.VISIBLE) {
                        data.slideOutToBottom()
                    } else {
                        data.slideInFromBottom()
                    }
                }
            }
            5 -> {
                arg.castAs<TransferRequestFragment>().apply {
                    // The second argument to showDialog is null here and in the NFT address dialog
                    // below.
                    stateViewModel.showDialog(
                        DialogConfig(
                            0,
                            title = R.string.Transfer_WhatIsGas_Text,
                            description = R.string.Transfer_GasDescription_Text,
                            positiveTextResId = R.string.Transfer_OkCool_Button
                        ),
                        null
                    )
                }
            }
            6 -> {
                arg.castAs<AddNftsToVenomFragment>().apply {
                    stateViewModel.showDialog(
                        DialogConfig(
                            1,
                            title = R.string.AddNftScreen_nftAddress_hint,
                            description = R.string.AddNftScreen_nftAddressDescription_Text,
                            positiveTextResId = R.string.Dialog_Button_Ok
                        ),
                        null
                    )
                }
            }
            7 -> {
                arg.castAs<DashboardFragment>().apply {
                    stateViewModel.also { dashboard ->
                        dashboard.selectedWalletState.value?.let { wallet ->
                            dashboard.router.navigate(dashboard.walletScreens.createWalletDetailRoute(null, wallet))
                        }
                    }
                }
            }
            8 -> {
                arg.castAs<CollectionMenuSheet>().apply {
                    // Passes the collection id from the sheet's arguments; getString returns null
                    // if the key is absent.
                    viewModel.toggleCollectionSelection(requireArguments().getString("COLLECTION_ID"))
                    dismiss()
                }
            }
            9 -> {
                arg.castAs<UpdateRequiredFragment>().apply {
                    val uri = "https://play.google.com/store/apps/details?id=com.example.wallet".toUri()
                    requireContext().openLink(uri)
                }
            }
            10 -> {
                arg.castAs<NftPreviewFragment>().apply {
                    viewModel.also { model ->
                        model.walletAddress.value?.also { wallet ->
                            viewModel.nftsLiveData.value?.let { nftList ->
                                val item = if (nftList.size == 1) {
                                    nftList.single()
                                } else {
                                    nftList.firstOrNull { it.tokenId == model.tokenId.value }
                                }
                                item?.also {
                                    val networkApiName = model.selectedNetwork.apiName
                                    model.logEvent(AnalyticsEventLog.sendViewCollectible(it.nftContract, networkApiName))
                                    model.router.navigate(
                                        model.transferScreens.createTokenTransfer("DashboardFragment", wallet, model.selectedNetwork.apiName, nftItem = it)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                arg.castAs<SwapSlippageSheet>().apply {
                    viewModel.setSlippage(BigDecimal("1"))
                    dismiss()
                }
            }
            12 -> {
                arg.castAs<SwapReviewFragment>().apply {
                    stateViewModel.also { swap ->
                        swap.router.navigate(
                            swap.swapScreens.newRequest(
                                swap.sourceToken(),
                                swap.gasModel(),
                                swap.priorityLiveData.value
                            )
                        )
                    }
                }
            }
            13 -> {
                arg.castAs<SwapFragment>().apply {
                    stateViewModel.let { swap ->
                        if (swap.targetCoin != null) {
                            val sourceCoin = swap.sourceCoin
                            val targetCoin = swap.targetCoin
                            // The old output amount becomes the new input amount, but amounts
                            // below DUST_THRESHOLD, or a null amount, become zero.
                            val amount = swap.toTokenAmount?.takeIf { it >= SwapViewModel.DUST_THRESHOLD } ?: BigDecimal.ZERO
                            swap.sourceCoin = targetCoin
                            // Both USD prices are cleared, so the price calculation below always
                            // falls back to the new source coin's usdPrice.
                            swap.sourceUsdPrice = null
                            swap.targetCoin = sourceCoin
                            swap.targetUsdPrice = null
                            swap.tokenAmount = amount
                            // The amount is priced in USD and rounded to cents, e.g. 2.5 tokens at
                            // 1.333 gives 3.3325, which becomes 3.33. A zero amount or a missing
                            // price yields zero.
                            val toPrice = amount.takeIf { it > BigDecimal.ZERO }?.let {
                                (swap.sourceUsdPrice ?: swap.sourceCoin?.usdPrice)?.let { usd ->
                                    it * usd
                                }?.setScale(2, RoundingMode.HALF_UP)
                            } ?: BigDecimal.ZERO
                            swap.tokenUsdAmount = toPrice
                            // The amount and its USD value are published together as one pair
                            // before the swap info is refreshed.
                            swap.mutableAmountPair.value = swap.tokenAmount to toPrice
                            swap.postSwapInfo()
                        }
                    }
                }
            }
            14 -> {
                arg.castAs<TransactionStatusFragment>().apply {
                    viewModel.also { status ->
                        val context = requireContext()
                        // Status polling is stopped before leaving the screen.
                        status.statusJob?.cancel()
                        status.router.backTo(status.backScreen)
                        val scanUrl = NetworkTypeEnum.findByApiName(status.networkApiName).run {
                            // Venom-group networks use a fixed explorer prefix per network, and
                            // any other Venom network gets an empty prefix, so only the hash is
                            // opened. All other networks take their prefix from getScanUrl.
                            if (networkGroup == AddressTypeEnum.VENOM) {
                                when(this) {
                                    NetworkTypeEnum.VENOM -> "https://everscan.io/messages/"
                                    NetworkTypeEnum.VENOM_T -> "https://testnet.venomscan.com/messages/"
                                    else -> ""
                                }
                            } else this.getScanUrl(isTokenAddress = false)
                        }
                        // The transaction hash is appended directly to the prefix, so the prefix
                        // must end in a separator.
                        val uri = "$scanUrl${status.txHash}".toUri()
                        context.openLink(uri)
                    }
                }
            }
            15 -> {
                arg.castAs<TransactionSpeedSheet>().apply {
                    viewModel.setPriority(PriorityEnum.LOW)
                    dismiss()
                }
            }
            16 -> {
                arg.castAs<WalletImportFragment>().apply {
                    stateViewModel.onImportClicked()
                }
            }
            else -> {
                // Any other id, including negative ones, needs arg to be a (View) -> Unit, which
                // receives the clicked view.
                arg.castAs<(View) -> Unit>().invoke(v)
            }
        }
    }
}
