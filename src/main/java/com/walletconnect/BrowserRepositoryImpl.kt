/*
 * Turns JSON-RPC requests from a web page's injected wallet providers into WalletConnectEvent
 * results, and builds the reply strings sent back once the user has decided. submitInPageRequest
 * is the entry point: it validates and parses the request, looks up the stored dApp connection and
 * the selected wallet for that provider, then hands off to formatEVMRequest or formatVENOMRequest.
 * Each returns either a finished WebNotification for the page or an event asking the UI to prompt
 * the user. After the prompt, the UI calls onWalletSelected, signWithProvider, the send methods or
 * the build*Response methods to produce the final answer. One EVM handler and one Venom handler
 * are built per instance and share the dApp store, and their flows plus two local shared flows
 * carry asynchronous messages.
 */
package com.walletconnect

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.browser.EvmMethodsEnum
import fenbenia.digital.data.dto.browser.InPageRequestDto
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import fenbenia.digital.data.dto.browser.VenomMethodsEnum
import fenbenia.digital.data.dto.browser.params.TransferRequestDto
import fenbenia.digital.data.dto.browser.params.WatchAssetParamDto
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto
import fenbenia.digital.data.dto.browser.results.CaveatDto
import fenbenia.digital.data.dto.browser.results.GetStateResultDto
import fenbenia.digital.data.dto.browser.results.PermissionsResultDto
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.dto.browser.results.venom.VenomAddAssetResponseDto
import fenbenia.digital.data.dto.browser.results.venom.VenomMessageStatusUpdatedDto
import fenbenia.digital.data.dto.browser.results.venom.VenomSendExternalMessageResponseDto
import fenbenia.digital.data.dto.browser.results.venom.VenomTransactionResponseDto
import fenbenia.digital.data.entities.DAppEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most constructor dependencies are only passed on to the two handlers built below, and only
 * rpcClient, dAppRepository and walletStore are kept as fields. The dApp records in dAppRepository
 * are keyed by site domain plus provider string ("ethereum" or "everscale"). They act as the
 * connection state that every restricted method checks.
 */
