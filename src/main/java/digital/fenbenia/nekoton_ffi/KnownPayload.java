/*
 * Wraps a native payload whose getType() reports a KnownPayloadType. comment(),
 * tokenOutgoingTransfer() and tokenSwapBack() line up with the first three enum constants, and
 * INVALID has no matching accessor. The handle is freed once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class KnownPayload {
    private AtomicLong pointer;

    private KnownPayload(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native KnownPayloadType getType();

    public native String comment();

    public native TokenOutgoingTransfer tokenOutgoingTransfer();

    public native TokenSwapBack tokenSwapBack();
}
