/*
 * Native-backed callback entry built by create from a target address, a value string and a payload
 * string, and passed in arrays to the Nft prepare methods; drop frees it at most once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class NftCallback {
    private AtomicLong pointer;

    private NftCallback(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public static native NftCallback create(
        MsgAddressInt to,
        String value,
        String payload);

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
