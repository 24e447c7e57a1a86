/*
 * Read-only handle to a natively held transfer recipient, giving its address and two boolean
 * flags, toOwner and toToken. It is released once through drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class TransferRecipient  {
    /**
     * Native handle; zero after drop, and the atomic swap in drop frees it at most once.
     */
    private AtomicLong pointer;


    private native void dropNative(long pointer);

    public native MsgAddressInt getAddress();

    public native boolean toOwner();

    public native boolean toToken();

    private TransferRecipient(long pointer) {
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
