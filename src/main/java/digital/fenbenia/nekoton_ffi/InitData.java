/*
 * Read-only wrapper over a native init-data object. publicKey() and data() query it through the
 * handle, which drop() or finalization releases once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class InitData {
    private AtomicLong pointer;

    private InitData(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        // A second call finds zero here and does nothing.
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native PublicKey publicKey();

    public native String data();
}
