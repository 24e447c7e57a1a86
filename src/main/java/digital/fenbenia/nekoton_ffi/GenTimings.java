/*
 * Generation timing held by a native handle: genLt as an unsigned long and genUtime as an unsigned
 * int.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;
import org.joou.ULong;

public final class GenTimings {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native ULong genLt();

    public native UInteger genUtime();

    public void drop() {
        // Only the first drop frees; later drops find 0.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private GenTimings(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
