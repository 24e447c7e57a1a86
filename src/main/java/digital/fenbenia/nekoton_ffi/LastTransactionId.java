/*
 * Read-only wrapper over a native last-transaction id, exposing an isExact flag, a hash string and
 * an unsigned 64-bit lt. The handle is released once by drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class LastTransactionId {
    private AtomicLong pointer;

    private LastTransactionId(long rawPtr) {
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

    public native boolean isExact();

    public native String hash();

    public native ULong lt();
}
