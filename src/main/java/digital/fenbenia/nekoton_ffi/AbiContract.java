/*
 * Holds the native handle of a contract ABI loaded from a string, from which its version and named
 * functions are read. The handle is freed once, by drop or by finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class AbiContract {

    // Pointer to the native object
    private AtomicLong pointer;


    private AbiContract(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }

    /**
     * Loads contract from the given string
     */
    public AbiContract(String s) {
        this.pointer = new AtomicLong(0);
        AbiContract that = load(s);
        // Moves the handle out of the temporary that load returned and zeroes it there, so the
        // temporary's later finalize finds 0 and cannot free the same native object again.
        this.pointer.set(that.pointer.getAndSet(0));
    }

    public void drop() {
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private native void dropNative(long ptr);

    public native AbiVersion getVersion();

    public native AbiFunction getFunction(String s);

    private static native AbiContract load(String s);
}
