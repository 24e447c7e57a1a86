/*
 * Native-backed details of a root token contract: name, symbol, decimals as an unsigned byte,
 * total supply as a string, token wallet version and owner address; each getter is a native call
 * on the handle, which drop frees once.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class RootTokenContractDetails {
    private AtomicLong pointer;

    private RootTokenContractDetails(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native String name();

    public native String symbol();

    public native UByte decimals();

    public native String totalSupply();

    public native TokenWalletVersion version();

    public native MsgAddressInt ownerAddress();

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
