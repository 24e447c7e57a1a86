/*
 * Native-backed token root details: the RootTokenContractDetails fields plus the root token
 * contract address, namely name, symbol, unsigned-byte decimals, total supply as a string, wallet
 * version and owner. drop frees the handle once, since getAndSet(0) hands the live value to only
 * one caller.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class TokenRootDetails {
    private AtomicLong pointer;

    private TokenRootDetails(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }

    public native MsgAddressInt rootTokenContract();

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
