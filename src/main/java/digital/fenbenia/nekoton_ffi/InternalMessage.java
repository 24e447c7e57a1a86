/*
 * Read-only wrapper over a native internal message. Native getters expose the source and
 * destination addresses, an unsigned 64-bit amount, a bounce flag and the body string, and the
 * handle is released once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class InternalMessage {
    private AtomicLong pointer;

    private InternalMessage(long rawPtr) {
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

    public native MsgAddressInt source();

    public native MsgAddressInt destination();

    public native ULong amount();

    public native boolean bounce();

    public native String body();
}
