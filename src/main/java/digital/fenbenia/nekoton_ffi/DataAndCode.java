/*
 * Holds the data and code strings as a native pair, the shape splitTvc returns, freed once by drop
 * or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class DataAndCode {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native String getData();

    public native String getCode();

    public void drop() {
        // A second drop or a finalize after drop sees 0 and frees nothing.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private DataAndCode(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
