/*
 * Holds a native account built from a BOC string, from which its internal address can be read.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class AccountStuff {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native MsgAddressInt addr();

    private static native AccountStuff fromBoc(String s);

    public void drop() {
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private AccountStuff(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }

    public AccountStuff(String boc) {
        this.pointer = new AtomicLong(0);
        AccountStuff that = fromBoc(boc);
        // Moves the handle out of the fromBoc result and zeroes it there, so only this object ever
        // frees it.
        this.pointer.set(that.pointer.getAndSet(0));
    }
}
