/*
 * Skips two bytes of a bit stream, then reads the next two bytes to build a codec string from a
 * profile number and a level number. It returns null for profiles it does not support, and resolve
 * always throws with the stored text.
 */
package com.walletconnect;

public final class CodecString implements ValueProvider5 {

    private final String errorMessage;

    public CodecString(
            final String errorMessage
    ) {
        this.errorMessage = errorMessage;
    }

    public static CodecString parseCodecString(final BitReader parsableBitArray) {
        final String prefix;
        parsableBitArray.skipBytes(
                2
        );

        final int i0 = parsableBitArray.readUnsignedByte();
        final int profileIdc = i0 >> 1;
        // The level takes the low bit of the first byte as its bit 5 and the top five bits of the
        // second byte as its low bits.
        final int levelIdc = ((i0 & 0x01) << 5) | (parsableBitArray.readUnsignedByte() >> 3);

        // Example: bytes 0x10 then 0x30 give profile 8 and level 6, so the result is hev1.08.06.
        // Any profile other than 4, 5, 7, 8 or 9 yields null.
        if (profileIdc == 4 || profileIdc == 5 || profileIdc == 7) {
            prefix = "dvhe";
        } else if (profileIdc == 8) {
            prefix = "hev1";
        } else if (profileIdc == 9) {
            prefix = "avc3";
        } else {
           return null;
        }

        return new CodecString(prefix + ".0" + profileIdc + (levelIdc < 10 ? ".0" : ".") + levelIdc);
    }

    @Override
    public Object resolve() {
        throw new DecodeException(errorMessage);
    }
}
