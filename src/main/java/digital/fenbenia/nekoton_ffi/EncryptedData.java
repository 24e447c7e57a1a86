/*
 * Native record of an encrypted payload: source and recipient public keys, plus nonce and data as
 * unsigned byte arrays. It is created from a string key, two public keys and the two arrays.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;

public final class EncryptedData {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native PublicKey getSourcePublicKey();

    public native PublicKey getRecipientPublicKey();

    public native UByte[] getNonce();

    public native UByte[] getData();

    private static native EncryptedData create(String s, PublicKey publicKey, PublicKey publicKey1, UByte[] ubs, UByte[] ubs1);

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

    private EncryptedData(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }

    public EncryptedData(String localPrivateKey, PublicKey recipientPublicKey, PublicKey publicKey, UByte[] nonce, UByte[] data) {
        this.pointer = new AtomicLong(0);
        // create builds a temporary whose handle is moved here and zeroed, so the temporary's own
        // finalize frees nothing. The arguments reach create in the order received.
        EncryptedData that = create(localPrivateKey, recipientPublicKey, publicKey, nonce, data);
        this.pointer.set(that.pointer.getAndSet(0));
    }
}
