/*
 * Holds a native request built from a data string and a requiresDb flag. Native getters read both
 * values back, and drop() or finalization releases the handle once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class JrpcRequest {
    private AtomicLong pointer;

    private JrpcRequest(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private static native JrpcRequest create(String data, boolean requiresDb);

    private native void dropNative(long ptr);

    public JrpcRequest(String data, boolean requiresDb) {
        pointer = new AtomicLong(0);
        // The temporary from create() gives up its handle through getAndSet(0), so only this
        // object frees it. Without the zeroing, both finalizers would call dropNative on the same
        // handle.
        final var self = create(data, requiresDb);
        pointer.set(self.pointer.getAndSet(0));
    }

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

    public native String getData();

    public native boolean getRequiresDb();
}
