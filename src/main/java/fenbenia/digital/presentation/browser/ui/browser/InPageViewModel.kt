/*
 * Connects an in-app web page to the user's EVM and Venom wallets. Requests reach handleRequest
 * from two sources: the page, through the postMessage JavaScript interface, and the repository's
 * Venom and EVM flows. handleRequest turns each WalletConnectEvent into a router screen, a bottom
 * sheet, a dialog or a one-shot string sent back to the page. Two collectors started in init keep
 * evmWallet and venomWallet in step with the stored wallets and the selection, and notify the
 * current page when either account changes. Every branch reads currentUrl as the dApp origin, so
 * requests handled while it is still empty carry an empty origin.
 */
package fenbenia.digital.presentation.browser.ui.browser

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.walletconnect.BaseViewModel
import com.walletconnect.BrowserRepository
import com.walletconnect.WalletConnectEvent
import com.walletconnect.BrowserScreens
import com.walletconnect.DialogParams
import com.walletconnect.GlobalVenomSubscription
import androidx.lifecycle.MutableLiveData
import com.walletconnect.Router
import com.walletconnect.SelectedWalletRepository
import com.walletconnect.SingleLiveEvent
import com.walletconnect.TotalWalletModel
import com.walletconnect.TransactionData
import com.walletconnect.InPageFormatDAppResultCoroutine
import com.walletconnect.WalletMappers
import com.walletconnect.WalletRepository
import com.walletconnect.extractFirstMatch
import com.walletconnect.removeAllSubscriptions
import com.walletconnect.toAsset
import com.walletconnect.toNetwork
import com.walletconnect.toTransaction
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import java.math.BigInteger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * router is only handed to BaseViewModel; handleRequest reaches it through router::navigateTo.
 */
