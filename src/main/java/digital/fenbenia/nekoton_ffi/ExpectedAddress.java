/*
 * What getExpectedAddress returns: the address, its state init and a hash, each read as a string
 * from a native handle.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class ExpectedAddress {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native String getAddress();

    public native String getStateInit();

    public native String getHash();

    public void drop() {
        // Released once; later calls see 0.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private ExpectedAddress(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
