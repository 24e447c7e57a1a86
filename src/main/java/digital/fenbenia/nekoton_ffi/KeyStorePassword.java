/*
 * Password argument for KeyStore calls, created through four static factories because the
 * constructor is private. fromCache takes no password, explicitRemove and explicitNop take a plain
 * string, and explicitStore also takes an unsigned 64-bit timeout. The handle is released once by
 * drop() or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class KeyStorePassword {
    private AtomicLong pointer;

    private KeyStorePassword(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    public static native KeyStorePassword fromCache();

    public static native KeyStorePassword explicitRemove(String password);

    public static native KeyStorePassword explicitNop(String password);

    public static native KeyStorePassword explicitStore(String password, ULong timeout);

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
