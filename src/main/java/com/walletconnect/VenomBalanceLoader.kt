package com.walletconnect

import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.ProtoTransport
import java.math.BigDecimal
import kotlinx.coroutines.future.await
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * Loads the Venom balance of an address into the shared balance map.
 */
class VenomBalanceLoader(
    private val venomProtoTransport: ProtoTransport,
    private val address: String,
    private val balances: HashMap<Pair<NetworkTypeEnum, String>, BigDecimal>,
    private val networkType: NetworkTypeEnum
) {
    suspend fun load() {
        try {
            // A missing contract state or balance stores zero, so the key is always written when
            // no exception occurs.
            val contractState = venomProtoTransport.getContractState(MsgAddressInt.repack(address))
                ?.toCompletableFuture()
                ?.await()
            // The map is shared by every address's job, each on its own IO thread.
            synchronized(balances) { balances[Pair(networkType, address)] =
                contractState?.balance()?.toBigInteger()?.toBigDecimal()?.movePointLeft(networkType.decimals)
                    ?: BigDecimal.ZERO }
        } catch (e: Exception) {
            // On failure the map entry keeps its previous value; the error is logged, not
            // rethrown.
            CrashLogger.logError("VenomTokenRepositoryImpl::getBalances", e)
        }
    }
}
