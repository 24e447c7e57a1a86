/*
 * Fetches root token contract details for one root address through the given proto transport. The
 * clock comes from the repository's clock provider. The address string is repacked into a
 * MsgAddressInt before the call.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.ProtoTransport
import digital.fenbenia.nekoton_ffi.RootTokenContractDetails
import digital.fenbenia.nekoton_ffi.TokenWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

class TokenRootDetailsCoroutine(
    private val transport: ProtoTransport,
    private val repository: VenomTokenRepositoryImpl,
    private val rootAddress: String
) : suspend (CoroutineScope) -> RootTokenContractDetails? {
    override suspend fun invoke(scope: CoroutineScope): RootTokenContractDetails? {
        val clock = repository.clockProvider.getClock()

        // The call's result becomes a CompletableFuture. await suspends without blocking a thread
        // and rethrows any exception the future completed with.
        return TokenWallet.getTokenRootDetailsProto(
            transport,
            clock,
            MsgAddressInt.repack(rootAddress),
        ).toCompletableFuture().await()
    }
}
