/*
 * Callback interface: onMessage receives a BitReader, and onRequest receives a session, emitter
 * and chain context.
 */
package com.walletconnect;

public interface RequestListener {
    void onMessage(BitReader reader);
    void onRequest(Session aeSession, ConnectionSession emitter, PayloadReader.TrackIdGenerator chainContext);
}
