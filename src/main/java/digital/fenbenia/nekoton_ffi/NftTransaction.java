/*
 * Native-backed record of one NFT transaction; getType gives its kind, the address getters expose
 * destination, new owner, new manager and gas return, and getGenericTransaction gives the
 * underlying Transaction.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class NftTransaction {
    private AtomicLong pointer;

    private NftTransaction(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native MsgAddressInt getTo();

    public native NftTransactionType getType();

    public native MsgAddressInt getNewOwner();

    public native MsgAddressInt getNewManager();

    public native MsgAddressInt getSendGasTo();

    public native Transaction getGenericTransaction();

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
