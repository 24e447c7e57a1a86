/*
 * Native-backed token symbol data: short and full names, decimals as an unsigned byte and the root
 * token contract address; each getter calls into native code on the handle, which drop frees once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class Symbol {
    private AtomicLong pointer;

    private Symbol(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native String name();

    public native String fullName();

    public native UByte decimals();

    public native MsgAddressInt rootTokenContract();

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
