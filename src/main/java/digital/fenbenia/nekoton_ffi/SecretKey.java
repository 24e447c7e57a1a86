/*
 * Secret key held in native memory, created from bytes, hex or base64 and readable back in each
 * form; drop releases the handle at most once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class SecretKey {
    private AtomicLong pointer;

    private SecretKey(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public SecretKey(UByte[] data) {
        pointer = new AtomicLong(0);

        // The handle moves from the temporary to this object; zeroing it in tmp keeps tmp's
        // finalize from freeing the key this object uses.
        var tmp = newFromBytes(data);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native SecretKey newFromBytes(UByte[] data);

    public static native SecretKey fromHex(String data);

    public static native SecretKey fromBase64(String data);

    public native UByte[] asBytes();

    public native String asHex();

    public native String asBase64();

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
