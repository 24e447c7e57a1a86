/*
 * One key record from KeyStore, whose native getters expose the account id, master and public
 * keys, signer name and name. Many KeyStore calls complete with these, and each returned entry
 * owns a separate handle that its drop() or finalization releases.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UShort;

public final class KeyStoreEntry {
    private AtomicLong pointer;

    private KeyStoreEntry(long rawPtr) {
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

    public native UShort getAccountId();

    public native PublicKey getMasterKey();

    public native PublicKey getPublicKey();

    public native String getSignerName();

    public native String getName();
}
