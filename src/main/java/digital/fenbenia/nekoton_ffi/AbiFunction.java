/*
 * Owns the native handle of one ABI function: its name, version, input and output ids, input
 * encoding, and a local run against an account and clock.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;

public final class AbiFunction {

    // Pointer to the native object
    private AtomicLong pointer;


    private AbiFunction(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }

    public void drop() {
        // Only the first caller gets the nonzero handle back; later or concurrent calls find 0 and
        // free nothing.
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

    public native String getName();

    public native UInteger getInputId();

    public native UInteger getOutputId();

    public native String encodeInternalInput(String s);

    public native String runLocal(Clock clock, AccountStuff accountStuff, boolean b, String s);
}
