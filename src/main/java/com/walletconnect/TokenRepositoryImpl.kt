/*
 * Serves token data for wallets by combining per-network balance repositories, a remote token API,
 * a coin price service, a local contract store and a store of user-added custom tokens.
 * getRepositoryForNetwork routes each network-specific call: the VENOM group goes to the Venom
 * repository and every other group goes to the EVM one. The contract list is cached locally, and
 * cacheTimestamp, mirrored in preferences, decides when it is fetched again. Custom tokens are
 * stored per wallet address and network, merged into wallet token lists, and pushed into the
 * wallet repository when saved.
 */
package com.walletconnect

import com.google.gson.Gson
import dagger.Lazy
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.auth.ContractLinksDto
import fenbenia.digital.data.dto.auth.ContractMarketDataDto
import fenbenia.digital.data.dto.auth.TokenContractDto
import fenbenia.digital.data.dto.auth.TokenContractEntity
import fenbenia.digital.data.dto.wallet.CoinValueDto
import fenbenia.digital.data.dto.wallet.TokenDto
import fenbenia.digital.data.dto.wallet.TokenMetadataDto
import fenbenia.digital.data.dto.wallet.TokenPriceHistoryDto
import fenbenia.digital.data.dto.wallet.isEmpty
import fenbenia.digital.data.entities.CustomTokenEntity
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * The wallet repository is held through a Lazy, so it is resolved only when saveCustomToken calls
 * get().
 */
