package com.walletconnect

import com.google.gson.Gson
import digital.fenbenia.nekoton_ffi.Clock
import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.Nft
import digital.fenbenia.nekoton_ffi.NftCollection
import digital.fenbenia.nekoton_ffi.ProtoTransport
import kotlinx.coroutines.future.await
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.data.dto.dashboard.venom.VenomInternalCollectionDto
import fenbenia.digital.data.dto.dashboard.venom.VenomNftDataDto

/**
 * Loads the NFT an index contract points to and appends it, with its collection's info, to nfts.
 */
class LoadCollectionNftCoroutine(
    private val transport: ProtoTransport,
    private val clock: Clock,
    private val indexAddress: MsgAddressInt,
    private val nfts: MutableList<DashboardNftItemDto>,
    private val collection: NftCollection,
    private val collectionAddress: String,
) {
    suspend fun load() {
        val nft = Nft.subscribeByIndexAddressProto(transport, clock, indexAddress, NftSubscriptionHandler(null))
            .toCompletableFuture().await()
        val data = Gson().fromJson(nft.metadata, VenomNftDataDto::class.java).apply {
            nftAddress = nft.address.toString()
            owner = nft.owner.toString()
        }
        val collectionInfo = Gson().fromJson(collection.jsonInfo(), VenomInternalCollectionDto::class.java)
        // The collection's NFTs load at once on IO threads, all adding to one list.
        synchronized(nfts) { nfts.add(WalletMappers.venomToDashboardNftItem(data, collectionInfo, collectionAddress)) }
    }
}
