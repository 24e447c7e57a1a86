/*
 * Asynchronous account store over a Storage. load finishes later with the instance, and the
 * instance methods reload, list, add, rename and remove accounts or their token wallets. Each
 * finishes later with the affected AssetsList or with nothing. verifyData takes a string and
 * answers a boolean without an instance.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountsStorage {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public static native CompletionStage<AccountsStorage> load(Storage storage);

    public native CompletionStage<Void> reload();

    public native CompletionStage<AssetsList[]> entries();

    public native CompletionStage<AssetsList> addAccount(String s, PublicKey publicKey, WalletType walletType, byte b, MsgAddressInt msgAddressInt);

    public native CompletionStage<AssetsList> removeAccount(String s);

    public native CompletionStage<AssetsList> renameAccount(String s, String s1);

    public native CompletionStage<AssetsList> addTokenWallet(String s, String s1, MsgAddressInt msgAddressInt);

    public native CompletionStage<AssetsList> removeTokenWallet(String s, String s1, MsgAddressInt msgAddressInt);

    public native CompletionStage<Void> clear();

    public static native boolean verifyData(String s);

    public void drop() {
        // The atomic swap to 0 means the native storage is freed only by the first drop or
        // finalize.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private AccountsStorage(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
