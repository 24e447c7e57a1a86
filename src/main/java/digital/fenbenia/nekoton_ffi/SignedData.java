/*
 * Native-backed signature result, readable as hex, as the High and Low hex forms, as raw unsigned
 * bytes or as base64, plus a data hash; drop frees it once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class SignedData {
    private AtomicLong pointer;

    private SignedData(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native String getSignatureHex();

    public native String getSignatureHexHigh();

    public native String getSignatureHexLow();

    public native UByte[] getSignature();

    public native String getSignatureBase64();

    public native String getDataHash();

    private native void dropNative(long pointer);

    public void drop() {
        long lastPointer = pointer.getAndSet(0);

        if (lastPointer != 0) {
            dropNative(lastPointer);
        }
    }

    @Override
    public void finalize() {
        drop();
    }
}
