/*
 * Native-backed token transaction. getType reports its TokenTransactionType, and the other getters
 * expose per-kind fields such as transfer, bounce, accept and swap-back amounts, recipient, sender
 * and callback data, with getGenericTransaction giving the underlying Transaction.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class TokenTransaction {
    private AtomicLong pointer;

    private TokenTransaction(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native TokenTransactionType getType();

    public native String transferBounced();

    public native String outgoingTransferTokens();

    public native TransferRecipient outgoingTransferTo();

    public native String incomingTransferTokens();

    public native MsgAddressInt incomingTransferSenderAddress();

    public native String accept();

    public native String swapBackTokens();

    public native String swapBackBounced();

    public native MsgAddressInt swapBackCallbackAddress();

    public native String swapBackCallbackPayloadHex();

    public native Transaction getGenericTransaction();

    private native void dropNative(long pointer);

    /**
     * The handle is swapped to 0 before dropNative, so a later finalize finds nothing to free.
     */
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
