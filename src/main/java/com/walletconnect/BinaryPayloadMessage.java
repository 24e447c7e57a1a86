/*
 * Message for a topic that carries raw bytes and passes true to the base constructor.
 */
package com.walletconnect;

public final class BinaryPayloadMessage extends BaseMessage {
    public final byte[] payload;

    public BinaryPayloadMessage(String topic, byte[] payload) {
        super(topic, true);
        this.payload = ArrayUtils.cloneBytes(payload);
    }
}
