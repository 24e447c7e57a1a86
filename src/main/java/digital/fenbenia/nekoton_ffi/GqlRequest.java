/*
 * Holds a native request built from a data string and a flag. Native getters read both values
 * back, and drop() or finalization releases the handle once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class GqlRequest {
    private AtomicLong pointer;

    private GqlRequest(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private static native GqlRequest create(String data, boolean longQuery);

    private native void dropNative(long ptr);

    public GqlRequest(String data, boolean longQuery) {
        pointer = new AtomicLong(0);
        // create() returns a temporary wrapper. Taking its handle with getAndSet(0) leaves that
        // wrapper holding zero, so when it is collected its finalize() skips dropNative and cannot
        // free the handle this object now owns.
        final var self = create(data, longQuery);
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

    public native boolean getLongQuery();
}
