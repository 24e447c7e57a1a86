/*
 * Fallback encoder that always fails, naming the value's class in an EncoderNotFoundException.
 */
package com.walletconnect;

public final class UnsupportedEncoderHandler implements Encoder2 {
    public static final UnsupportedEncoderHandler instance = new UnsupportedEncoderHandler();

    @Override
    public final void encode(Object obj, Object obj2) {
        // The second argument is cast first, so a non-EncoderContext fails with ClassCastException
        // before the encoder error is thrown.
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw new EncoderNotFoundException("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
    }
}
