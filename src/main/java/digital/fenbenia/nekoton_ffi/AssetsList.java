/*
 * Read-only native view of one account entry: public key, address, name, wallet type, and whether
 * a token wallet is held for a given string and address.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class AssetsList {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native PublicKey getPublic();

    public native MsgAddressInt getAddress();

    public native String getName();

    public native boolean hasTokenWallet(String s, MsgAddressInt msgAddressInt);

    public native WalletType getContract();

    public void drop() {
        // Swapped to 0 atomically, so the entry is freed once by whichever of drop or finalize
        // runs first.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private AssetsList(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
