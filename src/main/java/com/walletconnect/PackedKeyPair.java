/*
 * Holds a key pair tied to a SecurityLevel and converts it to and from bytes. parse accepts an
 * instance, a DataInputStream, a byte array or any InputStream, and funnels the last two into the
 * stream reader. getEncoded writes the same layout that reader expects: level id, then key, then
 * data.
 */
package com.walletconnect;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class PackedKeyPair implements Parsable {
    public final SecurityLevel params;
    public final byte[] key;
    public final byte[] data;

    public PackedKeyPair(SecurityLevel params, byte[] key, byte[] data) {
        this.params = params;
        this.key = key;
        this.data = data;
    }

    /**
     * Returns an existing instance unchanged; any unsupported type throws
     * IllegalArgumentException.
     */
    public static PackedKeyPair parse(Object o) throws IOException {
        if (o instanceof PackedKeyPair) {
            return (PackedKeyPair) o;
        } else if (o instanceof DataInputStream) {
            DataInputStream s = (DataInputStream) o;
            int id = s.readInt();
            SecurityLevel param = SecurityLevel.BY_ID.get(id);
            // Lengths come from the level: key takes bitWidth bytes and data polynomial*bitWidth,
            // so a level with bitWidth 32 and polynomial 4 reads 4 + 32 + 128 bytes; readFully
            // throws EOFException on short input.
            byte[] key = new byte[param.bitWidth];
            s.readFully(key);
            byte[] data = new byte[param.polynomial * param.bitWidth];
            s.readFully(data);
            return new PackedKeyPair(param, key, data);
        } else if (o instanceof byte[]) {
            DataInputStream s = null;
            try {
                s = new DataInputStream(new ByteArrayInputStream((byte[]) o));
                return parse(s);
            } finally {
                if (s != null) {
                    s.close();
                }
            }
        } else if (o instanceof InputStream) {
            // The whole stream is read into an array first, then parsed through the byte-array
            // branch.
            return parse(CursorUtils.readAll((InputStream) o));
        }

        throw new IllegalArgumentException("cannot parse " + o);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PackedKeyPair that = (PackedKeyPair) o;

        // params is compared null-safely; the arrays by content.
        if (params != null ? !params.equals(that.params) : that.params != null) {
            return false;
        }
        if (!Arrays.equals(key, that.key)) {
            return false;
        }
        return Arrays.equals(data, that.data);
    }

    @Override
    public final byte[] getEncoded() {
        Logger2 b = Logger2.create();
        b.writeInt(params.id);
        b.writeBytes(key);
        b.writeBytes(data);
        return b.toByteArray();
    }

    @Override
    public final int hashCode() {
        int result = params != null ? params.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(key);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }
}