class TokenRepositoryImpl(
	private val walletsHolder: Lazy<WalletRepository>,
	private val remoteTokenApi: RemoteTokenApi,
	private val coinApiService: CoinApiService,
	private val venomDataSource: VenomDataSource,
	private val customTokenDao: CustomTokenStore,
	private val tokenLocalSource: TokenContractSyncer,
	private val preferences: LocalStorage,
	clockFactory: ClockFactory,
) : TokenRepository {

/**
 * The two network repositories are built once per instance and shared by every routed call.
 */
private val venomTokenRepository = VenomTokenRepositoryImpl(venomDataSource, remoteTokenApi, clockFactory)
private val evmTokenRepository: NetworkTokenRepository = EVMTokenRepositoryImpl(coinApiService)

/**
 * Zero means the stored timestamp has not been read yet; otherwise this holds the time of the last
 * successful contract fetch, in milliseconds.
 */
private var cacheTimestamp = 0L

override suspend fun fetchTokens(
	addresses: List<String>,
	networkType: NetworkTypeEnum
) = getRepositoryForNetwork(networkType).fetchBalances(addresses, networkType)

override suspend fun getContractDetails(symbolId: String) =
	remoteTokenApi.getContractDetails(symbolId).getOrNull()

/**
 * Custom tokens missing from the wallet's list are appended, and every token's isCustom flag is
 * reset from the custom list. Any exception, including one from the network repository, makes the
 * result null.
 */
override suspend fun getWalletTokens(wallet: TotalWalletDto): List<TokenDto>? = runCatching {
	val customTokens = getCustomTokens(wallet.walletAddress, wallet.networkType)
	val customTokenIds = customTokens.map { it.tokenAddress }

	val tokens = wallet.tokens.toMutableList().apply {
		val existingTokenAddresses = wallet.tokens.map { it.tokenAddress }
		val newCustomTokens = customTokens.filter { it.tokenAddress !in existingTokenAddresses }
			.map { WalletMappers.toTokenDto(it) }
		addAll(newCustomTokens)
	}
		.onEach { it.isCustom = it.tokenAddress in customTokenIds }

	val updatedWallet = wallet.copy(tokens = tokens)
	getRepositoryForNetwork(wallet.networkType).getWalletsTokens(updatedWallet, false)
		?.map {
			if (it.tokenAddress in customTokenIds) {
				it.copy(isCustom = true)
			} else it
		}
}.getOrNull()

/**
 * Four requests run one after another for 1, 90 and 365 days and for the whole history (null). A
 * failed request leaves only that range null instead of failing the whole result.
 */
override suspend fun getTokenPriceHistory(tokenSymbol: String): TokenPriceHistory {
	val dayPriceHistory =
		coinApiService.getTokenPriceHistory(tokenSymbol, 1).getOrNull()?.toPriceHistoryPoints()
	val quarterPriceHistory =
		coinApiService.getTokenPriceHistory(tokenSymbol, 90).getOrNull()?.toPriceHistoryPoints()
	val yearPriceHistory =
		coinApiService.getTokenPriceHistory(tokenSymbol, 365).getOrNull()?.toPriceHistoryPoints()
	val allPriceHistory =
		coinApiService.getTokenPriceHistory(tokenSymbol, null).getOrNull()?.toPriceHistoryPoints()

	return TokenPriceHistory(dayPriceHistory, quarterPriceHistory, yearPriceHistory, allPriceHistory)
}

override suspend fun getCachedContracts(
	networkType: NetworkTypeEnum?
): List<TokenContractDto> {
	val cachedTokenContracts = if (networkType != null) {
		tokenLocalSource.getAllTokenContracts().filter { it.network == networkType.apiName }
	} else tokenLocalSource.getAllTokenContracts()

	// The stored timestamp is read only once per instance
	if (cacheTimestamp == 0L) {
		cacheTimestamp = preferences.getCacheTimestamp()
	}

	// This check runs after the local read, so it returns early only for a known network outside
	// the release group; a null network passes.
	if (networkType?.isInReleaseGroup == false) {
		return emptyList()
	}

	// A refresh happens when nothing is cached or more than 10 whole days have passed. toDays
	// truncates, so a timestamp 11.5 days old gives 11 and refreshes, while 10.9 days gives 10 and
	// does not. A timestamp still 0 always refreshes.
	val stroredTokenContracts =
		if (cachedTokenContracts.isEmpty()
			|| TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - cacheTimestamp) > 10) {
			// The fetch asks for every release-group network at once, joined with commas, so the
			// stored table covers all of them and not only the requested one.
			val availableNetworkApiNames = NetworkTypeEnum.values()
				.filter { it.isInReleaseGroup }
				.joinToString(",") { it.apiName }

			val fetchedContracts = remoteTokenApi.availableContracts(availableNetworkApiNames)
				.getOrNull()
				?.map {
					// Null fields become empty strings or zero, and links and marketData are
					// stored as JSON strings.
					TokenContractEntity(
						balance = it.balance ?: BigDecimal.ZERO,
						coingeckoId = it.coingeckoId.orEmpty(),
						description = it.description.orEmpty(),
						icon = it.icon.orEmpty(),
						id = it.id.orEmpty(),
						links = Gson().toJson(it.links),
						marketData = Gson().toJson(it.marketData),
						name = it.name.orEmpty(),
						network = it.network.orEmpty(),
						position = it.position.orEmpty(),
						symbol = it.symbol.orEmpty(),
						tokenAddress = it.tokenAddress,
						decimals = it.decimals,
					)
				}
				?.also { tokenLocalSource.updateTokenContracts(ArrayList(it)) }

			// If the fetch fails, the stale cached rows are returned, and the timestamp is left as
			// it was so the next call tries again.
			val filteredTokenContracts = if (fetchedContracts == null) {
				cachedTokenContracts
			} else if (networkType != null) {
				fetchedContracts.filter { it.network == networkType.apiName }
			} else fetchedContracts

			if (fetchedContracts != null) {
				cacheTimestamp = System.currentTimeMillis()
				preferences.saveCacheTimestamp(cacheTimestamp)
			}

			filteredTokenContracts
		} else cachedTokenContracts

	// The stored JSON strings are parsed back into link and market-data objects.
	return stroredTokenContracts.map {
		TokenContractDto(
			balance = it.balance,
			coingeckoId = it.coingeckoId,
			description = it.description,
			icon = it.icon,
			id = it.id,
			links = Gson().fromJson(it.links, ContractLinksDto::class.java),
			marketData = Gson().fromJson(it.marketData, ContractMarketDataDto::class.java),
			name = it.name,
			network = it.network,
			position = it.position,
			symbol = it.symbol,
			tokenAddress = it.tokenAddress,
			decimals = it.decimals,
		)
	}
}

