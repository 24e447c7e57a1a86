/*
 * Message expiry built only through three factories: a timestamp, a timeout, or never.
 * GenericContract.send takes it.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;

public final class Expiration {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public static native Expiration timestamp(UInteger v);

    public static native Expiration timeout(UInteger v);

    public static native Expiration never();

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

    /**
     * Private, so Java callers get an Expiration only from timestamp, timeout or never.
     */
    private Expiration(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
