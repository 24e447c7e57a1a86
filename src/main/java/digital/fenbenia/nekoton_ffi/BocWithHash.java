/*
 * Pairs a BOC string with its hash, both read from a native handle that is freed at most once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class BocWithHash {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native String getBoc();

    public native String getHash();

    public void drop() {
        // The atomic swap lets only the first drop or finalize reach dropNative.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private BocWithHash(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
