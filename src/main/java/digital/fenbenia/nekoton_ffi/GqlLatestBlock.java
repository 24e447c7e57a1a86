/*
 * Wraps a native latest-block record in a long handle held in an AtomicLong. The native getters
 * read the id, gen utime and end lt from that object, and drop() or finalization releases it once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;
import org.joou.ULong;

public final class GqlLatestBlock {
    private AtomicLong pointer;

    private GqlLatestBlock(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    private native void dropNative(long ptr);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        // Swapping in zero before freeing means that repeated or racing calls release the handle
        // only once.
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    public native String getId();

    public native UInteger getGenUtime();

    public native ULong getEndLt();
}
