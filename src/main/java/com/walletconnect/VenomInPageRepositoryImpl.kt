/*
 * Answers a web page's Venom provider calls: each method parses the request's JSON params with
 * Gson, works through the nekoton bindings and wraps the result in a WebNotification keyed by the
 * request id. Calls that need consent (sign, encrypt, decrypt, send) return a request event
 * instead. After approval, the screen calls sign, signRaw, encrypt, decrypt or a send method with
 * that id. Signing loads the stored account by address, opens the key store with the app password
 * and signs with the network's signature id. One address-keyed map holds the subscriptions for
 * subscribe, unsubscribe, unsubscribeAll and getProviderState, and notifications go out on
 * eventFlow.
 */
package com.walletconnect

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import digital.fenbenia.nekoton_ffi.AbiContract
import digital.fenbenia.nekoton_ffi.AbiUtils
import digital.fenbenia.nekoton_ffi.AbiVersion
import digital.fenbenia.nekoton_ffi.AccountsStorage
import digital.fenbenia.nekoton_ffi.ContractState
import digital.fenbenia.nekoton_ffi.EncryptedData
import digital.fenbenia.nekoton_ffi.Expiration
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.KeyStore
import digital.fenbenia.nekoton_ffi.KeyStorePassword
import digital.fenbenia.nekoton_ffi.KeyStoreSigner
import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.PendingTransaction
import digital.fenbenia.nekoton_ffi.ProtoTransport
import digital.fenbenia.nekoton_ffi.PublicKey
import digital.fenbenia.nekoton_ffi.SignedMessage
import digital.fenbenia.nekoton_ffi.StateInit
import digital.fenbenia.nekoton_ffi.TonWallet
import digital.fenbenia.nekoton_ffi.TonWalletSubscriptionHandler
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo
import digital.fenbenia.nekoton_ffi.UnsignedMessage
import fenbenia.digital.data.dto.browser.InPageRequestDto
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import fenbenia.digital.data.dto.browser.params.WatchAssetOptionsDto
import fenbenia.digital.data.dto.browser.params.WatchAssetParamDto
import fenbenia.digital.data.dto.browser.params.venom.*
import fenbenia.digital.data.dto.browser.results.BrowserNotificationDto
import fenbenia.digital.data.dto.browser.results.venom.*
import fenbenia.digital.data.entities.DAppEntity
import fenbenia.digital.domain.NetworkTypeEnum
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.future.await
import org.json.JSONObject
import org.joou.UByte
import org.joou.UInteger
import org.joou.ULong
import digital.fenbenia.nekoton_ffi.FullContractState as NativeState
import digital.fenbenia.nekoton_ffi.Message as NativeMessage
import digital.fenbenia.nekoton_ffi.Transaction as NativeTransaction
import fenbenia.digital.data.dto.browser.results.venom.FullContractState as StateDto
import fenbenia.digital.data.dto.browser.results.venom.GenTimings as GenTimingsDto
import fenbenia.digital.data.dto.browser.results.venom.LastTransactionId as LastTransactionIdDto
import fenbenia.digital.data.dto.browser.results.venom.Message as MessageDto
import fenbenia.digital.data.dto.browser.results.venom.Transaction as TransactionDto

/**
 * The "everscale" in-page provider: each request is answered on the page's callback, or becomes a
 * request the user approves first (sign, encrypt, send). Key material is the app's key store,
 * opened with the app password; chain calls go through a ProtoTransport of the wallet's network.
 */
