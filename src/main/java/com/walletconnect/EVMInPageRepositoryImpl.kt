package com.walletconnect

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.math.BigInteger
import kotlinx.coroutines.flow.MutableSharedFlow
import fenbenia.digital.data.dto.browser.InPageRequestDto
import fenbenia.digital.data.dto.browser.params.AddETHChainDto
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto
import fenbenia.digital.data.dto.browser.results.ChangeWalletNotification
import fenbenia.digital.data.entities.DAppEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.util.UUID

/**
 * Turns in-page wallet requests for the "ethereum" namespace into WalletConnectEvent values,
 * reading stored wallets through walletRepository and dApp records through dAppRepository. Most
 * methods return the event to their caller, while changeWalletNotification emits its event into
 * notificationFlow.
 */
class EVMInPageRepositoryImpl(
    private val walletRepository: WalletRepository,
    private val dAppRepository: ConfigProvider
) {

    val chainNamespace: String = "ethereum"
    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * lost, and emit suspends until every active collector has taken it.
     */
    val notificationFlow: MutableSharedFlow<WalletConnectEvent.WebNotification> = MutableSharedFlow()

    /**
     * Account is null unless a dApp is recorded for sessionId and a wallet is given; a null wallet
     * makes both chain fields fall back to ETH.
     */
    suspend fun changeWalletNotification(wallet: TotalWalletDto?, sessionId: String) {
        val dApp = dAppRepository.findDApp(sessionId, chainNamespace)
        val stringJRPC = Gson().toJson(
            BrowserNotificationDto(
                "fenbenia_walletChanged",
                ChangeWalletNotification(
                    account = if (dApp == null || wallet == null) null else wallet.walletAddress,
                    chainId = (wallet?.networkType ?: NetworkTypeEnum.ETH).getChainIdAsHex(),
                    networkVersion = (wallet?.networkType ?: NetworkTypeEnum.ETH).networkVersion.toString()
                )))
        // The JSON is inserted unquoted as the callback's second argument, giving text like
        // __fenbenia_receive("ethereum",{...}).
        val callback = "__fenbenia_receive(\"$chainNamespace\",$stringJRPC)"
        notificationFlow.emit(WalletConnectEvent.WebNotification(callback))
    }

    /**
     * Expects params to be a JSON array holding exactly one valid AddETHChainDto. An unknown chain
     * id gives AddChainRequest, a wallet already on the chain gives a success response, the same
     * address stored on that chain gives NetworkSwitch, and otherwise NetworkRequest; any
     * exception, parse failures included, gives error -32602.
     */
    suspend fun addEthereumChain(
        params: String,
        request: InPageRequestDto,
        wallet: TotalWalletDto
    ): WalletConnectEvent {
        return try {
            val type = object : TypeToken<List<AddETHChainDto>>() {}.type
            val data = Gson().fromJson<List<AddETHChainDto>>(params, type)

            // The thrown Exception only routes to the catch, so an empty list, two or more entries
            // or an invalid entry all end as -32602.
            if (data.size != 1 || !data.first().isValid())
                throw Exception()

            // The chain id is hex text; for example "0x89" becomes 137, which is compared with
            // each enum entry's chainId.
            val chainIdDecimal = data.first().chainId?.let { InPageMessageBuilder.hexToBigInteger(it) }
            val chain = NetworkTypeEnum.values().firstOrNull { value ->
                value.chainId.toBigInteger() == chainIdDecimal
            }

            if (chain == null) {
                // The decimal id is stored on the dto before it is handed on, so the receiver of
                // AddChainRequest does not parse the hex again.
                data.first().chainIdNumericFormat = chainIdDecimal
                return WalletConnectEvent.AddChainRequest(data.first(), request.id)
            }

            val allAddresses = walletRepository.getWallets().value
            val existingWallet = allAddresses?.firstOrNull { it.networkType == chain && it.walletAddress == wallet.walletAddress }

            // A matched wallet is always on chain, so this succeeds when the caller's wallet is
            // already on the requested network.
            if(existingWallet?.networkType == wallet.networkType)
                return WalletConnectEvent.WebNotification(InPageMessageBuilder.buildSuccessResponseFrom(
                    id = request.id, namespace = chainNamespace
                ))

            if(existingWallet != null) {
                // The true flag marks this switch as coming from an add-chain request;
                // onSwitchNetworkEvent passes false.
                return WalletConnectEvent.NetworkSwitch(chain.apiName, request.id.toString(), true)
            }
            return WalletConnectEvent.NetworkRequest(chain.apiName, request.id)
        }
        catch (e: Exception) {
            WalletConnectEvent.WebNotification(InPageMessageBuilder.buildErrorResponse(-32602, chainNamespace, request.method, request.id))
        }
    }

    /**
     * Uses the same single-entry params check as addEthereumChain; the chainNamespace parameter
     * shadows the property of the same name.
     */
    suspend fun onSwitchNetworkEvent(
        params: String,
        request: InPageRequestDto,
        chainNamespace: String,
        wallet: TotalWalletDto
    ): WalletConnectEvent {
        return try {
            val type = object : TypeToken<List<AddETHChainDto>>() {}.type
            val data = Gson().fromJson<List<AddETHChainDto>>(params, type)

            if (data.size != 1 || !data.first().isValid())
                throw Exception()

            val chainIdDecimal = data.first().chainId?.let { InPageMessageBuilder.hexToBigInteger(it) }
            val chain = NetworkTypeEnum.values().firstOrNull { value ->
                value.chainId.toBigInteger() == chainIdDecimal
            }
            val allAddresses = walletRepository.getWallets().value

            val existingWallet = allAddresses.firstOrNull { it.walletAddress == wallet.walletAddress && it.networkType == chain }

            // This branch is the value of the try expression, since the else branch returns
            // directly; error 4902 carries the requested id in hex, e.g. 137 becomes "0x89".
            if (existingWallet == null || chain == null) {
                WalletConnectEvent.WebNotification(
                    InPageMessageBuilder.buildErrorResponse(
                        4902,
                        chainNamespace,
                        "0x${chainIdDecimal?.toString(16) ?: ""}",
                        request.id
                    )
                )
            }
            else {
                // Equal apiId means the current wallet already is the target, so no switch event
                // is needed.
                if(existingWallet.apiId == wallet.apiId) {
                    return WalletConnectEvent.WebNotification(InPageMessageBuilder.buildSuccessResponseFrom(
                        id = request.id, namespace = chainNamespace
                    ))
                }
                return WalletConnectEvent.NetworkSwitch(chain.apiName, request.id.toString(), false)
            }
        }
        catch (e: Exception) {
            // Every failure here, parse and validation included, is reported as -32603, unlike
            // -32602 in addEthereumChain.
            WalletConnectEvent.WebNotification(InPageMessageBuilder.buildErrorResponseFrom(-32603, request.id, chainNamespace))
        }
    }

    /**
     * Each call inserts a new dApp record with a random UUID and the current time, then answers
     * with the wallet address as a one-element list.
     */
    suspend fun requestAccount(
        siteDomain: String,
        requestIdText: String,
        wallet: TotalWalletDto
    ): WalletConnectEvent {
        val id = UUID.randomUUID().toString()
        val created = System.currentTimeMillis()
        dAppRepository.insertDApp(DAppEntity(id, siteDomain, chainNamespace, created))

        return WalletConnectEvent.WebNotification(
            InPageMessageBuilder.buildSuccessResponse(
                data = listOf(wallet.walletAddress),
                id = BigInteger(requestIdText),
                namespace = chainNamespace,
                addQuots = true))
    }

    /**
     * Uses the key of the first stored wallet with this address that has secrets; returns null
     * when no such wallet or key exists or when anything in the block throws.
     */
    suspend fun signPrefixedMessage(data: String, address: String): Serializable? {
        val sign = runCatching {
            // The return inside the inline runCatching lambda leaves signPrefixedMessage itself
            // with null.
            val wallet = walletRepository.getWallets().value.firstOrNull { it.walletAddress == address && !it.hasNoSecrets() } ?: return null
            val keyPair = walletRepository.getWalletSecret(wallet.walletAddress, wallet.networkType) ?: return null
            val signature = Sign.signPrefixedMessage(Numeric.hexStringToByteArray(data), keyPair.ecKeyPair)
            walletRepository.serializeSignature(signature)
        }

        return sign.getOrNull()
    }

    suspend fun signMessage(id: BigInteger, payload: String, address: String): WalletConnectEvent {
        // A payload matching hexChecker is signed as a raw hex message; any other text is treated
        // as typed-data JSON.
        val signature = if (AddressValidator.hexChecker.matches(payload))
            signPrefixedMessage(payload, address)
        else
            signTypedData(payload, address)

        // A null signature gives a success response with null data; the cast throws if the
        // signature is Serializable but not a String.
        return WalletConnectEvent.WebNotification(InPageMessageBuilder.buildSuccessResponseFrom(data = signature as String?, id = id, namespace = chainNamespace))
    }

    /**
     * Same wallet lookup and null results as signPrefixedMessage, but the text goes to web3j's
     * EIP-712 typed-data signing.
     */
    suspend fun signTypedData(data: String, address: String): Serializable? {
        val sign = runCatching {
            val wallet = walletRepository.getWallets().value.firstOrNull { it.walletAddress == address && !it.hasNoSecrets() } ?: return null
            val keyPair = walletRepository.getWalletSecret(wallet.walletAddress, wallet.networkType) ?: return null
            val signature = Sign.signTypedData(data, keyPair.ecKeyPair)
            walletRepository.serializeSignature(signature)
        }

        return sign.getOrNull()
    }
}
