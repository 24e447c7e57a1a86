/*
 * Read-only wrapper over the native result that KeyStore.exportDerivedKey completes with. Its only
 * getter returns the phrase, and drop() or finalization frees the handle once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class KeyStoreDerivedExportResult {
    private AtomicLong pointer;

    private KeyStoreDerivedExportResult(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        // Zeroing first makes repeated calls a no-op.
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native String getPhrase();
}
