/*
 * Native context holding a UByte decimals count (0 to 255) and an asset string, read back by the
 * two getters. It is passed to KeyStore's Ledger sign, encrypt and decrypt calls and to
 * LedgerConnection.signTransaction.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class LedgerSignatureContext {
    private AtomicLong pointer;

    private LedgerSignatureContext(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private static native LedgerSignatureContext create(UByte decimals, String asset);

    private native void dropNative(long ptr);

    public LedgerSignatureContext(UByte decimals, String asset) {
        pointer = new AtomicLong(0);
        // Taking the temporary's handle with getAndSet(0) leaves it at zero, so only this object
        // ever calls dropNative on it.
        final var self = create(decimals, asset);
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

    public native UByte getDecimals();

    public native String getAsset();
}
