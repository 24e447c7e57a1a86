/*
 * Native-backed record of an outgoing token transfer: the destination address, the token amount as
 * a string and the isOwnerWallet flag; drop frees the handle at most once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class TokenOutgoingTransfer {
    private AtomicLong pointer;

    private TokenOutgoingTransfer(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native MsgAddressInt to();

    public native String tokens();

    public native boolean isOwnerWallet();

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
