/*
 * Serves NFT lists, single NFTs, history pages and ERC-1155 balances for a wallet, sending each
 * call through selectDataSource to the Venom source for the VENOM address group and to the EVM
 * source otherwise. Item lists are cached in memory per wallet and network: loadNftItems fills or
 * refreshes the cache, getNftItems and removeNftItem read and edit it, and clearCache empties it
 * along with the local store. ERC-1155 counts are read straight from the chain over web3j.
 */
package com.walletconnect

import java.math.BigInteger
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.data.entities.VenomNFTCollectionEntity
import fenbenia.digital.domain.NetworkTypeEnum
import fenbenia.digital.domain.web3Ext.ERC1155Count
import digital.fenbenia.nekoton_ffi.Nft
import fenbenia.digital.data.dto.dashboard.venom.NftEventDto
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.tx.RawTransactionManager
import org.web3j.tx.gas.DefaultGasProvider

class NftRepositoryImpl(
    api: RemoteItemApi,
    venomRepository: VenomDataSource,
    private val localDataSource: NftLocalDataSource,
    private val remoteService: WalletRepository,
    clockFactory: ClockFactory,
) : NftRepository {

    private val venomDataSource = VenomNftRepository(venomRepository, localDataSource, clockFactory)

    private val defaultDataSource = EvmNftRepositoryImpl(api)

    /**
     * An absent key means never loaded, while an empty list is a stored result with no items.
     */
    private val itemsCache = mutableMapOf<Pair<String, NetworkTypeEnum>, List<DashboardNftItemDto>>()

    override suspend fun getNftItems(
        walletAddress: String,
        slug: String,
        network: NetworkTypeEnum,
    ): List<DashboardNftItemDto> {
        val cache = itemsCache[walletAddress to network]

        // Cached items are used only if at least one matches the slug; otherwise, for example a
        // cache holding only slug a when asked for slug b, a fresh load runs and its result is not
        // cached.
        return cache?.filter { it.collection.slug == slug }
            ?.takeIf { it.isNotEmpty() }
            ?: selectDataSource(network).loadCollection(walletAddress, slug, network).orEmpty()
    }

    override suspend fun loadNftItems(
        walletAddress: String,
        network: NetworkTypeEnum,
        refresh: Boolean,
    ): List<DashboardNftItemDto> {
        // Loads page 0 only, when the key was never filled or a refresh is asked for.
        if (itemsCache[walletAddress to network] == null || refresh) {
            // A failed load keeps whatever was cached before
            itemsCache[walletAddress to network] = selectDataSource(network).loadNFTs(
                0,
                walletAddress,
                network
            ) ?: itemsCache[walletAddress to network].orEmpty()
        }

        return itemsCache[walletAddress to network].orEmpty()
    }

    override fun removeNftItem(walletAddress: String, nftAddress: String, network: NetworkTypeEnum) {
        val currentItems = itemsCache[walletAddress to network] ?: return
        // Only the first item with that token address is removed; no cache or no match leaves
        // everything unchanged.
        val index = currentItems.indexOfFirst { it.tokenAddress == nftAddress }.takeIf { it >= 0 }
            ?: return

        // Stores an edited copy instead of changing the cached list in place.
        itemsCache[walletAddress to network] = currentItems.toMutableList().apply {
            removeAt(index)
        }
    }

    override suspend fun getNftPagingSource(nftAddress: String, networkType: NetworkTypeEnum): Nft? {
        return selectDataSource(networkType).loadNftByNftAddress(nftAddress, networkType)
    }

    override suspend fun getErc1155Count(
        walletAddress: String,
        tokenAddress: String,
        id: String,
        networkType: NetworkTypeEnum,
    ): Int {
        // Any exception, such as a non-numeric id passed to BigInteger, yields 0, as does a
        // missing wallet secret.
        return try {
            val webService = HttpService(networkType.url)
            val web3j = Web3j.build(webService)
            try {
                val keyPairHolder = remoteService.getWalletSecret(walletAddress, networkType) ?: return 0
                val web3Provider = RawTransactionManager(web3j, keyPairHolder, networkType.chainId.toLong())
                val txManager = DefaultGasProvider()

                val nftToken = ERC1155Count(tokenAddress, web3j, web3Provider, txManager)
                val count = nftToken.balanceOf(walletAddress, BigInteger(id)).send().toInt()
                count
            } finally {
                // Runs on every path once the client is built, including the early return.
                web3j.shutdown()
            }
        } catch (e: Exception) {
            0
        }
    }

    override suspend fun fetchNftsByNetwork(
        walletAddress: String,
        nftAddress: String,
        networkType: NetworkTypeEnum
    ): List<DashboardNftItemDto>? = selectDataSource(networkType).loadCollectionByNftAddress(
        walletAddress,
        nftAddress,
        networkType
    )


    override fun saveCollection(
        walletAddress: String,
        venomCollectionAddress: String,
        networkType: NetworkTypeEnum
    ) {
        localDataSource.insertCollection(
            VenomNFTCollectionEntity(
                walletAddress,
                0,
                networkType.apiName,
                venomCollectionAddress
            )
        )
    }

    override suspend fun clearCache() {
        itemsCache.clear()
        localDataSource.clearCache()
    }

    override suspend fun loadNftPage(page: Int, address: String, networkType: NetworkTypeEnum): List<NftEventDto> {
        return selectDataSource(networkType).loadNftHistory(page, address, networkType)
    }

    fun selectDataSource(networkType: NetworkTypeEnum) =
        when (networkType.networkGroup) {
            AddressTypeEnum.VENOM -> venomDataSource
            else -> defaultDataSource
        }
}
