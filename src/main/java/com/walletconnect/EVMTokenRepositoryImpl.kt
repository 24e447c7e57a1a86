/*
 * Reads EVM wallet balances over JSON-RPC with web3j and merges token lists from moralisSource
 * with tokens already held in a TotalWalletDto. Native balances for many addresses go out as one
 * batch request and are scaled by the network's decimals, while a token balance comes from a
 * single balanceOf eth_call and is returned as a raw integer. Each RPC method builds its own Web3j
 * client from nte.url and shuts it down once its request has finished. The metadata and token-list
 * methods read Result values from moralisSource.
 */
package com.walletconnect

import org.web3j.abi.FunctionEncoder
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import java.math.BigDecimal
import java.math.BigInteger
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.domain.NetworkTypeEnum
import org.web3j.abi.datatypes.Address
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthCall
import org.web3j.protocol.core.methods.response.EthGetBalance
import fenbenia.digital.data.dto.wallet.TokenMetadataDto

class EVMTokenRepositoryImpl(
    private val moralisSource: CoinApiService
) : NetworkTokenRepository {

    /**
     * Asks for the latest native balance of every address in one batch, then pairs the responses
     * with addresses by index, so the responses must stay in the same order as list.
     */
    override suspend fun fetchBalances(list: List<String>, nte: NetworkTypeEnum): Map<Pair<NetworkTypeEnum, String>, BigDecimal> {
        val networkUrl = nte.url
        val service = HttpService(networkUrl)
        val web3j = Web3j.build(service)
        val values = HashMap<Pair<NetworkTypeEnum, String>, BigDecimal>()
        val ethBatch = web3j.newBatch()
        list.forEach { walletAddress ->
            ethBatch.add(web3j.ethGetBalance(walletAddress, DefaultBlockParameterName.LATEST))
        }
        try {
            val batchResponses = ethBatch.send().responses.map { it as EthGetBalance }
            batchResponses.forEachIndexed { index, response ->
                if (response.hasError()) {
                    // An address whose response carries an error is kept in the map with a zero
                    // balance.
                    values[Pair(nte, list[index])] = BigDecimal.ZERO
                } else {
                    // Scales the integer balance down by the network decimals; for example,
                    // 1500000000000000000 with 18 decimals gives 1.5.
                    val decimalBalance = response.balance.toBigDecimal().movePointLeft(nte.decimals)
                    values[Pair(nte, list[index])] = decimalBalance
                }
            }
        } catch (e: Exception) {
            CrashLogger.logError("EVMTokenRepositoryImpl::getBalances", e)
            web3j.shutdown()
            // If the whole batch fails, the caller gets an empty map, which looks the same as the
            // result for an empty address list.
            return emptyMap<Pair<NetworkTypeEnum, String>, BigDecimal>()
        }
        web3j.shutdown()
        return values
    }

    override suspend fun loadTokenAmount(walletAddress: String, tokenAddress: String, nte: NetworkTypeEnum): BigInteger? {
        val url = nte.url
        val service = HttpService(url)
        val web3j = Web3j.build(service)
        // Builds an ERC-20 style balanceOf(address) call whose single output is decoded as a
        // uint256.
        val function = Function("balanceOf", listOf(Address(walletAddress)), listOf(object : TypeReference<Uint256>() {}))
        val encoder = FunctionEncoder.encode(function)
        // The wallet is the sender and the token contract is the call target.
        val request = Transaction.createEthCallTransaction(walletAddress, tokenAddress, encoder)
        val response = try {
            web3j.ethCall(request, DefaultBlockParameterName.LATEST).send() as EthCall
        } finally {
            web3j.shutdown()
        }
        val value = response.result

        // A null or empty result is reported as a zero balance.
        if (value != null) {
            // Drops the two-character hex prefix before parsing in base 16; for example, "0x0a"
            // becomes "0a", which gives 10.
            val longValue = value.substring(2, value.length)
            if (longValue.isEmpty()) return BigInteger.ZERO
            val totalBalance: BigInteger = BigInteger(longValue, 16)
            return totalBalance
        }

        return BigInteger.ZERO
    }

    override suspend fun getTokenMetaData(address: String, nte: NetworkTypeEnum): TokenMetadataDto? {
        // A failed Result and an empty list both lead to null, and only the first metadata entry
        // is used.
        val response = moralisSource.getTokenMetadata(nte.moralisId, address).getOrDefault(emptyList())
        return response.firstOrNull()
    }

    override suspend fun getWalletsTokens(entry: TotalWalletDto, forceRefresh: Boolean): List<TokenDto>? {
        val tokensResponse = moralisSource.getWalletsTokens(walletAddress = entry.walletAddress, chainId = entry.networkType.moralisId)
        if (tokensResponse.isSuccess) {
            val list = mutableListOf<TokenDto>()
            tokensResponse.getOrDefault(emptyList()).forEach { token ->
                val localToken = entry.tokens.firstOrNull { it.tokenAddress == token.tokenAddress }
                // For each of these fields, a non-null value from the locally stored token wins
                // and the remote value only fills the gaps.
                val logo = localToken?.logo ?: token.logo
                val coingecko = localToken?.coingeckoId ?: token.coingeckoId
                val thumbnail = localToken?.thumbnail ?: token.thumbnail
                val coefficientUsd = localToken?.coefficientUsd ?: token.coefficientUsd
                val priceChange24h = localToken?.priceChange24h ?: token.priceChange24h
                list.add(
                    token.copy(
                        thumbnail = thumbnail,
                        coefficientUsd = coefficientUsd,
                        priceChange24h = priceChange24h,
                        logo = logo,
                        coingeckoId = coingecko
                    )
                )
            }
            val newTokens = list.toMutableList()
            // Keep custom tokens that the remote list does not contain
            val difference = entry.tokens.filter { !newTokens.map { it.tokenAddress }.contains(it.tokenAddress) && it.isCustom }
            // The result lists the remote tokens first, then the custom local tokens that the
            // remote list lacks.
            val newList = mutableListOf<TokenDto>().apply {
                addAll(newTokens)
                addAll(difference)
            }
            return newList
        } else {
            val exception = tokensResponse.exceptionOrNull()
            if(exception != null) {
                CrashLogger.logError("EVMTokenRepositoryImpl::getWalletsTokens", exception)
            }
            // Returning null marks a failed fetch, which keeps it distinct from a successful fetch
            // that returned no tokens.
            return null
        }
    }
}
