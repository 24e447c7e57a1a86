/*
 * Adapts the ProtoConnection post call to VenomDataSource. Each request's unsigned bytes become a
 * signed ByteArray and are sent on an IO coroutine to the selected network's URL. The reply is
 * turned back into UBytes to complete the future. post returns at once, and the future completes
 * later from the scope.
 */
package com.walletconnect

import com.walletconnect.CrashLogger.LoggerDelegate
import digital.fenbenia.nekoton_ffi.ProtoConnection
import digital.fenbenia.nekoton_ffi.ProtoRequest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import fenbenia.digital.domain.NetworkTypeEnum
import org.joou.UByte

class VenomConnectionImpl(
    private val venomDataSource: VenomDataSource,
    private val selectedNetwork: NetworkTypeEnum
) : ProtoConnection {

    /**
     * With a SupervisorJob, one failing request coroutine does not cancel the others on this
     * scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun post(request: ProtoRequest): CompletionStage<Array<UByte>> {
        val stage = CompletableFuture<Array<UByte>>()

        scope.launch {
            try {
                val data = venomDataSource.sendRequest(
                    request.data.map { it.toByte() }
                        .toByteArray(),
                    selectedNetwork.url
                )
                    .map { UByte.valueOf(it) }
                    .toTypedArray()
                stage.complete(data)
            } catch (exception: Throwable) {
                // The original exception is only logged here, and the caller sees a
                // NullPointerException as the failure cause.
                LoggerDelegate.logError(tag = "JrpcConnectionImpl::post", exception)
                // Failures reach the caller as an empty response
                stage.completeExceptionally(NullPointerException())
            }
        }

        return stage
    }
}
