/*
 * Result that KeyStore.exportEncryptedKey completes with, wrapping a native object. Besides the
 * phrase it returns a UShort account id in the range 0 to 65535, and its handle is freed once by
 * drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UShort;

public final class KeyStoreEncryptedExportResult {
    private AtomicLong pointer;

    private KeyStoreEncryptedExportResult(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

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

    public native String getPhrase();

    public native UShort getAccountId();
}
