/*
 * Holds a QualityLevel, a SecurityLevel and two byte arrays, and converts them to and from bytes.
 * parse accepts an existing instance, a DataInputStream, a byte array or another InputStream. Byte
 * arrays and streams all end in the DataInputStream branch, which reads two int IDs, a 16-byte
 * block, then a block whose length comes from the level. getEncoded writes the two IDs, then key
 * and nonce. equals compares all four parts, arrays by content.
 */
package com.walletconnect;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class EncodedKeyPair extends KeyMaterial {
    public final QualityLevel params;
    public final byte[] key;

    public final SecurityLevel mode;
    public final byte[] nonce;

    public EncodedKeyPair(QualityLevel level, SecurityLevel securityLevel, byte[] nonce, byte[] key) {
        super(false);
        this.params = level;
        this.mode = securityLevel;
        this.key = ArrayUtils.cloneBytes(key);
        this.nonce = ArrayUtils.cloneBytes(nonce);
    }

    public static EncodedKeyPair parse(Object obj) throws IOException {
        if (obj instanceof EncodedKeyPair) {
            return (EncodedKeyPair) obj;
        }
        // This check must come before the general InputStream case, since a DataInputStream is
        // also an InputStream.
        if (obj instanceof DataInputStream) {
            DataInputStream dataInputStream = (DataInputStream) obj;
            QualityLevel level = QualityLevel.LEVELS_BY_KEY.get(dataInputStream.readInt());
            SecurityLevel securityLevel = SecurityLevel.BY_ID.get(dataInputStream.readInt());
            byte[] iv = new byte[16];
            dataInputStream.readFully(iv);
            // The 16 bytes read first end up in key and the level-sized bytes in nonce, because
            // the constructor takes nonce before key; this matches the order in which getEncoded
            // writes them.
            byte[] bytes = new byte[level.byteLength];
            dataInputStream.readFully(bytes);
            return new EncodedKeyPair(level, securityLevel, bytes, iv);
        } else if (obj instanceof byte[]) {
            InputStream stream = null;
            EncodedKeyPair parsed;
            try {
                stream = new DataInputStream(new ByteArrayInputStream((byte[]) obj));
                parsed = parse(stream);
            } catch (Throwable th) {
                // The stream is closed on both the failure and the success path.
                if (stream != null) {
                    stream.close();
                }
                throw th;
            }
            stream.close();
            return parsed;
        } else if (obj instanceof InputStream) {
            // Any other stream is read into a byte array, which the byte-array branch then wraps
            // in a DataInputStream.
            return parse(CursorUtils.readAllBytes((InputStream) obj));
        } else {
            throw new IllegalArgumentException("cannot parse " + obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (EncodedKeyPair.class == obj.getClass()) {
                EncodedKeyPair other = (EncodedKeyPair) obj;
                if (!this.params.equals(other.params)) {
                    return false;
                }
                if (!this.mode.equals(other.mode)) {
                    return false;
                }
                if (!Arrays.equals(this.key, other.key)) {
                    return false;
                }
                return Arrays.equals(this.nonce, other.nonce);
            }
        }
        return false;
    }

    @Override
    public final byte[] getEncoded() {
        Logger2 writer = Logger2.create();
        writer.writeInt(this.params.id);
        writer.writeInt(this.mode.id);
        writer.writeBytes(this.key);
        writer.writeBytes(this.nonce);
        return writer.toByteArray();
    }

    @Override
    public final int hashCode() {
        // Combines the four parts with the multiply-by-31 scheme, using ArrayUtils.hashByteArray
        // for the two arrays.
        return (((((this.params.hashCode() * 31) + this.mode.hashCode()) * 31) + ArrayUtils.hashByteArray(this.key)) * 31) + ArrayUtils.hashByteArray(this.nonce);
    }
}
