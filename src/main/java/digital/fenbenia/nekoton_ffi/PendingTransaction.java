/*
 * Native-backed view of a sent message awaiting its result: source address, creation and expiry
 * times and latestLt as unsigned values, and the message hash; drop frees the handle once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;
import org.joou.ULong;

public final class PendingTransaction {
    private AtomicLong pointer;

    private PendingTransaction(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native MsgAddressInt src();

    public native UInteger expireAt();

    public native UInteger createdAt();

    public native ULong latestLt();

    public native String messageHash();

    private native void dropNative(long pointer);

    public void drop() {
        long lastPointer = pointer.getAndSet(0);

        if (lastPointer != 0) {
            dropNative(lastPointer);
        }
    }

    @Override
    public void finalize() {
        drop();
    }
}
