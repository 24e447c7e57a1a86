/*
 * Native block handle that only reports its global id, freed once through drop or finalization.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class Block {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native int getGlobalId();

    public void drop() {
        // Later drops find 0 and skip the native free.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private Block(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
