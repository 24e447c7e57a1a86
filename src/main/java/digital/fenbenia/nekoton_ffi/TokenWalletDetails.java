/*
 * Read-only Java view of natively held token wallet details: the token contract's name, symbol,
 * decimals, total supply, owner and version, plus the wallet's balance, owner and root address.
 * The getters are native, and the handle is released once through drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class TokenWalletDetails  {
    /**
     * Native handle; zero after drop, and the atomic swap in drop frees it at most once.
     */
    private AtomicLong pointer;


    private native void dropNative(long pointer);

    public native UByte contractDecimals();

    public native String contractName();

    public native MsgAddressInt contractOwnerAddress();

    public native String contractSymbol();

    public native String contractTotalSupply();

    public native TokenWalletVersion contractVersion();

    public native String walletBalance();

    public native MsgAddressInt walletOwnerAddress();

    public native MsgAddressInt walletRootAddress();

    private TokenWalletDetails(long pointer) {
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
