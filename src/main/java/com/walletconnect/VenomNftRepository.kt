/*
 * Loads a wallet's Venom NFTs by merging a remote default collection list, cached in memory per
 * network, with collections stored locally for that wallet. It then fetches each collection's NFTs
 * in parallel on an IO scope. LoadNftsCoroutine and LoadCollectionNftCoroutine append into a
 * shared list they are given, and callers wait with joinAll before reading it. Lookups build a
 * fresh ProtoTransport over VenomConnectionImpl plus a clock from clockProvider. Every public
 * method catches Throwable, logs it through CrashLogger.w and returns null, except loadNftHistory,
 * which returns an empty list.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.Nft
import digital.fenbenia.nekoton_ffi.NftCollection
import digital.fenbenia.nekoton_ffi.ProtoTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.future.await
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.data.dto.dashboard.venom.VenomCollectionDto
import fenbenia.digital.data.entities.VenomNFTCollectionEntity
import fenbenia.digital.domain.NetworkTypeEnum
import org.joou.UByte

class VenomNftRepository(
    val nftApi: VenomDataSource,
    private val collectionDao: NftLocalDataSource,
    val clockProvider: ClockFactory
) : NftDataSource {

    /**
     * Kept for the repository's lifetime; a failed fetch stores no entry, so the next call tries
     * the download again.
     */
    private val collectionsCache = hashMapOf<NetworkTypeEnum, List<VenomCollectionDto>>()

    /**
     * A SupervisorJob keeps one failing child load from cancelling its sibling loads or the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override suspend fun loadNFTs(
        limit: Int,
        walletAddress: String,
        network: NetworkTypeEnum
    ) = try {

        val nfts = arrayListOf<DashboardNftItemDto>()

        // The cache is keyed by network, so each network's default list is fetched once
        if(!collectionsCache.containsKey(network)){
            // Test networks read the testnet list and all other networks read the mainnet list.
            val collectionsUrl = if(network.isTestNetwork)
                "https://raw.githubusercontent.com/venom-blockchain/venom-wallet-nft-collections/main/testnet/default.json"
            else
                "https://raw.githubusercontent.com/venom-blockchain/venom-wallet-nft-collections/main/mainnet/default.json"

            // runCatching turns a failed fetch into null, so loading continues with only the
            // locally stored collections.
            val collections = runCatching { nftApi.fetchCollections(collectionsUrl) }.getOrNull()

            if (collections != null) collectionsCache[network] = collections.toMutableList()
        }

        // All stored collections are read, then filtered in memory by wallet address and the
        // network's apiName.
        val existingCollections = collectionDao.getAll().filter {
            it.walletAddress == walletAddress && it.network == network.apiName
        }

        val unknownCollections = mutableListOf<VenomNFTCollectionEntity>()

        // A stored collection counts as unknown when its address is missing from the cached
        // defaults; with no cached list, orEmpty makes all() true, so every stored one is unknown.
        // Example: defaults A, B and stored A, C give unknown C.
        existingCollections.forEach {
            if (collectionsCache[network].orEmpty().all { collection ->
                    collection.address != it.collectionAddress
                })
                unknownCollections.add(it)
        }

        val collectionsAddresses = mutableListOf<String>()

        // Unknown collections go first and defaults after, so the example above yields C, A, B.
        collectionsAddresses.addAll(unknownCollections.map { it.collectionAddress })
        collectionsAddresses.addAll(collectionsCache[network].orEmpty().map{ it.address })

        // One coroutine per collection address, each appending its NFTs into the shared nfts list.
        val loadNfts = collectionsAddresses.map {
            scope.launch {
                LoadNftsCoroutine(
                    this@VenomNftRepository,
                    walletAddress,
                    it,
                    network,
                    nfts
                ).load()
            }
        }
        // Waits for every load to finish before nfts is read.
        loadNfts.joinAll()

        // An empty result is reported as null rather than as an empty list.
        if(nfts.isEmpty()) null else nfts

    } catch (e: Throwable) {
        CrashLogger.w(message = "VenomNftRepositoryImpl::loadNFTs", throwable = e)

        null
    }

    override suspend fun loadCollection(
        walletAddress: String,
        collectionAddress: String,
        network: NetworkTypeEnum
    ): List<DashboardNftItemDto>? = try {

        // One transport and clock are shared by every NFT load in this collection.
        val transport = ProtoTransport(VenomConnectionImpl(nftApi, network))

        val nftCollection = mutableListOf<DashboardNftItemDto>()
        val clock = clockProvider.getClock()

        val collection = NftCollection.newProto(
            transport,
            clock,
            MsgAddressInt.repack(collectionAddress)
        ).toCompletableFuture().await()

        // A null collection or a null index-contract result returns null from the whole method.
        val mais = collection?.getNftIndexContracts(
            MsgAddressInt.repack(walletAddress),
            UByte.valueOf(20),
            null
        )?.toCompletableFuture()?.await() ?: return null

        // One coroutine per index contract, each appending into nftCollection.
        val loadNfts = mais.map {
            scope.launch {
                LoadCollectionNftCoroutine(
                    transport,
                    clock,
                    it,
                    nftCollection,
                    collection,
                    collectionAddress
                ).load()
            }
        }

        loadNfts.joinAll()

        // Can be an empty list here, unlike loadNFTs, which turns empty into null.
        nftCollection

    } catch (e: Throwable) {
        CrashLogger.w(message = "VenomNftRepositoryImpl::loadCollection", throwable = e)

        null
    }

    override suspend fun loadNftHistory(
        limit: Int,
        nftAddress: String,
        network: NetworkTypeEnum
    ) = try {

        // A null from the loader or a caught exception both become an empty list through the
        // trailing elvis.
        withContext(Dispatchers.IO) {
            NftHistoryLoader(
                this@VenomNftRepository,
                network,
                nftAddress
            ).load()
        }

    } catch (e: Throwable) {
        CrashLogger.w(message = "VenomNftRepositoryImpl::loadNftHistory", throwable = e)

        null
    } ?: emptyList()

    override suspend fun loadNftByNftAddress(
        nftAddress: String,
        network: NetworkTypeEnum
    ): Nft? = try {

        val transport = ProtoTransport(VenomConnectionImpl(nftApi, network))
        val clock = clockProvider.getClock()

        Nft.subscribeByNftAddressProto(
            transport,
            clock,
            MsgAddressInt.repack(nftAddress),
            NftSubscriptionHandler(null)
        ).toCompletableFuture().await()

    } catch (e: Throwable) {
        CrashLogger.w(message = "VenomNftRepositoryImpl::loadNftByNftAddress", throwable = e)

        null
    }

    override suspend fun loadCollectionByNftAddress(
        walletAddress: String,
        nftAddress: String,
        network: NetworkTypeEnum
    ): List<DashboardNftItemDto>? {

        return try {
            // loadNftByNftAddress already catches its own errors and returns null, so a lookup
            // failure ends here with null.
            val nft = loadNftByNftAddress(nftAddress, network) ?: return null

            loadCollection(walletAddress, nft.collectionAddress.toString(), network)
        } catch (e: Throwable) {
            CrashLogger.w(
                message = "VenomNftRepositoryImpl::loadCollectionByNftAddress",
                throwable = e
            )

            null
        }
    }
}
