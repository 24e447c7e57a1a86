/*
 * Native full contract state giving its BOC, plus balance and code hash as strings, last
 * transaction id, generation timings and a deployed flag. Balance is a string here, unlike the
 * ULong in ContractState.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class FullContractState {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native String boc();

    public native String balance();

    public native String codeHash();

    public native LastTransactionId lastTransactionId();

    public native GenTimings genTimings();

    public native boolean isDeployed();

    public void drop() {
        // The swap to 0 ensures the handle is freed at most once, by the first drop or finalize.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private FullContractState(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
