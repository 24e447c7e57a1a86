/*
 * Native contract state snapshot: code hash as a string, balance and last logical time as unsigned
 * longs, generation timings, last transaction id, and whether the contract is deployed.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class ContractState {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native String codeHash();

    public native ULong balance();

    public native GenTimings genTimings();

    public native LastTransactionId lastTransactionId();

    public native boolean isDeployed();

    public native ULong lastLt();

    public void drop() {
        // Freed once; the swap to 0 makes any later drop do nothing.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private ContractState(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
