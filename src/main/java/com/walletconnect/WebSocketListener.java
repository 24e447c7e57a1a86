/*
 * Contract for a WebSocket connection and the events it reports. Implementations provide onClosing
 * and onMessageReceived, each returning a boolean, plus cancel, and WebSocketEventSource supplies
 * an EventStream. WebSocketEvent has five final subclasses: opened, message received, closing,
 * closed and failed. Each is a value class whose equals, hashCode and toString use its single
 * field.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public interface WebSocketListener {

    /**
     * Exposes the event stream of a connection.
     */
    interface WebSocketEventSource {
        EventStream getEvents();
    }

    boolean onClosing(CloseReason closeReason);

    boolean onMessageReceived(WebSocketMessage message);

    void cancel();

    abstract class WebSocketEvent {

        /**
         * Closed and closing events hold the same kind of reason yet never equal each other,
         * because each equals checks its own class.
         */
        public static final class OnConnectionClosed extends WebSocketEvent {
            public final CloseReason shutdownReason;

            public OnConnectionClosed(CloseReason closeReason) {
                this.shutdownReason = closeReason;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OnConnectionClosed)) {
                    return false;
                }
                return Intrinsics.areEqual(this.shutdownReason, ((OnConnectionClosed) obj).shutdownReason);
            }

            @Override
            public final int hashCode() {
                // Calls hashCode on the reason directly, so the reason must not be null, even
                // though equals accepts two nulls.
                return this.shutdownReason.hashCode();
            }

            @Override
            public final String toString() {
                return "OnConnectionClosed(shutdownReason=" + this.shutdownReason + ")";
            }
        }

        public static final class OnConnectionClosing extends WebSocketEvent {
            public final CloseReason shutdownReason;

            public OnConnectionClosing(CloseReason closeReason) {
                this.shutdownReason = closeReason;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OnConnectionClosing)) {
                    return false;
                }
                return Intrinsics.areEqual(this.shutdownReason, ((OnConnectionClosing) obj).shutdownReason);
            }

            @Override
            public final int hashCode() {
                return this.shutdownReason.hashCode();
            }

            @Override
            public final String toString() {
                return "OnConnectionClosing(shutdownReason=" + this.shutdownReason + ")";
            }
        }

        public static final class OnConnectionFailed extends WebSocketEvent {
            public final Throwable throwable;

            public OnConnectionFailed(Throwable th) {
                this.throwable = th;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OnConnectionFailed)) {
                    return false;
                }
                // Throwable does not override equals, so two failures are equal only when they
                // hold the same throwable instance.
                return Intrinsics.areEqual(this.throwable, ((OnConnectionFailed) obj).throwable);
            }

            @Override
            public final int hashCode() {
                return this.throwable.hashCode();
            }

            @Override
            public final String toString() {
                return "OnConnectionFailed(throwable=" + this.throwable + ")";
            }
        }

        /**
         * The type parameter lets the opened event carry the caller's own socket type. The
         * constructor takes a WebSocketHandle and casts it unchecked, which cannot fail at runtime
         * because of erasure.
         */
        public static final class OnConnectionOpened<WEB_SOCKET> extends WebSocketEvent {
            public final WEB_SOCKET webSocket;

            public OnConnectionOpened(WebSocketHandle webSocket) {
                // Null handles are rejected here with an exception that names the parameter.
                Intrinsics.checkNotNullParameter(webSocket, "webSocket");
                this.webSocket = (WEB_SOCKET) webSocket;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OnConnectionOpened)) {
                    return false;
                }
                // Equality ignores WEB_SOCKET because type arguments are erased, so two opened
                // events with the same socket are equal whatever their declared type.
                return Intrinsics.areEqual(this.webSocket, ((OnConnectionOpened) obj).webSocket);
            }

            @Override
            public final int hashCode() {
                return this.webSocket.hashCode();
            }

            @Override
            public final String toString() {
                return "OnConnectionOpened(webSocket=" + this.webSocket + ")";
            }
        }

        public static final class OnMessageReceived extends WebSocketEvent {
            public final WebSocketMessage message;

            public OnMessageReceived(WebSocketMessage message) {
                this.message = message;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OnMessageReceived)) {
                    return false;
                }
                return Intrinsics.areEqual(this.message, ((OnMessageReceived) obj).message);
            }

            @Override
            public final int hashCode() {
                // As with the other events, hashCode needs a non-null message.
                return this.message.hashCode();
            }

            @Override
            public final String toString() {
                return "OnMessageReceived(message=" + this.message + ")";
            }
        }
    }
}
