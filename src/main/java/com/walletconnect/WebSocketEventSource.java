/*
 * Turns socket listener callbacks into WebSocketEvent objects and pushes each one onto a single
 * event processor that subscribers read from. Opening, each text or binary message, closing,
 * closed and failure each map to one event type, published in the order the callbacks arrive. The
 * processor is a PublishingProcessor, wrapped in SerializedEventProcessor unless it already is
 * one.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class WebSocketEventSource extends NatUtil {

    public final EventProcessor<EventSocket.WebSocketEvent> events;

    public WebSocketEventSource() {
        PublishingProcessor<EventSocket.WebSocketEvent> publishingProcessor = new PublishingProcessor<>();
        EventProcessor<EventSocket.WebSocketEvent> eventProcessor = publishingProcessor;
        if (!(eventProcessor instanceof SerializedEventProcessor)) {
            eventProcessor = new SerializedEventProcessor<>(publishingProcessor);
        }
        this.events = eventProcessor;
    }

    @Override
    public final void onClosed(SocketHandle socketHandle, int i, String str) {
        Intrinsics.checkNotNullParameter(socketHandle, "webSocket");
        // The close code and reason are bundled into a CloseReason for subscribers.
        EventSocket.WebSocketEvent.OnConnectionClosed onConnectionClosed = new EventSocket.WebSocketEvent.OnConnectionClosed(new CloseReason(i, str));
        this.events.onNext(onConnectionClosed);
    }

    @Override
    public final void onClosing(SocketHandle socketHandle, int i, String str) {
        Intrinsics.checkNotNullParameter(socketHandle, "webSocket");
        // Closing is published as its own event, separate from closed, so subscribers see both
        // steps of a shutdown.
        EventSocket.WebSocketEvent.OnConnectionClosing onConnectionClosing = new EventSocket.WebSocketEvent.OnConnectionClosing(new CloseReason(i, str));
        this.events.onNext(onConnectionClosing);
    }

    @Override
    public final void onFailure(SocketHandle socketHandle, Throwable th) {
        Intrinsics.checkNotNullParameter(socketHandle, "webSocket");
        // The throwable is passed through as is; unlike the socket, it is not null-checked.
        EventSocket.WebSocketEvent.OnConnectionFailed onConnectionFailed = new EventSocket.WebSocketEvent.OnConnectionFailed(th);
        this.events.onNext(onConnectionFailed);
    }

    @Override
    public final void onMessage(SocketHandle socketHandle, ByteData byteData) {
        Intrinsics.checkNotNullParameter(socketHandle, "webSocket");
        Intrinsics.checkNotNullParameter(byteData, "bytes");
        // Binary payloads are copied out of ByteData into a plain byte array before publishing.
        EventSocket.WebSocketEvent.OnMessageReceived onMessageReceived = new EventSocket.WebSocketEvent.OnMessageReceived(new SocketMessage.Bytes(byteData.toByteArray()));
        this.events.onNext(onMessageReceived);
    }

    @Override
    public final void onMessage(SocketHandle socketHandle, String str) {
        Intrinsics.checkNotNullParameter(socketHandle, "webSocket");
        // The text is wrapped without a null check, unlike the socket handle.
        EventSocket.WebSocketEvent.OnMessageReceived onMessageReceived = new EventSocket.WebSocketEvent.OnMessageReceived(new SocketMessage.Text(str));
        this.events.onNext(onMessageReceived);
    }

    @Override
    public final void onOpen(OpenedSocket openedSocket, Response2 response2) {
        Intrinsics.checkNotNullParameter(openedSocket, "webSocket");
        // The opened socket itself is carried in the event, so subscribers receive the live
        // handle.
        EventSocket.WebSocketEvent.OnConnectionOpened onConnectionOpened = new EventSocket.WebSocketEvent.OnConnectionOpened<>(openedSocket);
        this.events.onNext(onConnectionOpened);
    }
}
