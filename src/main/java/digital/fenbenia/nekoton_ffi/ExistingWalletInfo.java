/*
 * Native handle describing a wallet by its contract state, public key, address and wallet type.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

public final class ExistingWalletInfo {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native ContractState contractState();

    public native PublicKey publicKey();

    public native MsgAddressInt address();

    public native WalletType walletType();

    public void drop() {
        // getAndSet(0) means only one drop or finalize releases the native object.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private ExistingWalletInfo(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
