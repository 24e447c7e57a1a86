/*
 * Public key held in native memory, created from bytes, hex or base64 and exported in the same
 * three forms; the verify methods check a signature over data given in the matching encoding.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class PublicKey {
    private AtomicLong pointer;

    private PublicKey(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public PublicKey(UByte[] data) {
        pointer = new AtomicLong(0);

        // newFromBytes parses the key, then its handle moves here and the temporary is left at 0,
        // so its finalize frees nothing.
        var tmp = newFromBytes(data);
        pointer.set(tmp.pointer.getAndSet(0));
    }

    private static native PublicKey newFromBytes(UByte[] data);

    public static native PublicKey fromHex(String data);

    public static native PublicKey fromBase64(String data);

    public native boolean verifyFromBytes(UByte[] data, UByte[] signature);

    public native boolean verifyFromHex(String data, String signature);

    public native boolean verifyFromBase64(String data, String signature);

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
