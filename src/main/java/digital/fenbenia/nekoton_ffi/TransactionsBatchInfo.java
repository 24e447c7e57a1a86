/*
 * Read-only handle describing a batch of found transactions: whether the batch is OLD or NEW and
 * its minLt to maxLt range as unsigned 64-bit values. It is released once through drop or
 * finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class TransactionsBatchInfo  {
    /**
     * Native handle; zero after drop, and the atomic swap in drop frees it at most once.
     */
    private AtomicLong pointer;


    private native void dropNative(long pointer);

    public native TransactionsBatchType batchType();

    public native ULong maxLt();

    public native ULong minLt();

    private TransactionsBatchInfo(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }
    @Override
    public void finalize() {
        this.drop();
    }
    public void drop() {
        long pointer = this.pointer.getAndSet(0);
        if (pointer != 0) {
            this.dropNative(pointer);
        }
    }
}
