/*
 * Java handle to a natively held transaction that can be built from JSON and read through native
 * getters for status, messages, fees and ids. The handle is released once through drop or
 * finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UInteger;
import org.joou.ULong;

/**
TON Transaction
*/
public final class Transaction  {
    private AtomicLong pointer;

    /**
     * Parses JSON natively into a temporary Transaction, which the public constructor then takes
     * its handle from.
     */
    private static native Transaction fromJson(String json);

    private native void dropNative(long pointer);

    public Transaction(String json) {
        this.pointer = new AtomicLong(0);
        Transaction transaction = fromJson(json);
        // Takes the handle out of the temporary object and zeroes it there, so the temporary's
        // finalize finds 0 and leaves the native transaction alone while this object owns it.
        this.pointer.set(transaction.pointer.getAndSet(0));
    }

    public native boolean aborted();

    public native UInteger createdAt();

    public native AccountStatus endStatus();

    /**
     * Boxed Integer, so unlike an int it can carry null; resultCode is the same.
     */
    public native Integer exitCode();

    public native TransactionId id();

    public native Message inMsg();

    public native AccountStatus origStatus();

    public native Message[] outMsgs();

    public native TransactionId prevTransId();

    public native Integer resultCode();

    public native ULong totalFees();

    private Transaction(long pointer) {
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
