/*
 * Pairs a stream input and output with an exchange, so that closing them completes that exchange.
 */
package com.walletconnect;

public final class CloseableWrapper extends StreamSocket.Streams {
    public final StreamExchange handler;

    public CloseableWrapper(StreamExchange handler, BufferedInput source, BufferedOutput sink,
                            BufferedInput streamSource, BufferedOutput streamSink) {
        // Only the stream pair goes to the superclass, and the source and sink arguments are not
        // kept.
        super(streamSource, streamSink);
        this.handler = handler;
    }

    @Override
    public final void close() {
        handler.complete(true, true, null);
    }
}