/**
 * The symbol is lowercased before lookup, so the stored symbols are expected in lower case.
 */
override suspend fun getTokenIdentifier(symbol: String, networkApiName: String) =
	tokenLocalSource.getTokenSymbol(symbol.lowercase(), networkApiName)

override suspend fun saveCustomToken(
	walletAddress: String,
	networkType: NetworkTypeEnum,
	metadata: TokenMetadataDto
): Boolean {
	// The method returns false for empty metadata or an address already saved for this wallet and
	// network. The duplicate check only sees rows that getCustomTokens keeps.
	if (metadata.isEmpty()) return false

	val customTokens = getCustomTokens(walletAddress, networkType)

	if (metadata.tokenAddress in customTokens.map { it.tokenAddress }) return false

	val icon = getTokenIcon(metadata.tokenAddress.orEmpty(), networkType)

	val customToken = CustomTokenEntity(
		tokenAddress = metadata.tokenAddress.orEmpty(),
		walletAddress = walletAddress,
		network = networkType.apiName,
		name = metadata.name.orEmpty(),
		symbol = metadata.symbol.orEmpty(),
		decimals = metadata.decimals.orEmpty(),
		logo = icon.orEmpty(),
		id = 0
	).also { customTokenDao.insertToken(it) }

	// The wallet repository is updated only if the wallet is present in its current list.
	val updatedWallet = walletsHolder.get().getWallets()
		.value
		.find { updatedWallet ->
			updatedWallet.walletAddress == walletAddress
					&& updatedWallet.networkType == networkType
		}

	if (updatedWallet != null) {
		walletsHolder.get().addTokenToWallet(walletAddress, networkType, customToken)
		// The wallet list is read again after addTokenToWallet, so the wallet found by apiId
		// carries the new token.
		walletsHolder.get().forceWalletUpdate(walletsHolder.get().getWallets().value.find { it.apiId == updatedWallet.apiId })
	}

	return true
}

override suspend fun getSupportedContracts(walletAddress: String, networkType: String) =
	remoteTokenApi.getSupportedContracts(walletAddress, networkType).getOrNull()

/**
 * The result is null when either the coingecko id or the api name of the network is empty.
 */
override suspend fun getNetworkPrice(networkType: NetworkTypeEnum): String? =
	if (networkType.coingeckoId.isNotEmpty() && networkType.apiName.isNotEmpty()) {
		tokenLocalSource.getTokenName(networkType.coingeckoId, networkType.apiName)
	} else null

override suspend fun removeCustomToken(tokenAddress: String, walletAddress: String, networkType: NetworkTypeEnum): Boolean {
	// Address matching is an exact, case-sensitive string comparison.
	val tokenToDelete = customTokenDao.fetchBalance(walletAddress, networkType.apiName).find {
		it.tokenAddress == tokenAddress
	} ?: return false

	customTokenDao.deleteToken(tokenToDelete)
	return true
}

/**
 * Stored rows without an address, name or symbol are dropped.
 */
override suspend fun getCustomTokens(walletAddress: String, networkType: NetworkTypeEnum) =
	customTokenDao.fetchBalance(walletAddress, networkType.apiName)
		.filter { it.tokenAddress.isNotEmpty() && it.name.isNotEmpty() && it.symbol.isNotEmpty() }
		.map {
			TokenMetadataDto(
				tokenAddress = it.tokenAddress,
				name = it.name,
				symbol = it.symbol,
				decimals = it.decimals,
				logo = it.logo,
			)
		}

override suspend fun clearTokenCache() {
	customTokenDao.clearAll()
	tokenLocalSource.fetchTokenContracts()
}

/**
 * Any failure, or a null amount, is reported as a zero balance.
 */
override suspend fun getTokenBalance(walletAddress: String, tokenAddress: String, networkType: NetworkTypeEnum): BigInteger = runCatching {
	getRepositoryForNetwork(networkType).loadTokenAmount(walletAddress, tokenAddress, networkType)
}.getOrNull() ?: BigInteger.ZERO

