/*
 * Collects the transaction events of one NFT address into a list of NftEventDto. load builds a
 * transport and clock from the repository and subscribes through Nft.subscribeByNftAddressProto
 * with a handler that appends each batch of events. It then waits on the returned future before
 * returning the list.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.Clock
import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.Nft
import digital.fenbenia.nekoton_ffi.ProtoTransport
import kotlinx.coroutines.future.await
import fenbenia.digital.data.dto.dashboard.venom.NftEventDto
import fenbenia.digital.domain.NetworkTypeEnum

class NftHistoryLoader(
    private val venomNftDataSource: VenomNftRepository,
    private val networkType: NetworkTypeEnum,
    private val address: String,
) {
    suspend fun load(): ArrayList<NftEventDto> {
        val arrayList = ArrayList<NftEventDto>()
        val protoTransport = ProtoTransport(
            VenomConnectionImpl(
                venomNftDataSource.nftApi,
                networkType
            )
        )

        val clock: Clock = venomNftDataSource.clockProvider.getClock()

        val nft = Nft.subscribeByNftAddressProto(
            protoTransport,
            clock,
            MsgAddressInt.repack(
                address
            ), NftSubscriptionHandler({
                // Each missing field becomes an empty string, so every event yields a DTO even
                // when its type, transaction or recipient is null.
                val map = it.map {
                    NftEventDto(
                        it.type?.name ?: "",
                        it.genericTransaction?.createdAt()?.toString() ?: "",
                        it.genericTransaction?.totalFees()?.toString() ?: "",
                        it.to?.toString() ?: ""
                    )
                }
                arrayList.addAll(map)
            })
        )
        // Suspends until the subscription future completes; the returned list holds whatever
        // batches the handler appended by then.
        nft.toCompletableFuture().await()

        return arrayList
    }
}
