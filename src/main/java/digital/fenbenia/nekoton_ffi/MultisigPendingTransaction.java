/*
 * Read-only view of a pending multisig transaction kept in native memory; each accessor is a
 * native call on the handle, returning ids and counters as unsigned joou types and amounts and
 * payload as strings.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.ULong;
import org.joou.UShort;

public final class MultisigPendingTransaction {
    private AtomicLong pointer;

    private MultisigPendingTransaction(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native ULong id();

    public native MsgAddressInt dest();

    public native String value();

    public native UShort sendFlags();

    public native String payload();

    public native boolean bounce();

    public native UByte index();

    public native String[] confirmations();

    public native UByte signsReceived();

    public native UByte signsRequired();

    public native String creator();

    private native void dropNative(long pointer);

    public void drop() {
        // Swapping to 0 before freeing makes a finalize after an explicit drop a no-op.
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