override suspend fun getCoinsDetails(symbolId: String) = coinApiService.getCoinDetails(symbolId).getOrNull()

/**
 * EVM and VENOM wallets are grouped by network, and fetchBalances is called once per network. Each
 * returned key is a pair of network and address, and it overwrites balanceCoin on the first
 * matching wallet. Keys with no match are ignored, and wallets of other groups keep their balance.
 */
override suspend fun getBalances(walletsList: List<TotalWalletDto>): List<TotalWalletDto> {
	val result = walletsList.toMutableList()

	walletsList.filter { it.networkType.networkGroup == AddressTypeEnum.EVM }
		.takeIf { it.isNotEmpty() }
		?.groupBy { it.networkType }
		?.forEach { network ->
			evmTokenRepository.fetchBalances(
				addresses = network.value.map { it.walletAddress },
				networkType = network.key
			).forEach { wallet, balanceCoin ->
				result.indexOfFirst { totalWallet ->
					totalWallet.walletAddress == wallet.second
							&& totalWallet.networkType == wallet.first
				}.takeIf { it >= 0 }?.run {
					result[this] = result[this].copy(balanceCoin = balanceCoin)
				}
			}
		}

	walletsList.filter { it.networkType.networkGroup == AddressTypeEnum.VENOM }
		.takeIf { it.isNotEmpty() }
		?.groupBy { it.networkType }
		?.forEach { network ->
			venomTokenRepository.fetchBalances(
				addresses = network.value.map { it.walletAddress },
				networkType = network.key
			).forEach { wallet, balanceCoin ->
				result.indexOfFirst { totalWallet ->
					totalWallet.walletAddress == wallet.second
							&& totalWallet.networkType == wallet.first
				}.takeIf { it >= 0 }?.run {
					result[this] = result[this].copy(balanceCoin = balanceCoin)
				}
			}
		}

	// The merged list is reordered by position before it is returned.
	return result.sortedWith(WalletOrderComparator())
}

/**
 * A failed request yields an empty map.
 */
override suspend fun getPriceForUsd(symbol: List<String>): Map<String, CoinValueDto> =
	coinApiService.getCurrencyValue(symbol).getOrDefault(emptyMap())

override suspend fun getTokenMetadata(address: String, network: NetworkTypeEnum): TokenMetadataDto? {
	val networkRepository = getRepositoryForNetwork(network)
	val metadata = networkRepository.getTokenMetaData(address, network) ?: return null

	// Metadata without a logo takes the icon of the locally stored contract, looked up by the
	// lowercased address. If no contract is found, the logo becomes null.
	if (!metadata.logo.isNullOrEmpty()) return metadata

	val icon = tokenLocalSource.getTokenContract(
		address = address.lowercase(),
		network = network.apiName
	)?.icon

	return metadata.copy(logo = icon)
}

suspend fun getTokenIcon(address: String, network: NetworkTypeEnum): String? =
	tokenLocalSource.getTokenContract(
		address = address.lowercase(),
		network = network.apiName
	)?.icon

/**
 * Every group other than VENOM, not only EVM, goes to the EVM repository.
 */
fun getRepositoryForNetwork(networkType: NetworkTypeEnum): NetworkTokenRepository =
	when (networkType.networkGroup) {
		AddressTypeEnum.VENOM -> venomTokenRepository
		else -> evmTokenRepository
	}

private class WalletOrderComparator : Comparator<TotalWalletDto> {

	/**
	 * compareValues sorts by position in ascending order; if position is nullable, null comes
	 * before any value.
	 */
	override fun compare(a: TotalWalletDto, b: TotalWalletDto): Int {
		return compareValues(a.position, b.position)
	}
}
}

/**
 * In each price row, element 1 is passed as the first argument, and element 0, converted to Long,
 * is passed as the second.
 */
private fun TokenPriceHistoryDto.toPriceHistoryPoints() = prices.map { TokenPriceEntry(it[1], it[0].toLong()) }
