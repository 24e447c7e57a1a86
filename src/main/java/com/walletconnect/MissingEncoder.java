/*
 * Encoder that always fails with EncoderNotFoundException naming the canonical class name of the
 * given object.
 */
package com.walletconnect;

public final class MissingEncoder implements Encoder2 {
    @Override
    public final void encode(Object obj, Object obj2) {
        // The cast runs first, so a second argument that is not an EncoderContext throws
        // ClassCastException instead.
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw new EncoderNotFoundException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
