/*
 * Read-only Java view of natively held wallet capabilities and limits: confirmation count,
 * expiration time, message and amount limits, and flags for separate deploy, multiple owners,
 * payload and state init support. The getters are native, and the handle is released once through
 * drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;

public final class TonWalletDetails  {
    /**
     * Native handle; zero after drop, and the atomic swap in drop frees it at most once.
     */
    private AtomicLong pointer;


    private native void dropNative(long pointer);

    public native UInteger expirationTime();

    public native ULong maxMessages();

    public native ULong minAmount();

    public native UByte requiredConfirmations();

    public native boolean requiresSeparateDeploy();

    public native boolean supportsMultipleOwners();

    public native boolean supportsPayload();

    public native boolean supportsStateInit();

    private TonWalletDetails(long pointer) {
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