class VenomInPageRepositoryImpl(
    private val nekotonContext: VenomDataSource,
    private val venomStorage: VenomStorage,
    private val configProvider: ConfigProvider,
    private val globalVenomSubscription: GlobalVenomSubscription,
    tokenContractSyncer: TokenContractSyncer,
    private val localStorage: LocalStorage,
    customTokenStore: CustomTokenStore,
    private val clockFactory: ClockFactory,
    walletRepository: WalletRepository,
    walletGeneratorRepository: WalletGeneratorRepository,
    stringCodec: StringCodec,
) {
    /**
     * Every success response, error response and pushed notification carries this origin, so the
     * page can tell which provider answered.
     */
    val origin = "everscale"
    /**
     * One Gson instance parses every params string and turns every nested argument the bindings
     * take back into JSON.
     */
    val jsonMapper = Gson()
    /**
     * Pushed page notifications go out here: permission changes and the subscription handlers'
     * updates. With no replay buffer, a value emitted while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<WalletConnectEvent.WebNotification>()
    /**
     * This scope uses the IO dispatcher and is handed, together with eventFlow, to each
     * VenomBrowserHandler built here.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Maps a contract address to the flags the page asked for and the handler registered for it.
     * getProviderState reports the flags, and the unsubscribe paths use the handler to detach.
     */
    private val subscriptions = mutableMapOf<String, Pair<ContractUpdatesSubscription, GenericContractSubscriptionHandler>>()

    /**
     * A success answer to a page request, keyed by its id.
     */
    private fun reply(request: InPageRequestDto, data: Any?) = WalletConnectEvent.WebNotification(
        InPageMessageBuilder.buildSuccessResponse(data, request.id, origin, true)
    )

    /**
     * Serves the approval path, which keeps only the id. A null id throws NullPointerException.
     */
    private fun reply(requestId: BigInteger?, data: Any?) = WalletConnectEvent.WebNotification(
        InPageMessageBuilder.buildSuccessResponse(data, requestId!!, origin, true)
    )

    /**
     * Gson leaves missing JSON fields null, which is why optional values below are read with ?:
     * defaults or == true.
     */
    private inline fun <reified T> parse(params: String): T = jsonMapper.fromJson(params, T::class.java)

    /**
     * Turns JSON that the bindings return into a plain map for the response. Gson makes its
     * numbers Double, so 5 becomes 5.0.
     */
    private fun toMap(json: String): Map<String, Any> = jsonMapper.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)

    /**
     * A new transport over the network's connection is built on every call, so nothing is cached
     * between requests.
     */
    private fun transport(networkType: NetworkTypeEnum) = ProtoTransport(VenomConnectionImpl(nekotonContext, networkType))

    /**
     * Finds the stored account whose address text equals the given one. An address not in storage
     * throws NoSuchElementException, which fails the request.
     */
    private suspend fun account(address: String) =
        AccountsStorage.load(venomStorage).await().entries().await().first { it.address.toString() == address }

    /**
     * Opened fresh for every signing, encryption or decryption, with only the encrypted-key
     * signer.
     */
    private suspend fun keyStore() = KeyStore.create(venomStorage, null, arrayOf(KeyStoreSigner.ENCRYPTED_KEY)).await()

    private fun password() = KeyStorePassword.explicitNop(localStorage.getPassword())

    /**
     * Used by packIntoCell and unpackFromCell. When the page gives no version, this falls back to
     * AbiVersion(2, 3).
     */
    private fun abiVersion(value: String?) = value?.let { AbiVersion(it) } ?: AbiVersion(UByte.valueOf(2), UByte.valueOf(3))

    /**
     * Converts signed bytes to the bindings' unsigned bytes. Masking with 0xff maps -1 to 255 and
     * -128 to 128, so each value lands in 0..255.
     */
    private fun ByteArray.toU() = Array(size) { UByte.valueOf(this[it].toInt() and 0xff) }

    /**
     * The inverse of toU: 255 narrows back to -1.
     */
    private fun Array<UByte>.toBytes() = ByteArray(size) { this[it].toByte() }

    /**
     * Writes two lowercase hex digits per byte, negatives included: [-1, 10] gives "ff0a".
     */
    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    /**
     * Builds the accountInteraction grant for a wallet from its address, the stored account's
     * public key as hex and the name of its contract type; the second constructor argument is
     * true.
     */
    private suspend fun permissions(wallet: TotalWalletDto): Permissions {
        val account = account(wallet.walletAddress)
        return Permissions(AccountInteraction(wallet.walletAddress, account.public.asHex(), account.contract.name), true)
    }

    /**
     * Reports the wallet's network, or VENOM when no wallet is chosen, and both permission kinds
     * as supported. Current grants appear only when the site is connected and a wallet is chosen,
     * along with the flags of every live subscription.
     */
    suspend fun getProviderState(request: InPageRequestDto, dApp: DAppEntity?, wallet: TotalWalletDto?): WalletConnectEvent {
        val networkType = wallet?.networkType ?: NetworkTypeEnum.VENOM
        return reply(request, GetProviderStateResponse(
            selectedConnection = networkType.apiName,
            networkId = networkType.networkVersion,
            supportedPermissions = listOf("basic", "accountInteraction"),
            permissions = if (dApp != null && wallet != null) permissions(wallet) else null,
            subscriptions = subscriptions.mapValues { it.value.first }
        ))
    }

    /** A site with no stored connection asks the user to pick a wallet first; onWalletSelected comes back here. */
    suspend fun requestPermissions(
        request: InPageRequestDto, wallet: TotalWalletDto?, params: String, dApp: DAppEntity?, domain: String
    ): WalletConnectEvent {
        // With no wallet at all, the page gets an error at once.
        if (wallet == null) return WalletConnectEvent.WebNotification(
            InPageMessageBuilder.buildErrorResponse(3, origin, "", request.id)
        )
        // With a wallet but no stored connection, the screen is told to ask the user, with the
        // flag false.
        if (dApp == null) return WalletConnectEvent.RequestWithFlag(request.id, false)
        // Only accountInteraction among the requested names matters, so a request for just basic
        // answers a Permissions without account data.
        val granted = JSONObject(params).getJSONArray("permissions")
        val all = permissions(wallet)
        val permissions = Permissions(
            if ((0 until granted.length()).any { granted.getString(it) == "accountInteraction" }) all.accountInteraction else null
        )
        // The permissionsChanged notification is emitted before the request itself is answered.
        changeWalletNotification(wallet, domain)
        return reply(request, permissions)
    }

    /**
     * Looks up the site's stored connection by domain. Without it, or without a wallet, only basic
     * is sent, and it is true exactly when the connection exists; otherwise the wallet's full
     * grants are sent.
     */
    suspend fun changeWalletNotification(wallet: TotalWalletDto?, domain: String) {
        val dApp = configProvider.getDApp(domain, origin)
        val permissions = if (dApp == null || wallet == null) Permissions(basic = dApp != null) else permissions(wallet)
        val message = BrowserNotificationDto("permissionsChanged", VenomWalletChangedWrapperDto(permissions))
        // The notification is a script call to the page's receive function, with the origin and
        // the message JSON as arguments: __fenbenia_receive("everscale",{...}).
        eventFlow.emit(WalletConnectEvent.WebNotification("__fenbenia_receive(\"$origin\"," + jsonMapper.toJson(message) + ")"))
    }

    /** Without a request, nothing is answered. */
    suspend fun unsubscribeAll(request: InPageRequestDto?): WalletConnectEvent? {
        // Handlers are detached from the global subscription first; clearing the map alone would
        // leave them registered.
        subscriptions.values.forEach { globalVenomSubscription.unsubscribe(it.second) }
        subscriptions.clear()
        return request?.let { reply(it, null) }
    }

    suspend fun unsubscribe(request: InPageRequestDto, params: String): WalletConnectEvent {
        // An address with no subscription is ignored, and the page is still answered with null.
        subscriptions.remove(parse<VenomUnsubscribeDto>(params).address)?.let { globalVenomSubscription.unsubscribe(it.second) }
        return reply(request, null)
    }

    suspend fun subscribe(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        val dto = parse<SubscribeParamsDto>(params)
        // A flag the page left out counts as false.
        val handler = VenomBrowserHandler(dto.subscriptions.transactions == true, dto.subscriptions.state == true, eventFlow, scope, dto.address)
            .apply { isSubscribed = true }
        // A second subscribe for the same address replaces the first and detaches its handler, so
        // each address has one registered handler at most.
        subscriptions.remove(dto.address)?.let { globalVenomSubscription.unsubscribe(it.second) }
        subscriptions[dto.address] = dto.subscriptions to handler
        globalVenomSubscription.subscribeGenericContract(dto.address, handler, networkType)
        // The page is answered with the flags it asked for, not with any contract state.
        return reply(request, dto.subscriptions)
    }

    /**
     * Converts a native message to the page's shape; value becomes the amount's decimal text.
     */
    private fun NativeMessage.toDto() = MessageDto(
        hash(), src()?.toString(), dst()?.toString(), value().toString(), bounce(), bounced(), body(), bodyHash()
    )

    /**
     * Logical times and fees become decimal strings and status names become lowercase; a
     * transaction with no predecessor gets a null previous id.
     */
    private fun NativeTransaction.toDto() = TransactionDto(
        TransactionIdDto(id().lt().toString(), id().hash()),
        prevTransId()?.let { TransactionIdDto(it.lt().toString(), it.hash()) },
        createdAt().toLong(), aborted(), exitCode()?.toLong(), resultCode()?.toLong(),
        origStatus().name.lowercase(), endStatus().name.lowercase(), totalFees().toString(),
        inMsg().toDto(), outMsgs().map { it.toDto() }
    )

    /**
     * Converts a native state to the page's DTO; the gen and last-transaction logical times become
     * decimal text.
     */
    private fun NativeState.toDto() = StateDto(
        balance(), GenTimingsDto(genTimings().genLt().toString(), genTimings().genUtime().toLong()),
        lastTransactionId()?.let { LastTransactionIdDto(it.isExact, it.lt().toString(), it.hash()) },
        isDeployed, codeHash(), boc()
    )

    suspend fun getFullContractState(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        // The page's address text is repacked first. When the node has no state (null), the
        // response holds a null state.
        val state = transport(networkType).getFullContractState(MsgAddressInt.repack(parse<VenomFullContractStateDto>(params).address)).await()
        return reply(request, GetFullContractStateResponseDto(state?.toDto()))
    }

    suspend fun getAccountsByCodeHash(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        val dto = parse<GetAccountsByCodeHashDto>(params)
        // Returns at most limit accounts, 50 when omitted, starting after continuation when the
        // page asks for more. The limit must fit an unsigned byte.
        val accounts = transport(networkType).getAccountsByCodeHash(
            dto.codeHash, UByte.valueOf((dto.limit ?: 50).toInt()), dto.continuation?.let { MsgAddressInt.repack(it) }
        ).await().map { it.toString() }
        // The last address of this batch doubles as the continuation for the next one; an empty
        // batch gives a null continuation.
        return reply(request, GetAccountsByCodeHashResponse(accounts, accounts.lastOrNull()))
    }

    suspend fun getTransactions(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        val dto = parse<GetTransactionsDto>(params)
        // Reads from the continuation's logical time when one is given, else from the latest
        // transaction; limit defaults to 50.
        val transactions = transport(networkType).getTransactions(
            MsgAddressInt.repack(dto.address), dto.continuation?.let { ULong.valueOf(it.lt) }, UByte.valueOf((dto.limit ?: 50).toInt())
        ).await().map { it.toDto() }
        // The continuation handed back is the last transaction's previous id, so the next call
        // goes further back; the third field is always null here.
        return reply(request, VenomGetTransactionsResponseDto(transactions, transactions.lastOrNull()?.prevTransactionId, null))
    }

    suspend fun getTransaction(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent =
        reply(request, VenomGetTransactionResponseDto(
            transport(networkType).getTransaction(parse<GetTransactionDto>(params).hash).await()?.toDto()
        ))

    /**
     * Looks up the transaction that the given inbound message produced. When no hash is given, the
     * answer holds a null transaction.
     */
    suspend fun findTransaction(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent =
        reply(request, VenomGetTransactionResponseDto(
            parse<FindTransactionDto>(params).inMessageHash?.let { transport(networkType).getDstTransaction(it).await()?.toDto() }
        ))

    suspend fun runLocal(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        val dto = parse<RunLocalDto>(params)
        // Fetches the contract's current account state first, because the getter then runs on the
        // device against that state.
        val account = transport(networkType).getAccountStuff(MsgAddressInt.repack(dto.address)).await()
        // responsible is passed as false unless the page sent true. The output JSON goes back as a
        // map.
        val output = AbiContract(dto.functionCall.abi).getFunction(dto.functionCall.method)
            .runLocal(clockFactory.getClock(), account, dto.responsible == true, jsonMapper.toJson(dto.functionCall.params))
        return WalletConnectEvent.WebNotification(InPageMessageBuilder.buildSuccessResponse(toMap(output), request.id, origin, true))
    }

    fun getExpectedAddress(request: InPageRequestDto, params: String): WalletConnectEvent {
        val dto = parse<VenomGetExpectedAddressDto>(params)
        // Computes the address that the tvc would deploy to, on workchain 0 unless the page says
        // otherwise, with the optional public key and init params. Only the bindings are called
        // here.
        val address = AbiUtils.getExpectedAddress(
            dto.tvc, AbiContract(dto.abi), (dto.workchain ?: 0).toByte(), dto.publicKey?.let { PublicKey.fromHex(it) },
            jsonMapper.toJson(dto.initParams)
        )
        return reply(request, VenomGetExpectedAddressResponseDto(address.address, address.stateInit, address.hash))
    }

    suspend fun getContractFields(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        val dto = parse<VenomGetContractFieldsDto>(params)
        val state = transport(networkType).getFullContractState(MsgAddressInt.repack(dto.address)).await()
            ?: return reply(request, emptyMap<String, Any>())
        // The fields are read from the state's boc. allowPartial is passed on as the page sent it.
        val fields = AbiUtils.unpackContractFields(AbiContract(dto.abi), state.boc(), dto.allowPartial)
        return reply(request, VenomGetContractFieldsResponseDto(toMap(fields), state.toDto()))
    }

    fun unpackInitData(request: InPageRequestDto, params: String): WalletConnectEvent {
        val dto = parse<VenomUnpackInitDataDto>(params)
        val data = AbiUtils.unpackInitData(AbiContract(dto.abi), dto.data)
        // Answers with the init data's public key as hex and the rest of the data as a map.
        return reply(request, VenomUnpackInitDataResponseDto(data.publicKey().asHex(), toMap(data.data())))
    }

    fun getBocHash(request: InPageRequestDto, params: String): WalletConnectEvent =
        reply(request, VenomGetBockHashResponseDto(AbiUtils.getBocHash(parse<VenomGetBockHashDto>(params).boc)))

    fun packIntoCell(request: InPageRequestDto, params: String): WalletConnectEvent {
        val dto = parse<VenomPackIntoCellDto>(params)
        // structure and data are turned back into JSON for the bindings; the answer holds the
        // cell's boc and hash.
        val cell = AbiUtils.packIntoCell(jsonMapper.toJson(dto.structure), jsonMapper.toJson(dto.data), abiVersion(dto.abiVersion))
        return reply(request, VenomPackIntoCellResponseDto(cell.boc, cell.hash))
    }

    fun unpackFromCell(request: InPageRequestDto, params: String): WalletConnectEvent {
        val dto = parse<VenomUnpackFromCellDto>(params)
        // allowPartial is false unless the page sent true.
        val data = AbiUtils.unpackFromCell(jsonMapper.toJson(dto.structure), dto.boc, dto.allowPartial == true, abiVersion(dto.abiVersion))
        return reply(request, VenomUnpackFromCellResponseDto(toMap(data)))
    }

    fun extractPublicKey(request: InPageRequestDto, params: String): WalletConnectEvent =
        reply(request, VenomExtractPublicKeyResponseDto(AbiUtils.extractPublicKey(parse<VenomExtractPublicKeyDto>(params).boc).asHex()))

    fun codeToTvc(request: InPageRequestDto, params: String): WalletConnectEvent {
        val tvc = AbiUtils.codeToTvc(parse<VenomCodeToTVCDto>(params).code)
        return reply(request, VenomCodeToTVCResponseDto(tvc.boc, tvc.hash))
    }

    fun mergeTvc(request: InPageRequestDto, params: String): WalletConnectEvent {
        val dto = parse<VenomMergeTVCDto>(params)
        // Answers with the same DTO type as codeToTvc.
        val tvc = AbiUtils.mergeTvc(dto.code, dto.data)
        return reply(request, VenomCodeToTVCResponseDto(tvc.boc, tvc.hash))
    }

    fun splitTvc(request: InPageRequestDto, params: String): WalletConnectEvent {
        val parts = AbiUtils.splitTvc(parse<VenomSplitTVCDto>(params).tvc)
        // The response takes the data first, then the code.
        return reply(request, VenomSplitTVCResponseDto(parts.data, parts.code))
    }

    fun prepareSetCodeSalt(request: InPageRequestDto, params: String): WalletConnectEvent {
        val dto = parse<VenomSetCodeSaltDto>(params)
        val code = AbiUtils.setCodeSalt(dto.code, dto.salt)
        return reply(request, VenomSetCodeSaltResponseDto(code.boc, code.hash))
    }

    fun getCodeSalt(request: InPageRequestDto, params: String): WalletConnectEvent =
        reply(request, VenomGetCodeSaltResponseDto(AbiUtils.getCodeSalt(parse<VenomGetCodeSaltDto>(params).code)))

    /**
     * Encodes the call as an internal message body, the same encoding that transfer uses for a
     * page's payload.
     */
    fun encodeInternalInput(request: InPageRequestDto, params: String): WalletConnectEvent {
        val call = parse<FunctionCall>(params)
        return reply(request, VenomEncodeInternalInputResponseDto(
            AbiContract(call.abi).getFunction(call.method).encodeInternalInput(jsonMapper.toJson(call.params))
        ))
    }

    /** The decoders answer with the library's JSON as it is, or null when nothing matched. */
    private fun decoded(request: InPageRequestDto, json: String?) =
        reply(request, json?.let { toMap(it) })

    fun decodeInput(request: InPageRequestDto, params: String): WalletConnectEvent {
        val p = JSONObject(params)
        // The method is read with get().toString(), so a method sent as a JSON array reaches the
        // bindings as its JSON text. internal is false when absent.
        return decoded(request, AbiUtils.decodeInput(p.getString("body"), AbiContract(p.getString("abi")), p.get("method").toString(), p.optBoolean("internal")))
    }

    fun decodeOutput(request: InPageRequestDto, params: String): WalletConnectEvent {
        val p = JSONObject(params)
        return decoded(request, AbiUtils.decodeOutput(p.getString("body"), AbiContract(p.getString("abi")), p.get("method").toString()))
    }

    fun decodeEvent(request: InPageRequestDto, params: String): WalletConnectEvent {
        val p = JSONObject(params)
        return decoded(request, AbiUtils.decodeEvent(p.getString("body"), AbiContract(p.getString("abi")), p.get("event").toString()))
    }

    /**
     * The transaction arrives as JSON and is rebuilt as a native transaction before decoding.
     */
    fun decodeTransaction(request: InPageRequestDto, params: String): WalletConnectEvent {
        val p = JSONObject(params)
        return decoded(request, AbiUtils.decodeTransaction(
            NativeTransaction(p.get("transaction").toString()), AbiContract(p.getString("abi")), p.get("method").toString()
        ))
    }

    fun decodeTransactionEvents(request: InPageRequestDto, params: String): WalletConnectEvent {
        val p = JSONObject(params)
        val events = AbiUtils.decodeTransactionEvents(NativeTransaction(p.get("transaction").toString()), AbiContract(p.getString("abi")))
        // The events JSON is parsed back into a generic list for the response.
        return reply(request, VenomDecodeTransactionEventsResponseDto(jsonMapper.fromJson(events, List::class.java)))
    }

    /**
     * Shared by the two external-message paths, which decode what the sent call returned.
     */
    fun decodeNativeTransaction(transaction: NativeTransaction?, abi: String, method: String): String =
        AbiUtils.decodeTransaction(transaction, AbiContract(abi), method)

    /** dataHash is the hex of the signed bytes, signature their base64 signature. */
    fun verifySignature(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        val dto = parse<VenomVerifySignatureDto>(params)
        // dataHash is parsed two hex digits per byte: "0aff" gives [10, -1], and toU then widens
        // these to [10, 255]. A string of odd length or with non-hex characters throws
        // NumberFormatException.
        val valid = PublicKey.fromHex(dto.publicKey).verifyFromBytes(
            dto.dataHash.chunked(2).map { it.toInt(16).toByte() }.toByteArray().toU(),
            Base64.getDecoder().decode(dto.signature).toU()
        )
        return reply(request, VenomVerifySignatureResponseDto(valid))
    }

    /**
     * Becomes a request for the app to add the token with this root contract; the page is not
     * answered here.
     */
    fun watchAsset(params: String, request: InPageRequestDto, wallet: TotalWalletDto): WalletConnectEvent =
        WalletConnectEvent.WatchAssetRequest(
            WatchAssetParamDto(WatchAssetOptionsDto(address = parse<VenomAddAssetDto>(params).params.rootContract)), request.id
        )

    /** The user approves on the sign screen, which then calls sign or signRaw. */
    fun signData(request: InPageRequestDto, params: String, wallet: TotalWalletDto, raw: Boolean): WalletConnectEvent {
        // The page's key goes in a one-element key list. raw only picks the screen the user sees,
        // and that screen later calls signRaw or sign.
        val dto = parse<VenomSignDataDto>(params)
        return WalletConnectEvent.SignRequest(
            dto.data, request.id, null, if (raw) SignScreenTypeEnum.SIGN_RAW else SignScreenTypeEnum.SIGN,
            listOf(dto.publicKey), wallet.walletAddress, null
        )
    }

    fun encryptData(params: String, request: InPageRequestDto, wallet: TotalWalletDto): WalletConnectEvent {
        // The whole DTO travels as JSON through the approval screen, and encrypt parses it back
        // from the data it receives.
        val dto = parse<VenomEncryptDataDto>(params)
        return WalletConnectEvent.SignRequest(jsonMapper.toJson(dto), request.id, null, SignScreenTypeEnum.ENCRYPT, dto.recipientPublicKeys, wallet.walletAddress, null)
    }

    fun decryptData(params: String, request: InPageRequestDto, wallet: TotalWalletDto): WalletConnectEvent {
        val dto = parse<VenomDecryptDataDto>(params)
        // Only the encrypted payload travels as JSON, and decrypt parses it back as an
        // EncryptedDataResponseDto.
        return WalletConnectEvent.SignRequest(
            jsonMapper.toJson(dto.encryptedData), request.id, null, SignScreenTypeEnum.DECRYPT,
            listOf(dto.encryptedData.sourcePublicKey), wallet.walletAddress, null
        )
    }

    /**
     * Signs with the key of the wallet's stored account, not with a key the page names.
     * signatureId is passed on as given: null from sign, the keystore value from signRaw.
     */
    private suspend fun signBytes(data: ByteArray, wallet: TotalWalletDto, signatureId: Int?): ByteArray =
        keyStore().signEncryptedKey(data.toU(), signatureId, account(wallet.walletAddress).public, password()).await().toBytes()

    /**
     * Splits a 64-byte signature into two 32-byte halves, each as 0x-prefixed hex. A shorter
     * signature throws IndexOutOfBoundsException.
     */
    private fun parts(signature: ByteArray) =
        VenomSignaturePartsDto("0x" + signature.copyOfRange(0, 32).hex(), "0x" + signature.copyOfRange(32, 64).hex())

    /** SIGN signs the SHA-256 of the data (base64); args hold the public key the page asked for. */
    suspend fun sign(requestId: BigInteger?, data: String, wallet: TotalWalletDto, args: List<String>): WalletConnectEvent {
        // The base64 data is decoded and hashed, and the hash is what gets signed. The response
        // returns that hash as hex with the signature in base64, in hex and in halves.
        val hash = MessageDigest.getInstance("SHA-256").digest(Base64.getDecoder().decode(data))
        val signature = signBytes(hash, wallet, null)
        return reply(requestId, VenomSignDataResponseDto(
            hash.hex(), Base64.getEncoder().encodeToString(signature), signature.hex(), parts(signature)
        ))
    }

    suspend fun signRaw(requestId: BigInteger?, data: String, wallet: TotalWalletDto, keystore: Int?): WalletConnectEvent {
        // The decoded bytes are signed as they are, with keystore as the signature id, and no hash
        // is answered.
        val signature = signBytes(Base64.getDecoder().decode(data), wallet, keystore)
        return reply(requestId, VenomSignDataRawResponseDto(Base64.getEncoder().encodeToString(signature), signature.hex(), parts(signature)))
    }

    suspend fun encrypt(requestId: BigInteger?, data: String, wallet: TotalWalletDto, keystore: Int?): WalletConnectEvent {
        // data is the JSON that encryptData put on the sign screen.
        val recipients = jsonMapper.fromJson(data, VenomEncryptDataDto::class.java)
        // Each recipient key gets its own ciphertext, made with the page's publicKey as the source
        // key and the app password.
        val encrypted = keyStore().encryptEncryptedKey(
            Base64.getDecoder().decode(recipients.data).toU(), recipients.recipientPublicKeys.map { PublicKey.fromHex(it) }.toTypedArray(),
            PublicKey.fromHex(recipients.publicKey), password()
        ).await()
        // One entry per encrypted result, echoing the algorithm the page asked for, with the data
        // and the nonce in base64.
        return reply(requestId, VenomEncryptDataResponseDto(encrypted.map {
            EncryptedDataResponseDto(
                recipients.algorithm, it.sourcePublicKey.asHex(), it.recipientPublicKey.asHex(),
                Base64.getEncoder().encodeToString(it.data.toBytes()), Base64.getEncoder().encodeToString(it.nonce.toBytes())
            )
        }))
    }

    suspend fun decrypt(
        requestId: BigInteger?, data: String, wallet: TotalWalletDto, contractAddress: String, arg: String, methodName: String
    ): WalletConnectEvent {
        // data is the encrypted payload that decryptData put on the screen. Its recipient key
        // doubles as the key to decrypt with.
        val dto = jsonMapper.fromJson(data, EncryptedDataResponseDto::class.java)
        val plain = keyStore().decryptEncryptedKey(
            EncryptedData(dto.algorithm, PublicKey.fromHex(dto.sourcePublicKey), PublicKey.fromHex(dto.recipientPublicKey),
                Base64.getDecoder().decode(dto.nonce).toU(), Base64.getDecoder().decode(dto.data).toU()),
            PublicKey.fromHex(dto.recipientPublicKey), password()
        ).await()
        // The plaintext goes back base64-encoded.
        return reply(requestId, VenomDecryptDataResponseDto(Base64.getEncoder().encodeToString(plain.toBytes())))
    }

    /**
     * TonWallet.subscribeProto needs a handler, but these methods only prepare, sign and send
     * through the wallet, so every wallet event is ignored.
     */
    private object WalletEvents : TonWalletSubscriptionHandler {
        override fun onMessageSent(pendingTransaction: PendingTransaction, transaction: NativeTransaction?) = Unit
        override fun onMessageExpired(pendingTransaction: PendingTransaction) = Unit
        override fun onStateChanged(newState: ContractState) = Unit
        override fun onTransactionsFound(transactions: Array<digital.fenbenia.nekoton_ffi.TonTransaction>, batchInfo: TransactionsBatchInfo) = Unit
        override fun onCustodiansChanged(newCustodians: Array<String>) = Unit
        override fun onDetailsChanged(newDetails: digital.fenbenia.nekoton_ffi.TonWalletDetails) = Unit
        override fun onUnconfirmedTransactionsChanged(transactions: Array<digital.fenbenia.nekoton_ffi.MultisigPendingTransaction>) = Unit
    }

    /**
     * Subscribes a wallet for the stored account at address, using that account's public key and
     * contract type.
     */
    private suspend fun wallet(transport: ProtoTransport, address: String): TonWallet {
        val account = account(address)
        return TonWallet.subscribeProto(transport, clockFactory.getClock(), 0, account.public, account.contract, WalletEvents).await()
    }

    /** The sender's wallet transfer of amount to recipient, with the call's body as payload. */
    private suspend fun transfer(
        transport: ProtoTransport, wallet: TonWallet, recipient: String, amount: BigInteger, bounce: Boolean, payload: FunctionCall?
    ): UnsignedMessage = wallet.prepareTransfer(
        Expiration.timeout(UInteger.valueOf(60)), transport.getAccountStuff(wallet.address()).await(), wallet.publicKey(),
        MsgAddressInt.repack(recipient), ULong.valueOf(amount), bounce,
        payload?.let { AbiContract(it.abi).getFunction(it.method).encodeInternalInput(jsonMapper.toJson(it.params)) }
    )

    /**
     * Signs the message hash with the wallet's public key and the app password. The signature id
     * comes from this transport for the current clock, so it matches the network the message is
     * sent on.
     */
    private suspend fun signed(transport: ProtoTransport, wallet: TonWallet, message: UnsignedMessage): SignedMessage =
        message.sign(keyStore().signEncryptedKey(
            message.hash(), transport.getSignatureId(clockFactory.getClock()).await(), wallet.publicKey(), password()
        ).await())

    /**
     * Builds and signs the transfer as for a real send, with bounce false, but only hands the
     * signed message to estimateFees.
     */
    suspend fun estimateFees(params: String, request: InPageRequestDto, wallet: TotalWalletDto): WalletConnectEvent {
        val dto = parse<VenomEstimateFeesDto>(params)
        val transport = transport(wallet.networkType)
        val tonWallet = wallet(transport, dto.sender)
        // dto.amount must be decimal integer text; anything else throws NumberFormatException.
        val message = transfer(transport, tonWallet, dto.recipient, BigInteger(dto.amount), false, dto.payload)
        return reply(request, VenomEstimateFeesResponseDto(tonWallet.estimateFees(signed(transport, tonWallet, message)).await()))
    }

    /** The user approves the transfer first; delayed answers once sent, the other once its transaction is found. */
    suspend fun sendMessage(request: InPageRequestDto, params: String, wallet: TotalWalletDto, delayed: Boolean): WalletConnectEvent {
        // The stored public key of the sender is looked up here, so an unknown sender fails before
        // any screen opens.
        val dto = parse<VenomSendMessageDto>(params)
        return WalletConnectEvent.VenomMessageRequest(
            dto.sender, account(dto.sender).public.asHex(), dto.recipient, request.id, dto, delayed
        )
    }

    /**
     * Everything the external call needs is copied into VenomExternalMessageParams now, with the
     * call params as JSON, so the approval path can build and sign the message from it later. A
     * missing local flag counts as false.
     */
    suspend fun sendExternalMessage(request: InPageRequestDto, params: String, wallet: TotalWalletDto, delayed: Boolean): WalletConnectEvent {
        val dto = parse<VenomSendExternalMessageDto>(params)
        return WalletConnectEvent.VenomExternalMessageRequest(
            dto, request.id, dto.payload.method, dto.publicKey, wallet.walletAddress, delayed,
            VenomExternalMessageParams(
                dto.recipient, dto.executorParams?.disableSignatureCheck, null, dto.local == true, dto.payload.method,
                dto.stateInit, jsonMapper.toJson(dto.payload.params), dto.publicKey, dto.payload.abi
            ), dto.recipient
        )
    }

    /** Sent unsigned, so only contracts that take external calls without a signature accept it. */
    suspend fun sendUnsignedExternalMessage(request: InPageRequestDto, params: String, networkType: NetworkTypeEnum): WalletConnectEvent {
        // The payload is read again with JSONObject so that its params become a map.
        val dto = parse<VenomSendUnsignedExternalMessageDto>(params)
        val call = FunctionCall(JSONObject(params).getJSONObject("payload").getString("abi"),
            JSONObject(params).getJSONObject("payload").getString("method"),
            toMap(JSONObject(params).getJSONObject("payload").getJSONObject("params").toString()))
        val transport = transport(networkType)
        // Built without any key, so the contract receives no signature.
        val message = SignedMessage(clockFactory.getClock(), MsgAddressInt.repack(dto.recipient), AbiContract(call.abi), call.method,
            dto.stateInit?.let { StateInit(it) }, jsonMapper.toJson(call.params), UInteger.valueOf(60))
        // When local is true, the message runs on the device against a fresh contract
        // subscription, and that run's transaction is answered.
        val transaction = if (dto.local == true) digital.fenbenia.nekoton_ffi.GenericContract.subscribeProto(
            transport, clockFactory.getClock(), MsgAddressInt.repack(dto.recipient), false, VenomBrowserHandler(false, false, eventFlow, scope, dto.recipient)
        ).await().sendLocally(message, false, null).await() else {
            // replay = 1 keeps the handler's result even if it arrives before first() starts
            // collecting.
            val sent = MutableSharedFlow<Pair<NativeTransaction?, VenomTransactionHandler>>(replay = 1)
            val handler = VenomTransactionHandler(sent, CoroutineScope(Dispatchers.IO), message.hash(), MutableSharedFlow(), dto.recipient)
            // The handler is registered on the recipient's global subscription, which also sends
            // the message. A null subscription throws NullPointerException.
            globalVenomSubscription.subscribeGenericContract(dto.recipient, handler, networkType)!!
                .send(message, Expiration.timeout(UInteger.valueOf(60))).await()
            // Waits for the handler's first result. A null transaction means the message expired,
            // and the request fails.
            sent.first().first ?: throw IllegalStateException("the message expired")
        }
        // Pairs the transaction with the decoded call's output object, or with an empty map when
        // the decoded JSON has none.
        return reply(request, VenomSendUnsignedExternalMessageResponseDto(
            transaction.toDto(), JSONObject(decodeNativeTransaction(transaction, call.abi, call.method)).optJSONObject("output")?.let { toMap(it.toString()) } ?: emptyMap()
        ))
    }

    /** Signs and sends the approved transfer; the page gets the message hash and its expiry. */
    suspend fun sendDelayedMessage(
        address: String, sender: String, amount: BigInteger, flag: Boolean, url: String?, networkType: NetworkTypeEnum, requestId: BigInteger?
    ): Any? {
        val transport = transport(networkType)
        val wallet = wallet(transport, sender)
        // A plain value transfer with no body; flag is its bounce flag.
        val message = signed(transport, wallet, transfer(transport, wallet, address, amount, flag, null))
        // send answers with the pending transaction once the message is out. Its hash and expiry
        // go back to the page without waiting for the transaction.
        val pending = wallet.send(message, Expiration.timeout(UInteger.valueOf(60))).await()
        return reply(requestId, VenomDelayedMessageResponseWrapperDto(
            VenomDelayedMessageResponseDto(pending.messageHash(), sender, pending.expireAt().toLong())
        ))
    }

    /** Signs and sends the approved transfer; the returned pending transaction is waited on by the caller. */
    suspend fun sendVenomBrowserTransaction(
        address: String, sender: String, amount: BigInteger, flag: Boolean, url: String?, networkType: NetworkTypeEnum, requestId: BigInteger?
    ): Any {
        val transport = transport(networkType)
        val wallet = wallet(transport, sender)
        val message = signed(transport, wallet, transfer(transport, wallet, address, amount, flag, null))
        // Returns the pending transaction as soon as the message is sent, and the caller waits for
        // the result.
        return wallet.send(message, Expiration.timeout(UInteger.valueOf(60))).await()
    }

    /** Signs and sends a page's approved transfer (body: its call, as JSON); the flow gives the transaction it made. */
    suspend fun sendApprovedMessage(
        sender: String, recipient: String, amount: BigInteger, bounce: Boolean, body: String?, networkType: NetworkTypeEnum,
    ): Flow<TransactionDto> {
        val transport = transport(networkType)
        val wallet = wallet(transport, sender)
        // When present, body is a FunctionCall JSON, and its encoded input becomes the transfer's
        // payload.
        val message = signed(transport, wallet, transfer(transport, wallet, recipient, amount, bounce, body?.let { parse<FunctionCall>(it) }))
        // replay = 1, so a transaction found before anyone collects the returned flow is still
        // delivered.
        val sent = MutableSharedFlow<Pair<NativeTransaction?, VenomUnsignedMessageHandler>>(replay = 1)
        // The handler is keyed by this message's hash and the sender's address.
        val handler = VenomUnsignedMessageHandler(sent, CoroutineScope(Dispatchers.IO), message.hash(), MutableSharedFlow(), sender, true)
        // Goes out through the sender's subscription, the same call that attaches the handler. A
        // null subscription throws NullPointerException.
        globalVenomSubscription.subscribeGenericContract(sender, handler, networkType)!!
            .send(message, Expiration.timeout(UInteger.valueOf(60))).await()
        // Null results are dropped and only the first transaction is taken, so collecting ends
        // after one item and keeps waiting while only nulls arrive.
        return sent.mapNotNull { (tx, _) -> tx?.toDto() }.take(1)
    }

    /** As sendApprovedMessage, but the page is answered once the message is out: the flow waits on the sender's subscription. */
    suspend fun sendApprovedDelayedMessage(
        sender: String, recipient: String, amount: BigInteger, bounce: Boolean, body: String?, networkType: NetworkTypeEnum,
    ): Pair<Flow<Pair<TransactionDto, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto> {
        val transport = transport(networkType)
        val wallet = wallet(transport, sender)
        val message = signed(transport, wallet, transfer(transport, wallet, recipient, amount, bounce, body?.let { parse<FunctionCall>(it) }))
        // Here the wallet sends first and the handler is registered afterwards, keyed by the
        // pending message hash. The page gets the hash and expiry at once while the flow waits.
        val pending = wallet.send(message, Expiration.timeout(UInteger.valueOf(60))).await()
        val sent = MutableSharedFlow<Pair<NativeTransaction?, VenomUnsignedMessageHandler>>(replay = 1)
        val handler = VenomUnsignedMessageHandler(sent, CoroutineScope(Dispatchers.IO), pending.messageHash(), MutableSharedFlow(), sender, true)
        globalVenomSubscription.subscribeGenericContract(sender, handler, networkType)
        // The flow yields one transaction with its handler; the DTO carries the hash and expiry
        // the page receives.
        return sent.mapNotNull { (tx, h) -> tx?.let { it.toDto() to h } }.take(1) to
            VenomDelayedMessageResponseDto(pending.messageHash(), sender, pending.expireAt().toLong())
    }

    /** typeJson is the approved call (abi, method, params) the transfer carries. */
    suspend fun sendMessageAndGetFlow(
        url: String, address: String, typeJson: String, amount: BigInteger, networkType: NetworkTypeEnum, flag: Boolean
    ): Any? {
        // typeJson supplies the sender and the payload, but the value goes to the address
        // argument, not to the DTO's recipient.
        val dto = parse<VenomSendMessageDto>(typeJson)
        val transport = transport(networkType)
        val wallet = wallet(transport, dto.sender)
        val message = signed(transport, wallet, transfer(transport, wallet, address, amount, flag, dto.payload))
        // Returns the pending transaction once it is sent.
        return wallet.send(message, Expiration.timeout(UInteger.valueOf(60))).await()
    }

    /** An unsigned transfer from sender; delay (seconds) sets its expiry, else timestamp (ms) does. */
    suspend fun prepareMessage(
        senderAddress: String, delay: String?, amount: String, timestamp: BigInteger, networkType: NetworkTypeEnum, flag: Boolean
    ): Any {
        val transport = transport(networkType)
        val wallet = wallet(transport, senderAddress)
        // delay wins when present and becomes a timeout in seconds. Otherwise timestamp is taken
        // as milliseconds and divided by 1000: 90000 gives 90.
        val expiration = delay?.let { Expiration.timeout(UInteger.valueOf(it.toLong())) }
            ?: Expiration.timestamp(UInteger.valueOf(timestamp.toLong() / 1000))
        // Sends from the wallet to its own address with no payload, and the message stays
        // unsigned. amount is parsed as an unsigned 64-bit decimal.
        return wallet.prepareTransfer(
            expiration, transport.getAccountStuff(wallet.address()).await(), wallet.publicKey(),
            wallet.address(), ULong.valueOf(amount), flag, null
        )
    }

    /**
     * Builds an external call to the contract at toAddress that carries the page's public key;
     * signedExternal then signs it.
     */
    private suspend fun external(params: VenomExternalMessageParams, publicKey: PublicKey?) = UnsignedMessage(
        clockFactory.getClock(), MsgAddressInt.repack(params.toAddress), AbiContract(params.abi), params.method,
        params.stateInit?.let { StateInit(it) }, params.input, publicKey, UInteger.valueOf(60)
    )

    /** The approved external call, signed by the given key and sent; the flow gives the transaction it made. */
    suspend fun sendVenomExternalMessage(
        params: VenomExternalMessageParams, netWorkType: NetworkTypeEnum
    ): Flow<Pair<NativeTransaction, VenomTransactionHandler>> {
        // The message is signed with the page-named key before any handler is registered.
        val message = signedExternal(params, netWorkType)
        val sent = MutableSharedFlow<Pair<NativeTransaction?, VenomTransactionHandler>>(replay = 1)
        val handler = VenomTransactionHandler(sent, CoroutineScope(Dispatchers.IO), message.hash(), MutableSharedFlow(), params.toAddress)
        // Sent through the recipient contract's subscription with a 60 timeout. A null
        // subscription throws NullPointerException.
        globalVenomSubscription.subscribeGenericContract(params.toAddress, handler, netWorkType)!!
            .send(message, Expiration.timeout(UInteger.valueOf(60))).await()
        // Emits one transaction with its handler and skips null results.
        return sent.mapNotNull { (tx, h) -> tx?.let { it to h } }.take(1)
    }

    /** As sendVenomExternalMessage, but run locally: the transaction it would make and its decoded call. */
    suspend fun sendVenomExternalSmartContractBrowserTransaction(
        params: VenomExternalMessageParams, netWorkType: NetworkTypeEnum
    ): Pair<TransactionDto, String?> {
        val transport = transport(netWorkType)
        // A separate subscription made only for the local run, with both update flags false.
        val contract = digital.fenbenia.nekoton_ffi.GenericContract.subscribeProto(
            transport, clockFactory.getClock(), MsgAddressInt.repack(params.toAddress), false,
            VenomBrowserHandler(false, false, eventFlow, scope, params.toAddress)
        ).await()
        // The signature is checked unless the page set disableSignatureCheck to true.
        val transaction = contract.sendLocally(signedExternal(params, netWorkType), params.disableSignatureCheck != true, null).await()
        // Returns the transaction DTO with the decoded call as JSON text.
        return transaction.toDto() to decodeNativeTransaction(transaction, params.abi, params.method)
    }

    /** As sendVenomExternalMessage, but the page is answered once the message is out; the flow gives its transaction later. */
    suspend fun prepareSignedExternalMessage(
        params: VenomExternalMessageParams, networkType: NetworkTypeEnum
    ): Pair<Flow<Pair<TransactionDto, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto> {
        val message = signedExternal(params, networkType)
        val sent = MutableSharedFlow<Pair<NativeTransaction?, VenomUnsignedMessageHandler>>(replay = 1)
        val handler = VenomUnsignedMessageHandler(sent, CoroutineScope(Dispatchers.IO), message.hash(), MutableSharedFlow(), params.toAddress, true)
        // The pending transaction returned by send supplies the hash and expiry the page gets at
        // once.
        val pending = globalVenomSubscription.subscribeGenericContract(params.toAddress, handler, networkType)!!
            .send(message, Expiration.timeout(UInteger.valueOf(60))).await()
        // Emits one transaction with its handler and skips null results.
        return sent.mapNotNull { (tx, h) -> tx?.let { it.toDto() to h } }.take(1) to
            VenomDelayedMessageResponseDto(pending.messageHash(), params.toAddress, pending.expireAt().toLong())
    }

    private suspend fun signedExternal(params: VenomExternalMessageParams, networkType: NetworkTypeEnum): SignedMessage {
        // The public key is the page's: it goes into the message and also selects the key store
        // key that signs.
        val publicKey = PublicKey.fromHex(params.publicKey)
        val message = external(params, publicKey)
        // Every signing asks a new transport for the network's signature id at the current clock.
        return message.sign(keyStore().signEncryptedKey(
            message.hash(), transport(networkType).getSignatureId(clockFactory.getClock()).await(), publicKey, password()
        ).await())
    }
}
