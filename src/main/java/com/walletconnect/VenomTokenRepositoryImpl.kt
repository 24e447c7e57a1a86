/*
 * Reads Venom token data through nekoton: balances for many addresses, one wallet's token amount,
 * token metadata, and a wallet's token list. Each call builds its own ProtoTransport over a
 * VenomConnectionImpl for the requested network. Token contracts per network come from the remote
 * API and are cached in a map that is shared across calls. Work for each address or contract is
 * launched on one IO scope, and the caller joins all the jobs before reading the shared results.
 * Failures are logged through CrashLogger and turned into null, a partial list or the wallet's own
 * tokens.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.ProtoTransport
import digital.fenbenia.nekoton_ffi.TokenWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import fenbenia.digital.data.dto.auth.TokenContractDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.domain.NetworkTypeEnum
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Collections
import java.util.LinkedList

class VenomTokenRepositoryImpl(
    private val connectionProvider: VenomDataSource,
    private val apiService: RemoteTokenApi,
    val clockProvider: ClockFactory
) :
    NetworkTokenRepository {
    /**
     * An empty list, stored after a failed API call, counts as missing, so the next metadata or
     * token-list call asks the API again.
     */
    private val contractsByNetwork = HashMap<NetworkTypeEnum, List<TokenContractDto>>()

    /**
     * A SupervisorJob means one failed launch does not cancel its sibling jobs or the scope, so
     * later calls can still launch work.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)

    private suspend fun loadApiTokens(networkType: NetworkTypeEnum) {
        apiService.availableContracts(networkType.apiName)
            .onSuccess { contractsByNetwork[networkType] = it }
            .onFailure { contractsByNetwork[networkType] = listOf() }
    }

    override suspend fun fetchBalances(
        addresses: List<String>,
        networkType: NetworkTypeEnum
    ): HashMap<Pair<NetworkTypeEnum, String>, BigDecimal> {
        // Keyed by network and address, this map is handed to every loader, and whatever they put
        // in it by the time all jobs finish is returned.
        val result = HashMap<Pair<NetworkTypeEnum, String>, BigDecimal>()
        val transport = ProtoTransport(VenomConnectionImpl(connectionProvider, networkType))
        val jobs = LinkedList<Job>()
        addresses.forEach { address ->
            jobs.add(scope.launch {
                VenomBalanceLoader(transport, address, result, networkType).load()
            })
        }
        // Waiting on every job makes the returned map complete for all addresses. A join returns
        // normally even when a job failed.
        jobs.forEach { it.join() }
        return result
    }

    override suspend fun loadTokenAmount(
        walletAddress: String,
        tokenRootAddress: String,
        networkType: NetworkTypeEnum,
    ): BigInteger? {
        return try {
            val transport = ProtoTransport(VenomConnectionImpl(connectionProvider, networkType))
            val clock = clockProvider.getClock()
            // The subscription uses the listener that ignores events, so only the balance read
            // once after the future completes matters.
            val tokenWallet = TokenWallet.subscribeProto(
                transport,
                clock,
                MsgAddressInt.repack(walletAddress),
                MsgAddressInt.repack(tokenRootAddress),
                TransactionsListener
            ).toCompletableFuture().await()
            // The balance string is parsed as is, with no decimal shift: "1500" becomes 1500. A
            // null wallet gives null, and a non-numeric string throws and is caught below.
            tokenWallet?.balance()?.let { BigInteger(it) }
        } catch (e: Throwable) {
            CrashLogger.logError("VenomTokenRepositoryImpl::loadTokenAmount", e)
            null
        }
    }

    override suspend fun getTokenMetaData(
        tokenAddress: String,
        networkType: NetworkTypeEnum
    ): TokenMetadataDto? {
        return try {
            if (contractsByNetwork[networkType].isNullOrEmpty()) {
                loadApiTokens(networkType)
            }

            val transport = ProtoTransport(VenomConnectionImpl(connectionProvider, networkType))
            val tokenRootDetails = withContext(Dispatchers.IO) {
                TokenRootDetailsCoroutine(transport, this@VenomTokenRepositoryImpl, tokenAddress)(this)
            }
            // The logo comes from the cached API list through a case-insensitive address match.
            // With no match, logo stays null while the other fields come from the root details.
            val tokenMetadata =
                contractsByNetwork[networkType]?.firstOrNull { it.tokenAddress.equals(tokenAddress, ignoreCase = true) }
            TokenMetadataDto(
                tokenAddress = tokenAddress,
                name = tokenRootDetails?.name(),
                symbol = tokenRootDetails?.symbol(),
                decimals = tokenRootDetails?.decimals()?.toString(),
                logo = tokenMetadata?.icon
            )
        } catch (ex: Throwable) {
            CrashLogger.logError("VenomTokenRepositoryImpl::getTokenMetaData", ex)
            null
        }
    }

    override suspend fun getWalletsTokens(wallet: TotalWalletDto, shouldFilter: Boolean): List<TokenDto> {
        // Jobs on IO threads add to this list at the same time, hence the synchronized wrapper.
        val tokens = Collections.synchronizedList(ArrayList<TokenDto>())
        try {
            if (contractsByNetwork[wallet.networkType].isNullOrEmpty()) {
                loadApiTokens(wallet.networkType)
            }
            val transport = ProtoTransport(VenomConnectionImpl(connectionProvider, wallet.networkType))
            val customContracts = wallet.tokens.filter { it.isCustom }.map { WalletMappers.toTokenContractDto(it) }
            // API contracts equal to a custom one are removed, then the custom ones are appended.
            // For example, API [A, B] with custom [B] gives the set {A, B}, which holds the custom
            // B.
            val tokenContracts = contractsByNetwork[wallet.networkType]?.filter { it !in customContracts }
                ?.plus(customContracts)?.toSet()
            val availableTokens = wallet.tokens.map { it.tokenAddress }
            // With shouldFilter false every contract is kept. With it true, only contracts whose
            // address appears exactly (case-sensitive) among the wallet's tokens are kept.
            val filteredContracts = tokenContracts?.filter { !shouldFilter || it.tokenAddress in availableTokens }
            val jobs = LinkedList<Job>()
            filteredContracts?.forEach { contract ->
                jobs.add(scope.launch {
                    try {
                        val clock = clockProvider.getClock()
                        val tokenWallet = TokenWallet.subscribeProto(
                            transport,
                            clock,
                            MsgAddressInt.repack(wallet.walletAddress),
                            MsgAddressInt.repack(contract.tokenAddress),
                            TransactionsListener
                        )?.toCompletableFuture()?.await()
                        // The wallet's existing entry supplies the USD coefficient and the 24h
                        // change. This match is case-sensitive, unlike the metadata lookup.
                        val assetWallet = wallet.tokens.firstOrNull { it.tokenAddress == contract.tokenAddress }
                        tokens.add(
                            contract.let {
                                TokenDto(
                                    tokenAddress = it.tokenAddress,
                                    name = it.name,
                                    symbol = it.symbol,
                                    logo = it.icon,
                                    decimals = it.decimals.toString(),
                                    balance = tokenWallet?.balance(),
                                    coefficientUsd = assetWallet?.coefficientUsd,
                                    priceChange24h = assetWallet?.priceChange24h,
                                    thumbnail = it.icon,
                                    isCustom = it.isCustom,
                                    coingeckoId = it.coingeckoId
                                )
                            }
                        )
                    } catch (e: Exception) {
                        // If the subscription fails, the wallet's stored TokenDto for this address
                        // is used. If there is none, the contract is left out.
                        wallet.tokens.firstOrNull {
                            it.tokenAddress == contract.tokenAddress
                        }?.let { tokens.add(it) }
                    }
                })
            }

            jobs.forEach { it.join() }
            // A null balance counts as "0". A custom token with zero balance stays, while a
            // non-custom one with "0" is dropped. A non-numeric balance throws and falls through
            // to the catch below.
            return tokens.filter {
                BigDecimal(it.balance ?: "0") > BigDecimal.ZERO || it.isCustom
            }.distinct()
        } catch (ex: Throwable) {
            CrashLogger.logError("VenomTokenRepositoryImpl::getWalletsTokens", ex)
            // On any failure in the whole flow, the wallet's own token list is returned unchanged.
            return wallet.tokens
        }
    }
}
