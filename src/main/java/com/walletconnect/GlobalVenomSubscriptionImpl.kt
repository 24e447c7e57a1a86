/*
 * Keeps one live GenericContract per network and address pair, shared by every handler subscribed
 * to that pair. The first subscribe for a pair creates a MultiContractSubscriptionHandler, opens
 * the contract with it and stores both. Later subscribes only add their handler to that entry.
 * Unsubscribe takes the handler out of every entry and drops both map entries once a handler list
 * is empty. Subscribe, unsubscribe and the refresh loop all run under one mutex, so the two maps
 * change together.
 */
package com.walletconnect

import digital.fenbenia.nekoton_ffi.GenericContract
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler
import digital.fenbenia.nekoton_ffi.MsgAddressInt
import digital.fenbenia.nekoton_ffi.ProtoTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import fenbenia.digital.domain.NetworkTypeEnum
import java.util.concurrent.ConcurrentHashMap

class GlobalVenomSubscriptionImpl(private val provider: VenomDataSource, private val clockSource: ClockFactory) : GlobalVenomSubscription {
    /**
     * An entry is added here before its contract is opened, and it is removed again if opening
     * fails.
     */
    private val subscriptions = ConcurrentHashMap<Pair<NetworkTypeEnum, String>, MultiContractSubscriptionHandler>()
    private val contracts = ConcurrentHashMap<Pair<NetworkTypeEnum, String>, GenericContract>()
    private val mutex = Mutex()

    init {
        // Refreshes every subscribed contract every five seconds; a failed refresh is skipped.
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                delay(5000)
                // The lock is held across every awaited refresh, so subscribe and unsubscribe wait
                // until the whole pass ends.
                mutex.withLock {
                    contracts.forEach {
                        try {
                            it.value?.refresh()?.toCompletableFuture()?.await()
                        } catch (e: Exception) {
                        }
                    }
                }

            }
        }
    }

    override suspend fun subscribeGenericContract(
        address: String,
        handler: GenericContractSubscriptionHandler,
        networkType: NetworkTypeEnum
    ): GenericContract? {
        val key = Pair(networkType, address)
        return mutex.withLock {
            val isNew = subscriptions.containsKey(key).not()
            if (isNew) {
                subscriptions[key] = MultiContractSubscriptionHandler()
            }

            val rl = subscriptions[key]!!

            // A handler may be registered only once per contract.
            if (rl.handlers.contains(handler)) {
                throw Exception()
            }

            rl.handlers.add(handler)

            if (isNew.not()) {
                // The handler was already added above, so it gets events from the contract that is
                // already open.
                return@withLock contracts[key]!!
            }

            val transport = ProtoTransport(VenomConnectionImpl(provider, networkType))
            val clock = clockSource.getClock()
            var contract: GenericContract? = null
            try {
                contract = GenericContract.subscribeProto(
                    transport, clock, MsgAddressInt.repack(address), false, rl
                ).toCompletableFuture().await()
            } finally {
                if (contract == null) {
                    subscriptions.remove(key)
                } else {
                    contracts[key] = contract
                }
            }
            return@withLock contract

        }
    }

    override suspend fun unsubscribe(handler: GenericContractSubscriptionHandler) {
        mutex.withLock {
            // One handler may sit in several entries, so every entry is checked, and each entry it
            // empties is removed along with its contract.
            subscriptions.entries.forEach { entry ->
                if (entry.value.handlers.contains(handler)) {
                    val list = entry.value.handlers
                    list.remove(handler)

                    if (list.size == 0) {
                        subscriptions.remove(entry.key)
                        contracts.remove(entry.key)
                    }
                }
            }
        }
    }
}
