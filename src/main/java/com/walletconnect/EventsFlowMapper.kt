/*
 * Converts a flow of websocket listener events into relay model events by wrapping the upstream
 * flow and mapping each event as it is collected. Nothing runs until a collector subscribes. Each
 * upstream emission then produces one downstream emission in the same order, and upstream
 * exceptions or cancellation propagate through collect unchanged.
 */
package com.walletconnect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventsFlowMapper(private val upstream: Flow<WebSocketListener.WebSocketEvent>): Flow<RelayModel.Event> {
    override suspend fun collect(collector: FlowCollector<RelayModel.Event>) {
        upstream.collect { event ->
            collector.emit(event.mapEvent())
        }
    }

    /**
     * The when is used as an expression with no else, so every event subclass must have a branch.
     * Close reasons are copied field by field into a new ShutdownReason, and message payloads keep
     * their Text or Bytes kind.
     */
    private fun WebSocketListener.WebSocketEvent.mapEvent(): RelayModel.Event {
        return when (this) {
            is WebSocketListener.WebSocketEvent.OnConnectionOpened -> RelayModel.Event.OnConnectionOpened(webSocket)
            is WebSocketListener.WebSocketEvent.OnMessageReceived -> {
                val okHttpMessage = when (val msg = this.message) {
                    is WebSocketMessage.Text -> RelayModel.Message.Text(msg.value)
                    is WebSocketMessage.Bytes -> RelayModel.Message.Bytes(msg.value)
                }
                RelayModel.Event.OnMessageReceived(okHttpMessage)
            }
            is WebSocketListener.WebSocketEvent.OnConnectionClosing -> RelayModel.Event.OnConnectionClosing(
                RelayModel.ShutdownReason(
                    this.shutdownReason.code,
                    this.shutdownReason.reason
                )
            )
            is WebSocketListener.WebSocketEvent.OnConnectionClosed -> RelayModel.Event.OnConnectionClosed(
                RelayModel.ShutdownReason(
                    this.shutdownReason.code,
                    this.shutdownReason.reason
                )
            )
            is WebSocketListener.WebSocketEvent.OnConnectionFailed -> RelayModel.Event.OnConnectionFailed(this.throwable)
        }
    }
}
