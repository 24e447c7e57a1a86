/*
 * Static entry points that set up and tear down the native library: init hands a Logger to the
 * native side, and shutdown takes no arguments. Instances follow the same single-release handle
 * pattern as the other wrappers.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class Library {
    private AtomicLong pointer;

    private Library(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    public static native void init(Logger logger);

    public static native void shutdown();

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
}