class BrowserRepositoryImpl(
    private val rpcClient: BrowserDataSource,
    stringCodec: StringCodec,
    nekotonContext: VenomDataSource,
    customTokenStore: CustomTokenStore,
    private val dAppRepository: ConfigProvider,
    tokenContractSyncer: TokenContractSyncer,
    localStorage: LocalStorage,
    private val walletStore: SelectedWalletRepository,
    walletGeneratorRepository: WalletGeneratorRepository,
    walletRepository: WalletRepository,
    globalVenomSubscription: GlobalVenomSubscription,
    clockFactory: ClockFactory,
    venomStorage: VenomStorage,
) : BrowserRepository {
    /**
     * Handles EVM actions that need more than a one-line reply, such as chain add and switch,
     * account requests, signing and wallet-change notifications. Its chainNamespace is used as the
     * reply namespace for most EVM results.
     */
    private val evmHandler = EVMInPageRepositoryImpl(
        walletRepository, dAppRepository
    )
    /**
     * Handles all Venom provider methods. Its eventFlow, origin and jsonMapper are also used
     * directly by this class to push asynchronous notifications to the page.
     */
    private val venomHandler = VenomInPageRepositoryImpl(
        nekotonContext = nekotonContext,
        venomStorage = venomStorage,
        configProvider = dAppRepository,
        globalVenomSubscription = globalVenomSubscription,
        tokenContractSyncer = tokenContractSyncer,
        localStorage = localStorage,
        customTokenStore = customTokenStore,
        clockFactory = clockFactory,
        walletRepository = walletRepository,
        walletGeneratorRepository = walletGeneratorRepository,
        stringCodec = stringCodec
    )
    /**
     * Has no replay and no buffer, so emitMessage drops a value when nothing is collecting. When
     * collectors exist, it suspends until each one has received the value.
     */
    private val messageFlow = MutableSharedFlow<String>()
    /**
     * getMessageFlow returns this, so callers collect the same flow that emitMessage feeds.
     */
    private val messageFlowView = messageFlow
    /** Addresses opened from other screens (Discover); the last one is replayed to a browser created later. */
    private val searchQueries = MutableSharedFlow<String>(replay = 1)

    /**
     * Called when a wallet is deleted. For each provider whose selected wallet is now gone, it
     * removes the stored connection record for the domain so that the site counts as disconnected.
     */
    override suspend fun removeDAppIfLastWalletRemoved(domain: String) {
        val ethWallet = walletStore.walletFor(AddressTypeEnum.EVM)
        val venomWallet = walletStore.walletFor(AddressTypeEnum.VENOM)
        // The EVM and Venom checks are independent: if only the EVM wallet is missing, only the
        // "ethereum" record for the domain is deleted, and the "everscale" one stays.
        if (ethWallet == null) dAppRepository.getDApp(domain, "ethereum")?.let {
            dAppRepository.deleteDApp(it)
        }
        if (venomWallet == null) dAppRepository.getDApp(domain, "everscale")?.let {
            dAppRepository.deleteDApp(it)
        }
    }

    /**
     * Produces the answer for one EVM request. params is the raw JSON text of the request's params
     * field, and requestJson is the whole request body. Plain node RPC methods are proxied
     * straight to the network. All other methods first pass a gate on dApp connection and wallet
     * presence, then branch on the parsed method. Each branch either returns a ready reply string
     * or an event that makes the UI ask the user.
     */
    override suspend fun formatEVMRequest(
        dApp: DAppEntity?,
        selectedWallet: TotalWalletDto?,
        params: String,
        inPageRequest: InPageRequestDto,
        provider: String,
        url: String,
        requestJson: String
    ): WalletConnectEvent {
        return when {
            // This branch runs before the permission gate, so forwarded node methods need neither
            // a connected dApp nor a selected wallet. They go to the ETH network URL when no
            // wallet is selected.
            EthRpcMethods.methods.contains(inPageRequest.method) -> {
                val networkType = selectedWallet?.networkType ?: NetworkTypeEnum.ETH
                // The untouched request body is sent to the node. A null reply is replaced by a
                // JSON-RPC -32603 (internal error) response, so the page always gets an answer for
                // its id.
                val rpcResult =
                    rpcClient.sendRpcRequest(networkType.url, requestJson)
                        ?: InPageMessageBuilder.buildErrorResponseFrom(
                            -32603, inPageRequest.id, provider
                        )
                // The node's JSON is spliced unquoted into the page-side receive call, together
                // with the provider name.
                WalletConnectEvent.WebNotification("__fenbenia_receive(\"$provider\",$rpcResult)")
            }

            else -> {
                // Unknown method names resolve to NONE, which is allowed without a wallet and
                // answered with -32601 (method not found) at the end of the when.
                val method = EvmMethodsEnum.fromString(inPageRequest.method)
                // These methods must work before any wallet exists or before the site is
                // connected, because they either report state or start the connect, add-chain or
                // watch-asset flow that shows its own prompt.
                val noWalletAllowedMethods = listOf(
                    EvmMethodsEnum.GET_STATE,
                    EvmMethodsEnum.NET_VERSION,
                    EvmMethodsEnum.ADD_ETH_CHAIN,
                    EvmMethodsEnum.ETH_REQUEST_ACCOUNTS,
                    EvmMethodsEnum.WALLET_REQUEST_PERMISSIONS,
                    EvmMethodsEnum.SWITCH_ETH_CHAIN,
                    EvmMethodsEnum.WALLET_WATCH_ASSET,
                    EvmMethodsEnum.NONE
                )
                // A request is rejected with 4100 (unauthorized in the provider error codes) in
                // two cases: the method is restricted and the site has no stored connection, or no
                // wallet is selected and the method is not in the list above. Every branch of the
                // following when that lies outside that list can therefore rely on selectedWallet
                // being non-null.
                if ((method.isRestricted && dApp == null) || (selectedWallet == null && !(method in noWalletAllowedMethods))) {
                    val rejected = InPageMessageBuilder.buildErrorResponseFrom(
                        4100, inPageRequest.id, provider
                    )
                    WalletConnectEvent.WebNotification(rejected)
                } else {
                    when (method) {
                        EvmMethodsEnum.GET_STATE -> {
                            // Accounts are exposed only when the site is connected and a wallet
                            // with a non-null address is selected. In every other case the page
                            // sees an empty list, while still getting the chain id and network
                            // version.
                            val isConnected = dApp != null
                            val networkType = selectedWallet?.networkType ?: NetworkTypeEnum.ETH
                            val accounts =
                                if (isConnected && selectedWallet != null) selectedWallet.walletAddress?.let {
                                    listOf(
                                        it
                                    )
                                } ?: emptyList() else emptyList()
                            // When no wallet is selected, the chain id and network version fall
                            // back to those of NetworkTypeEnum.ETH.
                            val getStateResult = GetStateResultDto(
                                accounts = accounts,
                                chainId = networkType.getChainIdAsHex(),
                                networkVersion = networkType.networkVersion.toString()
                            )

                            val response = InPageMessageBuilder.buildSuccessResponseFrom(
                                data = getStateResult,
                                id = inPageRequest.id,
                                namespace = evmHandler.chainNamespace
                            )
                            WalletConnectEvent.WebNotification(response)
                        }

                        // Three outcomes are possible. With a wallet but no connection, the UI is
                        // asked to approve the connection (RequestWithFlag with false). With a
                        // connection, the address is returned at once. With no wallet, the page
                        // gets 4001 and the UI shows a "wallet needed" notice.
                        EvmMethodsEnum.ETH_REQUEST_ACCOUNTS -> {
                            if (dApp == null && selectedWallet != null) {
                                WalletConnectEvent.RequestWithFlag(inPageRequest.id, false)
                            } else if (selectedWallet != null) {
                                val response = InPageMessageBuilder.buildSuccessResponseFrom(
                                    listOf(selectedWallet.walletAddress),
                                    inPageRequest.id,
                                    provider
                                )
                                WalletConnectEvent.WebNotification(response)
                            } else {
                                val error = InPageMessageBuilder.buildErrorResponseFrom(
                                    4001,
                                    inPageRequest.id,
                                    provider
                                )
                                WalletConnectEvent.ConnectionInfo(
                                    error,
                                    R.string.BrowserScreen_EVMWalletNeeded_Title,
                                    R.string.BrowserScreen_EVMWalletNeededToConnect_Text
                                )
                            }
                        }

                        // With no wallet selected, the page is refused with 4001 and the UI shows
                        // a notice. Otherwise, parsing and validating the chain parameters is left
                        // to the EVM handler.
                        EvmMethodsEnum.ADD_ETH_CHAIN -> {
                            if (selectedWallet == null) WalletConnectEvent.ConnectionInfo(
                                InPageMessageBuilder.buildErrorResponseFrom(
                                    4001,
                                    inPageRequest.id,
                                    provider
                                ), R.string.BrowserScreen_EVMWalletNeeded_Title, R.string.BrowserScreen_EVMWalletNeededToAddWallet_Text
                            )
                            else evmHandler.addEthereumChain(
                                params,
                                inPageRequest,
                                selectedWallet
                            )
                        }

                        // Uses the same wallet check as adding a chain, with a different notice
                        // text. The handler receives the provider so that it can answer the page
                        // itself.
                        EvmMethodsEnum.SWITCH_ETH_CHAIN -> {
                            if (selectedWallet == null) WalletConnectEvent.ConnectionInfo(
                                InPageMessageBuilder.buildErrorResponseFrom(
                                    4001,
                                    inPageRequest.id,
                                    provider
                                ), R.string.BrowserScreen_EVMWalletNeeded_Title, R.string.BrowserScreen_EVMWalletNeededToChangeWallet_Text
                            )
                            else evmHandler.onSwitchNetworkEvent(
                                params, inPageRequest, provider, selectedWallet
                            )
                        }

                        EvmMethodsEnum.WALLET_WATCH_ASSET -> {
                            if (selectedWallet == null) WalletConnectEvent.ConnectionInfo(
                                InPageMessageBuilder.buildErrorResponseFrom(
                                    4001,
                                    inPageRequest.id,
                                    provider
                                ), R.string.BrowserScreen_EVMWalletNeeded_Title, R.string.BrowserScreen_EVMWalletNeededToChangeWallet_Text
                            )
                            else {
                                try {
                                    // Any failure, whether a Gson parse error, a cast, or the
                                    // isValid check below, lands in the catch and becomes -32602
                                    // (invalid params).
                                    val asset = Gson().fromJson(
                                        params,
                                        WatchAssetParamDto::class.java
                                    ) as WatchAssetParamDto
                                    if (!asset.isValid()) throw Exception()
                                    // Token addresses are compared without regard to case. If the
                                    // wallet already holds the token, the page is told it
                                    // succeeded with no prompt. Otherwise a WatchAssetRequest asks
                                    // the user.
                                    val tokenAlreadyExists =
                                        selectedWallet.tokens.map { it.tokenAddress }
                                            .find { it.equals(asset.options?.address, true) }
                                    if (tokenAlreadyExists != null) {
                                        buildAddAssetResponse(provider, inPageRequest.id)
                                    } else WalletConnectEvent.WatchAssetRequest(
                                        asset, inPageRequest.id
                                    )
                                } catch (e: Exception) {
                                    WalletConnectEvent.WebNotification(
                                        InPageMessageBuilder.buildErrorResponseFrom(
                                            -32602,
                                            inPageRequest.id,
                                            provider
                                        )
                                    )
                                }
                            }
                        }

                        // With a wallet but no connection, the connect prompt is started with the
                        // flag set to true, which separates it from the eth_requestAccounts path.
                        // An already connected site is answered only when params is exactly the
                        // compact text [{"eth_accounts":{}}]. The same request with added
                        // whitespace or other permissions gets -32602.
                        EvmMethodsEnum.WALLET_REQUEST_PERMISSIONS -> {
                            if (selectedWallet == null) WalletConnectEvent.ConnectionInfo(
                                InPageMessageBuilder.buildErrorResponseFrom(
                                    4001,
                                    inPageRequest.id,
                                    provider
                                ), R.string.BrowserScreen_EVMWalletNeeded_Title, R.string.BrowserScreen_EVMWalletNeededToConnect_Text
                            )
                            else if (dApp == null) WalletConnectEvent.RequestWithFlag(inPageRequest.id, true)
                            else if (params.isNotEmpty() && params == "[{\"eth_accounts\":{}}]") WalletConnectEvent.RequestById(
                                inPageRequest.id
                            )
                            else WalletConnectEvent.WebNotification(
                                InPageMessageBuilder.buildErrorResponseFrom(
                                    -32602,
                                    inPageRequest.id,
                                    provider
                                )
                            )
                        }

                        // Reports the one eth_accounts permission of a connected site, built from
                        // the stored record's id and connection time and restricted to the current
                        // address. An unconnected site gets an empty list.
                        EvmMethodsEnum.WALLET_GET_PERMISSIONS -> {
                            val account = selectedWallet?.walletAddress ?: ""

                            val response = if (dApp != null) {
                                val permissionResult = PermissionsResultDto(
                                    dApp.id,
                                    "eth_accounts",
                                    url,
                                    dApp.connectionTime,
                                    listOf(
                                        CaveatDto(
                                            listOf(account), type = "restrictReturnedAccounts"
                                        )
                                    )
                                )
                                val result = listOf(permissionResult)
                                InPageMessageBuilder.buildSuccessResponseFrom(
                                    data = result,
                                    id = inPageRequest.id,
                                    namespace = evmHandler.chainNamespace
                                )
                            } else InPageMessageBuilder.buildSuccessResponseFrom(
                                data = emptyList<String>(),
                                id = inPageRequest.id,
                                namespace = evmHandler.chainNamespace
                            )
                            WalletConnectEvent.WebNotification(response)
                        }

                        EvmMethodsEnum.ETH_ACCOUNTS -> {
                            // The gate above already refused a null wallet for this method, so
                            // this assertion only narrows the type for the code below.
                            selectedWallet!!
                            val accounts =
                                if (dApp == null) emptyList() else listOf(selectedWallet.walletAddress)
                            val response = InPageMessageBuilder.buildSuccessResponseFrom(
                                data = accounts,
                                id = inPageRequest.id,
                                namespace = evmHandler.chainNamespace
                            )
                            WalletConnectEvent.WebNotification(response)
                        }

                        EvmMethodsEnum.ETH_COINBASE -> {
                            // A connected site gets the wallet address as its coinbase. An
                            // unconnected one gets a null result rather than an error.
                            selectedWallet!!
                            val response =
                                if (dApp == null) InPageMessageBuilder.buildSuccessResponseFrom(
                                    data = null,
                                    id = inPageRequest.id,
                                    namespace = evmHandler.chainNamespace
                                )
                                else InPageMessageBuilder.buildSuccessResponseFrom(
                                    data = selectedWallet.walletAddress,
                                    id = inPageRequest.id,
                                    namespace = evmHandler.chainNamespace
                                )
                            WalletConnectEvent.WebNotification(response)
                        }

                        EvmMethodsEnum.NET_VERSION -> {
                            // Unlike most replies, this one and the chain id reply use the
                            // request's provider as namespace instead of the handler's
                            // chainNamespace.
                            val networkVersion =
                                (selectedWallet?.networkType ?: NetworkTypeEnum.ETH).networkVersion
                            val response = InPageMessageBuilder.buildSuccessResponseFrom(
                                data = networkVersion,
                                id = inPageRequest.id,
                                namespace = provider
                            )
                            WalletConnectEvent.WebNotification(response)
                        }

                        EvmMethodsEnum.ETH_CHAIN_ID -> {
                            val chainId =
                                (selectedWallet?.networkType ?: NetworkTypeEnum.ETH).getChainIdAsHex()
                            val response = InPageMessageBuilder.buildSuccessResponseFrom(
                                data = chainId,
                                id = inPageRequest.id,
                                namespace = provider
                            )
                            WalletConnectEvent.WebNotification(response)
                        }

                        // The params must be a JSON array of strings ordered as [message,
                        // address]. For example, ["0x68656c6c6f", address of the selected wallet]
                        // from a connected site produces a SignRequest.
                        EvmMethodsEnum.PERSONAL_SIGN -> {
                            selectedWallet!!
                            try {
                                val propsList: List<String> = Gson().fromJson(
                                    params, object : TypeToken<List<String>>() {}.type
                                )
                                // A list with fewer than two items, a message that fails
                                // hexChecker, an address that fails addressChecker, or the bare
                                // "0x" all throw, and the catch turns each into -32602.
                                if (propsList.size < 2) throw Exception()
                                val message = propsList[0]
                                val walletAddress = propsList[1]
                                if (!AddressValidator.hexChecker.matches(
                                        message
                                    ) || !AddressValidator.addressChecker.matches(walletAddress) || message == "0x"
                                ) throw Exception()
                                // The address must equal the selected wallet's address, ignoring
                                // case, and the site must be connected. Otherwise the page gets
                                // 4100 and no prompt is shown.
                                if (walletAddress.equals(
                                        selectedWallet.walletAddress,
                                        true
                                    ) && dApp != null
                                ) {
                                    WalletConnectEvent.SignRequest(
                                        message, inPageRequest.id, null, SignScreenTypeEnum.SIGN, null, null, null
                                    )
                                } else WalletConnectEvent.WebNotification(
                                    InPageMessageBuilder.buildErrorResponseFrom(
                                        4100,
                                        inPageRequest.id,
                                        provider
                                    )
                                )
                            } catch (e: Exception) {
                                WalletConnectEvent.WebNotification(
                                    InPageMessageBuilder.buildErrorResponseFrom(
                                        -32602,
                                        inPageRequest.id,
                                        provider
                                    )
                                )
                            }
                        }

                        EvmMethodsEnum.SIGN_TYPED_DATA -> {
                            selectedWallet!!
                            // Here the order is [address, typedData], the reverse of
                            // personal_sign. When the second item is a JSON object instead of a
                            // string, the string-list parse fails, and the two items are read with
                            // org.json instead, with the object re-serialised to text.
                            try {
                                // Falls back to reading the typed data object when it is not a plain string
                                val propsList: List<String> = kotlin.runCatching {
                                    Gson().fromJson(
                                        params, StringListTypeToken().type
                                    ) as List<String>
                                }.getOrNull() ?: listOf(
                                    JSONArray(params).getString(0),
                                    JSONArray(params).getJSONObject(1).toString()
                                )
                                // Only the address is validated. The typed data text is passed to
                                // the sign screen as it is.
                                if (propsList.size < 2) throw Exception()
                                val walletAddress = propsList[0]
                                val message = propsList[1]
                                if (!AddressValidator.addressChecker.matches(walletAddress)) throw Exception()
                                if (walletAddress.equals(
                                        selectedWallet.walletAddress,
                                        true
                                    ) && dApp != null
                                ) WalletConnectEvent.SignRequest(
                                    message, inPageRequest.id, null, SignScreenTypeEnum.SIGN, null, null, null
                                )
                                else WalletConnectEvent.WebNotification(
                                    InPageMessageBuilder.buildErrorResponseFrom(
                                        4100,
                                        inPageRequest.id,
                                        provider
                                    )
                                )
                            } catch (e: Exception) {
                                WalletConnectEvent.WebNotification(
                                    InPageMessageBuilder.buildErrorResponseFrom(
                                        -32602,
                                        inPageRequest.id,
                                        provider
                                    )
                                )
                            }
                        }

                        EvmMethodsEnum.ETH_SEND_TRANSACTION -> {
                            selectedWallet!!
                            try {
                                // Only the first element of the params array is used. An empty
                                // array, or a null first element, throws and is answered with
                                // -32602.
                                val propsList: List<TransferRequestDto?> = Gson().fromJson(
                                    params, object : TypeToken<List<TransferRequestDto?>>() {}.type
                                )
                                val transaction = propsList.firstOrNull() ?: throw Exception()
                                // A transaction without chainId skips the network check. One that
                                // has it must equal the selected wallet's network chainId after
                                // conversion to BigInteger, or the page gets 4100.
                                val requestNetworkId = transaction.chainId?.let {
                                    InPageMessageBuilder.hexToBigInteger(
                                        it
                                    )
                                }
                                val isAddressValid =
                                    transaction.from.equals(selectedWallet.walletAddress, true)
                                // The from address must match the selected wallet (ignoring case)
                                // and the site must be connected before the transaction reaches
                                // any prompt.
                                if (isAddressValid && dApp != null && (requestNetworkId == null || BigInteger.valueOf(
                                        selectedWallet.networkType.chainId.toLong()
                                    ) == requestNetworkId)
                                ) {
                                    // Empty data, or the bare "0x", marks a plain value transfer.
                                    // Anything else is treated as a contract call.
                                    if (transaction.isValid()) if (transaction.data.isNullOrEmpty() || transaction.data == "0x") {
                                        // A plain transfer must carry a value that parses to more
                                        // than zero. A missing value, or one equal to zero, falls
                                        // to the else branch, which throws and so becomes -32602.
                                        val valueGreaterThenZero = (transaction.value.isNullOrEmpty()
                                            .not()) && transaction.value?.let {
                                            InPageMessageBuilder.hexToBigInteger(
                                                it
                                            ).compareTo(BigInteger.ZERO)
                                        } == 1
                                        when {
                                            valueGreaterThenZero -> WalletConnectEvent.TransferWithId(
                                                transaction, inPageRequest.id
                                            )

                                            else -> throw java.lang.Exception()
                                        }
                                    } else {
                                        // The first ten characters hold the 0x-prefixed method selector
                                        val maybeMethodCall = transaction.data?.substring(0, 10) ?: ""
                                        // For contract calls, the first ten characters of data are
                                        // passed on, e.g. "0x12345678" from "0x12345678abcd...".
                                        // Data shorter than ten characters makes substring throw,
                                        // and the catch answers that with -32602.
                                        WalletConnectEvent.TransferRequest(
                                            transaction, inPageRequest.id, maybeMethodCall
                                        )
                                    }
                                    else throw Exception()
                                } else WalletConnectEvent.WebNotification(
                                    InPageMessageBuilder.buildErrorResponseFrom(
                                        4100,
                                        inPageRequest.id,
                                        provider
                                    )
                                )
                            } catch (e: Exception) {
                                WalletConnectEvent.WebNotification(
                                    InPageMessageBuilder.buildErrorResponseFrom(
                                        -32602,
                                        inPageRequest.id,
                                        provider
                                    )
                                )
                            }
                        }

                        // Unlike the other error replies, this one also includes the method name,
                        // so the page can see which call was not recognised.
                        EvmMethodsEnum.NONE -> {
                            WalletConnectEvent.WebNotification(
                                InPageMessageBuilder.buildErrorResponse(
                                    -32601, provider, inPageRequest.method, inPageRequest.id
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The Venom counterpart of formatEVMRequest. It uses a similar gate with fewer wallet-free
     * methods, then makes a flat dispatch to the Venom handler. The whole body sits inside one
     * try, so any thrown exception is logged and answered with code 2. That includes the !!
     * assertions and failures inside the handler.
     */
    suspend fun formatVENOMRequest(
        dApp: DAppEntity?,
        selectedWallet: TotalWalletDto?,
        params: String,
        inPageRequest: InPageRequestDto,
        provider: String,
        url: String,
    ): WalletConnectEvent {
        try {
            val method = VenomMethodsEnum.fromString(inPageRequest.method)
            // Only state queries, the permission request and unknown methods may run without a
            // selected wallet. Every other branch below can therefore assert selectedWallet
            // non-null.
            val noWalletAllowedMethods = listOf(
                VenomMethodsEnum.GET_PROVIDER_STATE,
                VenomMethodsEnum.REQUEST_PERMISSIONS,
                VenomMethodsEnum.NONE
            )
            // Failing the gate returns code 5 with the request id, mirroring the EVM 4100
            // rejection.
            if ((method.isRestricted && dApp == null) || (selectedWallet == null && !(method in noWalletAllowedMethods))) return WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildErrorResponseFrom(
                    5, inPageRequest.id, provider
                )
            ) else return when (method) {
                VenomMethodsEnum.GET_PROVIDER_STATE -> venomHandler.getProviderState(
                    inPageRequest, dApp, selectedWallet
                )

                // The handler stores or refuses the permission. It is given the key that
                // extractFirstMatch takes from the url, which is the same key used for dApp
                // lookups.
                VenomMethodsEnum.REQUEST_PERMISSIONS -> {
                    venomHandler.requestPermissions(
                        inPageRequest, selectedWallet, params, dApp, url.extractFirstMatch()
                    )
                }

                // The stored record is deleted first, so that the wallet-change notification sent
                // right after already sees the site as disconnected. All subscriptions are dropped
                // even when no record existed, and the page always gets a success reply.
                VenomMethodsEnum.DISCONNECT -> {
                    if (dApp != null) {
                        dAppRepository.deleteDApp(dApp)
                        sendChangeWalletNotifications(url.extractFirstMatch())
                    }
                    venomHandler.unsubscribeAll(null)
                    WalletConnectEvent.WebNotification(
                        InPageMessageBuilder.buildSuccessResponseFrom(
                            Any(), inPageRequest.id, provider
                        )
                    )
                }

                VenomMethodsEnum.UNSUBSCRIBE -> venomHandler.unsubscribe(
                    inPageRequest, params
                )

                // unsubscribeAll returns a nullable event. A null result here makes !! throw,
                // which the outer catch answers with code 2.
                VenomMethodsEnum.UNSUBSCRIBE_ALL -> venomHandler.unsubscribeAll(inPageRequest)!!
                VenomMethodsEnum.GET_FULL_CONTRACT_STATE -> {
                    selectedWallet!!
                    venomHandler.getFullContractState(
                        inPageRequest, params, selectedWallet.networkType
                    )
                }

                // Changing account needs a user choice, so only the request id is handed to the
                // UI. The reply comes later through onWalletSelected.
                VenomMethodsEnum.CHANGE_ACCOUNT -> {
                    return WalletConnectEvent.RequestById(inPageRequest.id)
                }

                VenomMethodsEnum.SUBSCRIBE -> {
                    selectedWallet!!
                    venomHandler.subscribe(
                        inPageRequest, params, selectedWallet.networkType
                    )
                }

                VenomMethodsEnum.GET_ACCOUNT_BY_CODE_HASH -> {
                    selectedWallet!!
                    venomHandler.getAccountsByCodeHash(inPageRequest, params, selectedWallet.networkType)
                }

                VenomMethodsEnum.GET_TRANSACTIONS -> {
                    selectedWallet!!
                    venomHandler.getTransactions(inPageRequest, params, selectedWallet.networkType)
                }

                VenomMethodsEnum.GET_TRANSACTION -> {
                    selectedWallet!!
                    venomHandler.getTransaction(inPageRequest, params, selectedWallet.networkType)
                }

                VenomMethodsEnum.FIND_TRANSACTION -> {
                    selectedWallet!!
                    venomHandler.findTransaction(inPageRequest, params, selectedWallet.networkType)
                }

                VenomMethodsEnum.RUN_LOCAL -> {
                    selectedWallet!!
                    venomHandler.runLocal(inPageRequest, params, selectedWallet.networkType)
                }

                // Pure encoding and decoding helpers such as this one take no network, so they
                // also work for a wallet on any network.
                VenomMethodsEnum.GET_EXPECTED_ADDRESS -> {
                    venomHandler.getExpectedAddress(inPageRequest, params)
                }

                VenomMethodsEnum.GET_CONTRACT_FIELDS -> {
                    selectedWallet!!
                    venomHandler.getContractFields(inPageRequest, params, selectedWallet.networkType)
                }

                VenomMethodsEnum.UNPACK_INIT_DATA -> {
                    venomHandler.unpackInitData(inPageRequest, params)
                }

                VenomMethodsEnum.GET_BOC_HASH -> {
                    venomHandler.getBocHash(inPageRequest, params)
                }

                VenomMethodsEnum.PACK_INTO_CELL -> {
                    venomHandler.packIntoCell(inPageRequest, params)
                }

                VenomMethodsEnum.UNPACK_FROM_CELL -> {
                    venomHandler.unpackFromCell(inPageRequest, params)
                }

                VenomMethodsEnum.EXTRACT_PUBLIC_KEY -> {
                    venomHandler.extractPublicKey(inPageRequest, params)
                }

                VenomMethodsEnum.CODE_TO_TVC -> {
                    venomHandler.codeToTvc(inPageRequest, params)
                }

                VenomMethodsEnum.MERGE_TVC -> {
                    venomHandler.mergeTvc(inPageRequest, params)
                }

                VenomMethodsEnum.SPLIT_TVC -> {
                    venomHandler.splitTvc(inPageRequest, params)
                }

                VenomMethodsEnum.SET_CODE_SALT -> {
                    venomHandler.prepareSetCodeSalt(inPageRequest, params)
                }

                VenomMethodsEnum.GET_CODE_SALT -> {
                    venomHandler.getCodeSalt(inPageRequest, params)
                }

                VenomMethodsEnum.ENCODE_INTERNAL_INPUT -> {
                    venomHandler.encodeInternalInput(inPageRequest, params)
                }

                VenomMethodsEnum.DECODE_INPUT -> {
                    venomHandler.decodeInput(inPageRequest, params)
                }

                VenomMethodsEnum.DECODE_OUTPUT -> {
                    venomHandler.decodeOutput(inPageRequest, params)
                }

                VenomMethodsEnum.DECODE_EVENT -> {
                    venomHandler.decodeEvent(inPageRequest, params)
                }

                VenomMethodsEnum.DECODE_TRANSACTION -> {
                    venomHandler.decodeTransaction(inPageRequest, params)
                }

                VenomMethodsEnum.DECODE_TRANSACTION_EVENTS -> {
                    venomHandler.decodeTransactionEvents(inPageRequest, params)
                }

                VenomMethodsEnum.VERIFY_SIGNATURE -> {
                    selectedWallet!!
                    venomHandler.verifySignature(inPageRequest, params, selectedWallet.networkType)
                }

                VenomMethodsEnum.SEND_UNSIGNED_EXTERNAL_MESSAGE -> {
                    selectedWallet!!
                    venomHandler.sendUnsignedExternalMessage(
                        inPageRequest, params, selectedWallet.networkType
                    )
                }

                // Unlike EVM watchAsset, duplicate checks and validation for Venom assets are done
                // entirely by the handler.
                VenomMethodsEnum.ADD_ASSET -> {
                    selectedWallet!!
                    venomHandler.watchAsset(params, inPageRequest, selectedWallet)
                }

                // SIGN_DATA and SIGN_DATA_RAW share one handler method, and the last argument
                // selects the raw variant.
                VenomMethodsEnum.SIGN_DATA -> {
                    selectedWallet!!
                    venomHandler.signData(inPageRequest, params, selectedWallet, false)
                }

                VenomMethodsEnum.SIGN_DATA_RAW -> {
                    selectedWallet!!
                    venomHandler.signData(inPageRequest, params, selectedWallet, true)
                }

                VenomMethodsEnum.ENCRYPT_DATA -> {
                    selectedWallet!!
                    venomHandler.encryptData(params, inPageRequest, selectedWallet)
                }

                VenomMethodsEnum.DECRYPT_DATA -> {
                    selectedWallet!!
                    venomHandler.decryptData(params, inPageRequest, selectedWallet)
                }

                VenomMethodsEnum.ESTIMATE_FEES -> {
                    selectedWallet!!
                    venomHandler.estimateFees(params, inPageRequest, selectedWallet)
                }

                // The boolean picks the delayed form. The same pattern holds for the external
                // message pair below.
                VenomMethodsEnum.SEND_MESSAGE -> {
                    selectedWallet!!
                    venomHandler.sendMessage(
                        inPageRequest, params, selectedWallet, false
                    )
                }

                VenomMethodsEnum.SEND_MESSAGE_DELAYED -> {
                    selectedWallet!!
                    venomHandler.sendMessage(
                        inPageRequest, params, selectedWallet, true
                    )
                }

                VenomMethodsEnum.SEND_EXTERNAL -> {
                    selectedWallet!!
                    venomHandler.sendExternalMessage(
                        inPageRequest, params, selectedWallet, false
                    )
                }

                VenomMethodsEnum.SEND_EXTERNAL_DELAYED -> {
                    selectedWallet!!
                    venomHandler.sendExternalMessage(
                        inPageRequest, params, selectedWallet, true
                    )
                }

                // Unknown Venom methods get code 4 and include the method name, like the EVM NONE
                // reply.
                VenomMethodsEnum.NONE -> {
                    WalletConnectEvent.WebNotification(
                        InPageMessageBuilder.buildErrorResponse(
                            4, provider, inPageRequest.method, inPageRequest.id
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is logged before the page is answered, because the page reply carries
            // only a code.
            CrashLogger.logError("formatVENOMRequest", e)
            val rejected = InPageMessageBuilder.buildErrorResponseFrom(
                2, inPageRequest.id, provider
            )
            return WalletConnectEvent.WebNotification(rejected)
        }
    }

    /**
     * Delegates the delayed Venom send once the user has approved it. The result type is left to
     * the handler.
     */
    override suspend fun runVenomOperation(
        address: String,
        sender: String,
        amount: BigInteger,
        flag: Boolean,
        url: String?,
        networkType: NetworkTypeEnum,
        inPageRequestId: BigInteger?
    ): Any? = venomHandler.sendDelayedMessage(
        address, sender, amount, flag, url, networkType, inPageRequestId
    )

    /**
     * Completes an EVM account request that the UI approved, identified by its string request id.
     */
    override suspend fun handleEvmRequest(
        url: String, requestId: String, accountAddress: TotalWalletDto
    ): Any? = evmHandler.requestAccount(url, requestId, accountAddress)

    /**
     * Venom replies that arrive later, such as subscription events and status updates, are emitted
     * here. notifyMessageStatusUpdated also pushes into this same flow.
     */
    override fun getVenomFlow(): MutableSharedFlow<out WalletConnectEvent> = venomHandler.eventFlow

    /**
     * Finishes a connect request once the user has picked a wallet. It finds the stored record for
     * the site and provider, or creates one with a random id and the current time, so the site
     * counts as connected before the reply is built.
     */
    override suspend fun onWalletSelected(
        walletAddress: String, requestId: BigInteger,
        provider: String, currentUrl: String
    ): WalletConnectEvent {
        val dApp =
            dAppRepository.getAllDApps().find { it.siteDomain == currentUrl.extractFirstMatch() && it.provider == provider }
                ?: DAppEntity(
                    UUID.randomUUID().toString(),
                    currentUrl.extractFirstMatch(),
                    provider,
                    System.currentTimeMillis()
                ).also {
                    dAppRepository.insertDApp(it)
                }
        // An "ethereum" request gets an eth_accounts permission limited to the chosen address. An
        // "everscale" request is answered by rerunning the Venom permission request with a fixed
        // basic plus accountInteraction grant. Any other provider throws.
        when (provider) {
            "ethereum" -> {
                val permissionResult = PermissionsResultDto(
                    dApp.id,
                    "eth_accounts",
                    currentUrl,
                    dApp.connectionTime,
                    listOf(
                        CaveatDto(
                            listOf(walletAddress), type = "restrictReturnedAccounts"
                        )
                    )
                )
                val result = InPageMessageBuilder.buildSuccessResponse(
                    listOf(permissionResult), requestId, evmHandler.chainNamespace,
                    addQuots = true
                )
                return WalletConnectEvent.WebNotification(result)
            }

            "everscale" -> {
                val pm = """{"permissions":["basic","accountInteraction"]}"""
                val selectedVenomWallet = AddressTypeEnum.fromInPageProviderString(provider).let {
                    walletStore.walletFor(it)
                }
                // The handler expects an InPageRequestDto, so one is made up carrying only the
                // original request id. jsonrpc and method are left empty because only the id is
                // used in the reply.
                return venomHandler.requestPermissions(
                    InPageRequestDto(
                        requestId, jsonrpc = "", method = ""
                    ), selectedVenomWallet, pm, dApp, currentUrl.extractFirstMatch()
                )
            }

            else -> {
                throw Exception()
            }
        }
    }

    /**
     * Drops every Venom subscription without answering a page request, because the argument is
     * null.
     */
    override suspend fun resetVenomSession() {
        venomHandler.unsubscribeAll(null)
    }

    override suspend fun sendVenomExternalMessage(
        params: VenomExternalMessageParams,
        netWorkType: NetworkTypeEnum
    ): Flow<Pair<digital.fenbenia.nekoton_ffi.Transaction, VenomTransactionHandler>> = venomHandler.sendVenomExternalMessage(params, netWorkType)

    /**
     * Both handlers are notified even if one wallet is null. It is up to each handler to decide
     * what to tell the page for a missing wallet.
     */
    override suspend fun sendChangeWalletNotifications(domain: String) {
        val ethWallet = walletStore.walletFor(AddressTypeEnum.fromInPageProviderString("ethereum"))
        val venomWallet =
            walletStore.walletFor(AddressTypeEnum.fromInPageProviderString("everscale"))
        evmHandler.changeWalletNotification(ethWallet, domain)

        venomHandler.changeWalletNotification(venomWallet, domain)
    }

    /**
     * Delegates to the handler's send-and-observe path. This class only forwards the arguments in
     * the same order.
     */
    override suspend fun runVenomLocal(
        url: String,
        address: String,
        typeJson: String,
        amount: BigInteger,
        networkType: NetworkTypeEnum,
        flag: Boolean
    ): Any? = venomHandler.sendMessageAndGetFlow(
        url,
        address,
        typeJson,
        amount,
        networkType,
        flag
    )

    /**
     * Entry point for every raw request string from the page. It validates the request first, so
     * that malformed input becomes EmptyRequest and never reaches a handler. Then it resolves the
     * stored connection and the selected wallet for this provider and dispatches by provider name.
     */
    override suspend fun submitInPageRequest(
        provider: String, params: String, url: String
    ): WalletConnectEvent {
        // Holds the params member as JSON text, e.g. "[\"0xabc\",\"0x123\"]". It stays empty when
        // params is absent.
        var nativeParams = ""
        val dApp = dAppRepository.getDApp(url.extractFirstMatch(), provider)
        // Gson may return null, for example for empty input. The is check rejects that along with
        // a missing id, a jsonrpc other than "2.0", or an empty method. Any parse exception also
        // counts as invalid.
        val isValidInPageRequest = try {
            val json = Gson().fromJson(
                params, InPageRequestDto::class.java
            )
            json is InPageRequestDto && json.id != null && json.jsonrpc == "2.0" && !json.method.isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
        if (!isValidInPageRequest) return WalletConnectEvent.EmptyRequest.instance

        val walletType = AddressTypeEnum.fromInPageProviderString(provider)
        // walletFor may return null. The format methods handle that through their gates, so it is
        // not checked here.
        val selectedWallet = walletStore.walletFor(walletType)
        try {
            // org.json's get throws when the key is missing. The catch below then keeps
            // nativeParams empty, and the format methods treat that as no params.
            nativeParams = JSONObject(params).get("params").toString()
        } catch (e: Exception) {
            // A request without params keeps the empty string
        }
        // The request is parsed a second time. This is needed because the validity check above
        // keeps only a boolean.
        val inPageRequestDto = Gson().fromJson(
            params, InPageRequestDto::class.java
        ) as InPageRequestDto

        return when (provider) {
            "ethereum" -> formatEVMRequest(
                dApp = dApp,
                selectedWallet = selectedWallet,
                params = nativeParams,
                inPageRequest = inPageRequestDto,
                provider = provider,
                url = url,
                requestJson = params
            )

            "everscale" -> formatVENOMRequest(
                dApp,
                selectedWallet,
                nativeParams,
                inPageRequestDto,
                provider,
                url
            )

            else -> WalletConnectEvent.EmptyRequest.instance
        }
    }

    /**
     * Builds the page's answer to an approved Venom transaction. A null transaction means failure
     * and returns code 8. Otherwise the transaction is wrapped under the Venom handler's origin,
     * written out without added quoting.
     */
    override fun buildTransactionResponse(
        requestId: BigInteger, provider: String, transaction: Transaction?
    ): WalletConnectEvent.WebNotification {
        return when {
            transaction == null -> WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildErrorResponse(8, provider, "", requestId)
            )

            else -> WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildSuccessResponse(
                    data = VenomTransactionResponseDto(transaction),
                    id = requestId,
                    namespace = venomHandler.origin,
                    addQuots = false
                )
            )
        }
    }

    /**
     * The EVM page gets a bare true. The Venom page gets an object that marks the asset as new.
     * Other providers get EmptyRequest.
     */
    override fun buildAddAssetResponse(provider: String, requestId: BigInteger): WalletConnectEvent {
        return when (provider) {
            "ethereum" -> WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildSuccessResponse(
                    data = true, id = requestId, namespace = provider, addQuots = true
                )
            )

            "everscale" -> {
                WalletConnectEvent.WebNotification(
                    InPageMessageBuilder.buildSuccessResponse(
                        data = VenomAddAssetResponseDto(newAsset = true),
                        id = requestId,
                        namespace = provider,
                        addQuots = true
                    )
                )
            }

            else -> WalletConnectEvent.EmptyRequest.instance
        }
    }

    /**
     * Wraps InPageMessageBuilder's error reply in a WebNotification without changing it, so
     * callers outside this class can build the same reply shape.
     */
    override fun buildErrorResponse(
        code: Int, provider: String, method: String, inPageRequestId: BigInteger?
    ): WalletConnectEvent.WebNotification {
        return when {
            else -> WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildErrorResponse(
                    code = code, provider = provider, method = method, id = inPageRequestId
                )
            )
        }
    }

    /**
     * A null or empty hash is answered with -32603 and an empty method name. Otherwise the hash is
     * returned as a quoted string under the EVM chain namespace.
     */
    override fun buildTxHashResponse(
        provider: String, txHash: String?, requestId: BigInteger
    ): WalletConnectEvent.WebNotification {
        return when {
            txHash.isNullOrEmpty() -> WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildErrorResponse(
                    code = -32603, provider = provider, id = requestId, method = ""
                )
            )

            else -> WalletConnectEvent.WebNotification(
                InPageMessageBuilder.buildSuccessResponse(
                    data = txHash, id = requestId, namespace = evmHandler.chainNamespace, addQuots = true
                )
            )
        }
    }

    /**
     * Runs the approved Venom browser transaction through the handler. Unlike runVenomOperation,
     * the declared result is non-null.
     */
    override suspend fun executeVenomCall(
        address: String,
        sender: String,
        amount: BigInteger,
        flag: Boolean,
        url: String?,
        networkType: NetworkTypeEnum,
        inPageRequestId: BigInteger?
    ): Any = venomHandler.sendVenomBrowserTransaction(
        address,
        sender,
        amount,
        flag,
        url,
        networkType,
        inPageRequestId
    )

    /**
     * Pushes an unsolicited messageStatusUpdated event to the page. It has no request id, so it
     * goes through the Venom event flow instead of being returned to a caller.
     */
    override suspend fun notifyMessageStatusUpdated(
        sourceAddress: String, destinationAddress: String, transactionData: Transaction
    ) {
        val outgoingMessage = BrowserNotificationDto(
            "messageStatusUpdated", VenomMessageStatusUpdatedDto(
                sourceAddress, destinationAddress, transactionData
            )
        )
        // The payload is serialised with the handler's own jsonMapper and wrapped in the page-side
        // receive call under the handler's origin.
        val response = WalletConnectEvent.WebNotification(
            "__fenbenia_receive(\"${venomHandler.origin}\"," + venomHandler.jsonMapper.toJson(outgoingMessage) + ")"
        )
        venomHandler.eventFlow.emit(response)
    }

    /**
     * A null transaction gives code 8. Otherwise the reply carries the transaction plus the
     * "output" object taken from decodedTransaction. When that text does not parse or has no
     * output object, an empty map is sent instead of failing.
     */
    override fun buildSendExternalMessageResponse(
        requestId: BigInteger, provider: String,
        transaction: Transaction?, decodedTransaction: String
    ): WalletConnectEvent.WebNotification {
        return if (transaction == null) WalletConnectEvent.WebNotification(
            InPageMessageBuilder.buildErrorResponse(
                code = 8, provider = provider, id = requestId, method = ""
            )
        )
        else {
            val output = runCatching {
                Gson().fromJson<Map<String, Any>>(JSONObject(decodedTransaction).getJSONObject("output").toString(), Map::class.java)
            }.getOrNull() ?: emptyMap()
            val e =
                WalletConnectEvent.WebNotification(
                    InPageMessageBuilder.buildSuccessResponse(
                        data = VenomSendExternalMessageResponseDto(transaction, output),
                        id = requestId,
                        namespace = provider,
                        addQuots = false
                    )
                )
            e
        }
    }

    /**
     * Values emitted here reach collectors of getMessageFlow. Because the flow has no replay, a
     * value sent while no one is collecting is lost.
     */
    override suspend fun emitMessage(async: String) = messageFlow.emit(async)

    /**
     * The requestId string is converted with BigInteger, so a non-numeric id throws
     * NumberFormatException. Providers other than "ethereum" get EmptyRequest.
     */
    override fun buildEvmResponse(requestId: String, provider: String) = when (provider) {
        "ethereum" -> WalletConnectEvent.WebNotification(
            InPageMessageBuilder.buildSuccessResponse(
                data = null, id = BigInteger(requestId), namespace = evmHandler.chainNamespace, addQuots = true
            )
        )

        else -> WalletConnectEvent.EmptyRequest.instance
    }

    /**
     * Hands off to the handler's smart-contract path. The pair holds the transaction together with
     * an optional string.
     */
    override suspend fun prepareVenomExternalMessage(
        params: VenomExternalMessageParams,
        netWorkType: NetworkTypeEnum
    ): Pair<Transaction, String?> {
        val preparedExternalWalletMessage = venomHandler.sendVenomExternalSmartContractBrowserTransaction(
            params, netWorkType
        )
        return preparedExternalWalletMessage
    }

    /**
     * Returns messageFlow itself, the flow fed by emitMessage.
     */
    override fun getMessageFlow() = messageFlowView

    /**
     * searchQueries keeps one replayed value, so a URL opened before any browser screen starts
     * collecting is still delivered to the first collector through observeSearchQueries.
     */
    override suspend fun openUrl(url: String) = searchQueries.emit(url)

    /** The page's approved Venom transfer (refundableFee plays no part in a wallet transfer). */
    override suspend fun sendMessage(
        senderAddress: String, receiverAddress: String, amount: BigInteger, bounce: Boolean, body: String?, networkType: NetworkTypeEnum, refundableFee: BigInteger?,
    ): Flow<Transaction> = venomHandler.sendApprovedMessage(senderAddress, receiverAddress, amount, bounce, body, networkType)

    /**
     * Works like sendMessage, but also returns the response DTO from the delayed-message path.
     * refundableFee is again not passed on.
     */
    override suspend fun sendDelayedMessage(
        senderAddress: String, receiverAddress: String, amount: BigInteger, bounce: Boolean, body: String?, networkType: NetworkTypeEnum, refundableFee: BigInteger?,
    ): Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?> =
        venomHandler.sendApprovedDelayedMessage(senderAddress, receiverAddress, amount, bounce, body, networkType)

    /**
     * Each new collector first receives the most recent URL sent to openUrl, then any later ones.
     */
    override fun observeSearchQueries(): Flow<String> = searchQueries
    /**
     * Decodes a native transaction against the given ABI and method name. Only the handler does
     * the work.
     */
    override fun decodeVenomTransaction(
        transaction: digital.fenbenia.nekoton_ffi.Transaction?, abi: String, method: String
    ): String = venomHandler.decodeNativeTransaction(transaction, abi, method)

    /**
     * EVM notifications created by evmHandler, for example by changeWalletNotification, are
     * collected here.
     */
    override fun getEvmFlow() = evmHandler.notificationFlow

    /**
     * Prepares a signed external message through the handler, returning the flow of results plus
     * the delayed-message response.
     */
    override suspend fun prepareVenomSignedMessage(
        params: VenomExternalMessageParams, networkType: NetworkTypeEnum
    ): Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto> = venomHandler.prepareSignedExternalMessage(params, networkType)

    /**
     * Runs the signing step after the user confirms. A missing wallet for the provider throws
     * before any dispatch. EVM signing asserts requestId non-null. Venom signing is chosen by the
     * screen type, and types with no branch get EmptyRequest.
     */
    override suspend fun signWithProvider(
        requestId: BigInteger?, provider: String, data: String, keystore: Int?,
        signScreenTypeEnum: SignScreenTypeEnum, args: List<String>?,
        contractAddress: String, methodName: String
    ): Any {
        val selectedWallet =
            walletStore.walletFor(AddressTypeEnum.fromInPageProviderString(provider))
                ?: throw Exception()
        return when (provider) {
            "ethereum" -> evmHandler.signMessage(requestId!!, data, selectedWallet.walletAddress)
            "everscale" -> when (signScreenTypeEnum) {
                // SIGN asserts args non-null, so a Venom sign request always has to carry its
                // argument list.
                SignScreenTypeEnum.SIGN -> venomHandler.sign(
                    requestId, data, selectedWallet, args!!
                )

                // SIGN_RAW and ENCRYPT pass the keystore index on, which may be null.
                SignScreenTypeEnum.SIGN_RAW -> venomHandler.signRaw(requestId, data, selectedWallet, keystore)
                SignScreenTypeEnum.ENCRYPT -> venomHandler.encrypt(
                    requestId, data, selectedWallet, keystore
                )

                // Decrypt takes at most one argument. An empty list, or one with more than one
                // item, becomes the empty string through singleOrNull and orEmpty.
                SignScreenTypeEnum.DECRYPT -> venomHandler.decrypt(
                    requestId, data, selectedWallet, contractAddress,
                    args?.singleOrNull().orEmpty(), methodName
                )

                else -> WalletConnectEvent.EmptyRequest.instance
            }

            else -> WalletConnectEvent.EmptyRequest.instance
        }
    }

    /**
     * Builds a Venom message from string amount and delay values. The result type is left to the
     * handler.
     */
    override suspend fun prepareVenomMessage(
        senderAddress: String,
        delay: String?,
        amount: String,
        timestamp: BigInteger,
        networkType: NetworkTypeEnum,
        flag: Boolean
    ): Any = venomHandler.prepareMessage(
        senderAddress, delay, amount, timestamp, networkType, flag
    )

    /**
     * Answers a request the user declined, with 4001 (user rejected) for "ethereum" and code 3 for
     * "everscale". Any other provider throws, and a non-numeric requestId makes BigInteger throw.
     */
    override fun buildRejectedResponse(
        requestId: String, provider: String
    ): WalletConnectEvent.WebNotification = when (provider) {
        "ethereum" -> WalletConnectEvent.WebNotification(
            InPageMessageBuilder.buildErrorResponse(
                code = 4001, provider = provider, id = BigInteger(requestId), method = ""
            )
        )

        "everscale" -> WalletConnectEvent.WebNotification(
            InPageMessageBuilder.buildErrorResponse(
                code = 3, provider = provider, id = BigInteger(requestId), method = ""
            )
        )

        else -> throw Exception()
    }
}