class InPageViewModel(
    router: Router,
    val browserRepository: BrowserRepository,
    private val browserScreens: BrowserScreens,
    val selectedWalletRepository: SelectedWalletRepository,
    val venomSubscriptionHandler: GlobalVenomSubscription,
    val walletRepository: WalletRepository
) : BaseViewModel(router) {

    /**
     * Whole page address given to screens; change notifications and EVM account replies get only
     * its extractFirstMatch result.
     */
    var currentUrl: String = ""
    /**
     * Last account seen per network group, compared by apiId to decide whether the page must hear
     * of a switch; null means no wallet of that group was selected.
     */
    private var evmWallet: TotalWalletModel? = null
    private var venomWallet: TotalWalletModel? = null

    /**
     * One-shot strings meant for the web view: connection addresses and notification JSON are
     * pushed here instead of opening a screen.
     */
    private val mutableUrl = SingleLiveEvent<String>()
    val url = mutableUrl

    /**
     * Carries the fragment built for a RequestWithFlag event.
     */
    private val mutableBottomSheet = SingleLiveEvent<DialogFragment>()
    val bottomSheet = mutableBottomSheet

    /**
     * Pairs the dialog text with the wallet it reports, so the observer can show both together.
     */
    private val mutableDialog = SingleLiveEvent<Pair<DialogParams, TotalWalletModel>>()
    val dialog = mutableDialog

    /**
     * Plain LiveData keeps its latest value, so an observer attaching later still receives the
     * current wallet.
     */
    private val mutableSelectedWallet = MutableLiveData<TotalWalletModel>()
    val selectedWallet = mutableSelectedWallet

    init {
        // Reacts to every change of the stored wallet list; the mapped list itself is unused and
        // only triggers a reread of the per-group wallets from selectedWalletRepository.
        launchTracked {
            withIoContext {
                walletRepository.getWallets()
                    .map { it.map(WalletMappers::toTotalWalletModel) }
                    .collectLatest {
                        val evm = selectedWalletRepository.walletFor(AddressTypeEnum.EVM)
                            ?.let(WalletMappers::toTotalWalletModel)
                        val venom = selectedWalletRepository.walletFor(AddressTypeEnum.VENOM)
                            ?.let(WalletMappers::toTotalWalletModel)
                        // Example: EVM apiId 3 unchanged but Venom going from null to 5 makes the
                        // comparison false, so both fields are replaced and one notification is
                        // sent.
                        if (!(evmWallet?.apiId == evm?.apiId &&
                                venomWallet?.apiId == venom?.apiId)
                        ) {
                            evmWallet = evm?.copyTokens()
                            venomWallet = venom?.copyTokens()

                            // The cache now holds the change, so the selection collector below will
                            // find none: the accounts are resynced here.
                            browserRepository.sendChangeWalletNotifications(currentUrl.extractFirstMatch())
                        }
                    }
            }
        }

        launchTracked {
            withIoContext {
                // filterNotNull drops emissions without a selection, so the dialog and
                // selectedWallet change only for an actual wallet.
                selectedWalletRepository.getSelectedWalletFlow()
                    .filterNotNull()
                    .map(WalletMappers::toTotalWalletModel)
                    .collectLatest { selectedWallet ->
                        val evm = selectedWalletRepository.walletFor(AddressTypeEnum.EVM)
                            ?.let(WalletMappers::toTotalWalletModel)
                        val venom = selectedWalletRepository.walletFor(AddressTypeEnum.VENOM)
                            ?.let(WalletMappers::toTotalWalletModel)
                        // The condition holds when both apiIds match, so the notification below
                        // fires only when at least one group's account differs.
                        val hasChanges =
                            evmWallet?.apiId == evm?.apiId && venomWallet?.apiId == venom?.apiId
                        if (!hasChanges) {
                            evmWallet = evm?.copyTokens()
                            venomWallet = venom?.copyTokens()
                            browserRepository.sendChangeWalletNotifications(currentUrl.extractFirstMatch())
                        }
                        // LiveData values are set with setValue, which must run on the main
                        // thread, hence the switch from the IO context.
                        withMainContext { if (selectedWallet.isWatchOnly()) {
                            // Prefer the wallet of the same network group, then the other one
                            val changedWallet = when (selectedWallet.network.networkGroup) {
                                // Example: a watch-only EVM selection with no EVM account falls
                                // back to the Venom account, and to itself if neither exists; the
                                // same wallet goes to the dialog and to selectedWallet.
                                AddressTypeEnum.EVM -> evm ?: venom ?: selectedWallet
                                AddressTypeEnum.VENOM -> venom ?: evm ?: selectedWallet
                                else -> throw Exception()
                            }
                            mutableDialog.value = Pair(
                                DialogParams(
                                    dialogId = 0,
                                    dialogTitleId = R.string.walletChangedText,
                                    dialogMessage = R.string.walletChangedToNotReadOnlyText,
                                    positiveButton = R.string.Dialog_Button_Ok
                                ), changedWallet
                            )
                            mutableSelectedWallet.value = changedWallet
                        } else mutableSelectedWallet.value = selectedWallet }
                    }
            }
        }

        launchTracked {
            withIoContext {
                // collectLatest cancels the handling of the previous request when a new one
                // arrives, which also stops a FlowTransactionRequest that is still collecting;
                // Venom requests are tagged with the provider name everscale.
                browserRepository.getVenomFlow().collectLatest {
                    handleRequest(it, "everscale")
                }
            }
        }

        launchTracked {
            withIoContext {
                // Same pattern for EVM requests, tagged ethereum.
                browserRepository.getEvmFlow().collectLatest {
                    handleRequest(it, "ethereum")
                }
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun postMessage(provider: String, json: String) {
        // A request that submitInPageRequest cannot turn into a WalletConnectEvent arrives as null and ends
        // in the no-op branch.
        launchTracked {
            withIoContext {
                handleRequest(
                    browserRepository.submitInPageRequest(provider, json, currentUrl),
                    provider
                )
            }
        }
    }

    /**
     * Most branches build a screen for the final navigation line; branches that yield null either
     * handle the request themselves or ignore it. Callers run this on the IO context, which is why
     * writes to LiveData here are wrapped in withMainContext.
     */
    suspend fun handleRequest(request: WalletConnectEvent?, provider: String) {
        val screen = when (request) {
            is WalletConnectEvent.FlowTransactionRequest -> {
                // Suspends until the event's flow completes, handing each value to
                // InPageFormatDAppResultCoroutine on the main thread; a newer value cancels an
                // unfinished one.
                request.flow.collectLatest {
                    withMainContext { InPageFormatDAppResultCoroutine(this@InPageViewModel, request, provider)(it) }
                }
                null
            }
            is WalletConnectEvent.VenomExternalMessageRequest -> {
                // This screen is given a zero balance rather than one read from a wallet.
                val balance = BigInteger.ZERO
                browserScreens.createVenomMessageRequest(
                    data = TransactionData(
                        request.senderAddress, request.requestDto?.recipient, null, null, null, null, null, balance, null
                    ),
                    requestId = request.requestId.toString(),
                    network = provider,
                    dAppUrl = currentUrl,
                    methodName = request.methodName,
                    needsApproval = request.isInternal,
                    params = request.params,
                    payload = Gson().toJson(request.requestDto?.payload)
                )
            }
            is WalletConnectEvent.TransferRequest ->
                browserScreens.createVenomMessageRequest(
                    data = request.request.toTransaction(),
                    requestId = request.requestId.toString(),
                    network = provider,
                    dAppUrl = currentUrl,
                    methodName = request.network,
                    needsApproval = false,
                    payload = request.request.data.orEmpty()
                )
            is WalletConnectEvent.VenomSendMessageRequest -> {
                // The public key is passed in the payload slot of the screen.
                browserScreens.createVenomMessageRequest(
                    data = request.requestDto.toTransaction(request.senderAddress),
                    requestId = request.requestId.toString(),
                    network = provider,
                    dAppUrl = currentUrl,
                    methodName = request.methodName,
                    needsApproval = request.needsApproval,
                    payload = request.publicKey
                )
            }
            is WalletConnectEvent.TransferWithId ->
                browserScreens.createTransactionRequest(
                    data = request.request.toTransaction(),
                    requestId = request.requestId.toString(),
                    network = provider,
                    dAppUrl = currentUrl
                )
            is WalletConnectEvent.VenomMessageRequest -> {
                // recipientName carries the payload serialized to JSON, or null when the request
                // has none.
                browserScreens.createTransactionRequest(
                    data = request.requestDto.toTransaction(),
                    requestId = request.requestId.toString(),
                    network = provider,
                    dAppUrl = currentUrl,
                    needsApproval = request.needsApproval,
                    balance = null,
                    recipientName = request.requestDto.payload?.let { Gson().toJson(it) }
                )
            }
            is WalletConnectEvent.SignRequest ->
                browserScreens.createSignTransaction(
                    chainId = request.chainId,
                    data = request.data,
                    requestId = request.requestId.toString(), network = provider,
                    dAppUrl = currentUrl,
                    fromName = request.fromAddress.orEmpty(),
                    toName = request.toAddress.orEmpty(),
                    signers = request.signers.orEmpty(),
                    message = request.screenType
                )
            is WalletConnectEvent.WatchAssetRequest ->
                browserScreens.createAddChainRequest(
                    data = request.asset.toAsset(),
                    requestId = request.requestId.toString(),
                    network = provider,
                    dAppUrl = currentUrl,
                )
            is WalletConnectEvent.AddChainRequest ->
                browserScreens.createConfirmRequest(
                    requestId = request.requestId.toString(),
                    networkId = provider,
                    data = request.newNetwork.toNetwork(),
                    dAppUrl = currentUrl
                )
            is WalletConnectEvent.NetworkRequest ->
                browserScreens.createPermissionRequest(
                    data = request.network, requestId = request.requestId,
                    networkId = provider,
                    dAppUrl = currentUrl
                )
            is WalletConnectEvent.NetworkSwitch ->
                browserScreens.createSwitchNetwork(
                    chainName = request.chainName,
                    network = provider,
                    data = request.network,
                    dAppUrl = currentUrl,
                    needsApproval = request.switchAllowed
                )
            is WalletConnectEvent.RequestById ->
                browserScreens.createTokenRequest(
                    requestId = request.requestId,
                    network = provider,
                    flag = true
                )
            is WalletConnectEvent.RequestWithFlag -> {
                // Shown as a bottom sheet rather than pushed through the router, so the null
                // result below skips navigation.
                withMainContext { mutableBottomSheet.value = browserScreens.createBrowserFragment(
                    requestId = request.requestId.toString(),
                    networkName = provider,
                    dAppUrl = currentUrl,
                    data = request.flag
                ) }
                null
            }
            is WalletConnectEvent.ConnectionInfo -> {
                // Returning here also skips navigation, so a ConnectionInfo without an address
                // produces no reply and no dialog.
                val address = request.address ?: return
                // The reply goes to the page on the main thread before the dialog is shown.
                withMainContext { mutableUrl.value = address }
                // No wallet is attached to this dialog; title and message come from the event's
                // chainId and requestCode.
                showDialog(
                    DialogParams(
                        dialogId = 0,
                        dialogTitleId = request.chainId,
                        dialogMessage = request.requestCode,
                        positiveButton = R.string.Dialog_Button_Ok
                    ), null
                )
                null
            }
            is WalletConnectEvent.WebNotification -> {
                // A notification without JSON is dropped the same way, before anything reaches the
                // page.
                val json = request.json ?: return
                withMainContext { mutableUrl.value = json }
                null
            }
            is WalletConnectEvent.EmptyRequest -> null
            else -> null
        }
        // Only screens reach the router; each null result ends here without navigation.
        screen?.let(router::navigateTo)
    }

    fun onCancelClick(url: String?, provider: String?) {
        // A cancel without both a URL and a provider is ignored, since no rejection can be built
        // from it.
        if (url.isNullOrEmpty() || provider.isNullOrEmpty()) return
        launchTracked {
            withIoContext {
                // The rejection goes through handleRequest as well, so whatever event
                // buildRejectedResponse returns is dispatched like any other request.
                val result = browserRepository.buildRejectedResponse(url, provider)
                handleRequest(result, provider)
            }
        }
    }

    /**
     * The connect sheet's answer: eth_requestAccounts gets the address, a permissions request (or a
     * Venom one) gets its permissions.
     */
    fun accept(requestId: String?, address: String, provider: String, isFromPermissions: Boolean) {
        launchTracked {
            withIoContext {
                // Only a plain ethereum connect takes the EVM path; Venom and permission requests
                // go to onWalletSelected with the id parsed as a BigInteger.
                val result = if (provider == "ethereum" && !isFromPermissions) {
                    // first throws NoSuchElementException if no wallet in the current list has
                    // this address, so the address must come from a stored wallet.
                    val wallet = walletRepository.getWallets().value.first { it.walletAddress == address }
                    browserRepository.handleEvmRequest(currentUrl.extractFirstMatch(), requestId!!, wallet) as WalletConnectEvent
                } else browserRepository.onWalletSelected(address, requestId!!.toBigInteger(), provider, currentUrl)
                handleRequest(result, provider)
            }
        }
    }

    /** A newly started page ends the subscriptions of the previous page's Venom session. */
    fun launchExitInPage() {
        // Runs as a tracked coroutine, so the removal does not block the caller.
        launchTracked { removeAllSubscriptions() }
    }
}
