/*
 * Serializable holder for six final references set once in the constructor, whose parameter order
 * differs from the field order: chain comes first and the callback comes last.
 */
package com.walletconnect;

import java.io.Serializable;

public final class SerializedRequest implements Serializable {

    public final Copyable transport;
    public final JavaType chain;
    public final RequestClient<?> client;
    public final ResponseCallback callback;
    public final ValueDeserializer<Object> decoder;
    public final SettableBeanProperty signer;

    public SerializedRequest(
            JavaType chain,
            Copyable c,
            RequestClient<?> client,
            ValueDeserializer<?> decoder,
            SettableBeanProperty signer,
            ResponseCallback callback) {
        this.chain = chain;
        this.transport = c;
        this.client = client;
        this.callback = callback;
        // This unchecked cast lets the decoder be called with Object, with no check of its real
        // type argument.
        this.decoder = (ValueDeserializer<Object>) decoder;
        this.signer = signer;
    }
}
