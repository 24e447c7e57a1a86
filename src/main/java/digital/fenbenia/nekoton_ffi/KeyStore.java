/*
 * Wraps a native key store that works with keys of the three KeyStoreSigner kinds. Every operation
 * completes through a CompletionStage except verifyData, which returns directly. The only public
 * way to get an instance is the static create(). Most operations come in parallel families, one
 * per way of choosing a key: an encrypted key with a password, a derived key picked by public key
 * plus master or by account id, and a Ledger key addressed by WalletType and
 * LedgerSignatureContext instead of a password.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.ULong;
import org.joou.UShort;

public final class KeyStore {
    private AtomicLong pointer;

    private KeyStore(long rawPtr) {
        pointer = new AtomicLong(0);
        pointer.set(rawPtr);
    }

    /**
     * Asynchronous factory: the stage completes with a KeyStore built over the given Storage,
     * LedgerConnection and array of signer kinds. verifyData later asks for the same connection
     * and signer types.
     */
    public static native CompletionStage<KeyStore> create(Storage storage,
                                                 LedgerConnection ledgerConnection,
                                                 KeyStoreSigner[] signers);

    private native void dropNative(long ptr);

    /**
     * Releases the native object. Safe to call more than once.
     */
    public void drop() {
        // getAndSet(0) guarantees that dropNative runs at most once for this handle.
        long ptr = pointer.getAndSet(0);

        if (ptr != 0) {
            dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    /**
     * The Legacy variant takes only a phrase, while Labs adds a UShort account id in the range 0
     * to 65535, mirroring Mnemonic's Legacy and Labs derive methods. Each KeyStoreEntry returned
     * here owns a separate native handle that its own drop() releases.
     */
    public native CompletionStage<KeyStoreEntry> addEncryptedKeyLegacy(String name,
                                                                       String phrase,
                                                                       KeyStorePassword password);

    public native CompletionStage<KeyStoreEntry> addEncryptedKeyLabs(String name,
                                                                     String phrase,
                                                                     UShort accountId,
                                                                     KeyStorePassword password);

    /**
     * Takes no phrase: the new key is addressed by a PublicKey named entropy and a UShort account
     * id, and a KeyStorePassword is still required.
     */
    public native CompletionStage<KeyStoreEntry> addDerivedKey(String name,
                                                               PublicKey entropy,
                                                               UShort accountId,
                                                               KeyStorePassword password);

    /**
     * Ledger keys are added with only a name and an account id; no password is passed.
     */
    public native CompletionStage<KeyStoreEntry> addLedgerKey(String name, UShort accountId);

    public native CompletionStage<KeyStoreEntry> addImportedKey(String name,
                                                                String phrase,
                                                                KeyStorePassword password);

    public native CompletionStage<KeyStoreEntry[]> getEntries();

    /**
     * The public-key listings follow the signer kinds. The encrypted variant needs only the master
     * key, the derived variant also needs a password and a UShort from/to pair, and the Ledger
     * variant takes just the pair.
     */
    public native CompletionStage<PublicKey[]> getPublicKeysEncryptedKey(PublicKey master);

    public native CompletionStage<PublicKey[]> getPublicKeysDerivedKey(PublicKey master,
                                                                       KeyStorePassword password,
                                                                       UShort from, UShort to);

    public native CompletionStage<PublicKey[]> getPublicKeysLedgerKey(UShort from, UShort to);

    public native CompletionStage<Boolean> isPasswordCached(PublicKey master, ULong durationMs);

    /**
     * Data and signatures travel as UByte[], with one boxed unsigned byte per element. signatureId
     * is the same boxed Integer type that both transports' getSignatureId stages complete with, so
     * that value can be passed straight in.
     */
    public native CompletionStage<UByte[]> signEncryptedKey(UByte[] data,
                                                            Integer signatureId,
                                                            PublicKey publicKey,
                                                            KeyStorePassword password);

    public native CompletionStage<UByte[]> signDerivedKeyByPublic(UByte[] data,
                                                                  Integer signatureId,
                                                                  PublicKey publicKey,
                                                                  PublicKey master,
                                                                  KeyStorePassword password);

    public native CompletionStage<UByte[]> signDerivedKeyByAccount(UByte[] data,
                                                                   Integer signatureId,
                                                                   PublicKey publicKey,
                                                                   UShort accountId,
                                                                   KeyStorePassword password);

    /**
     * Ledger signing replaces the password with a WalletType and a LedgerSignatureContext, which
     * is built from a decimals count and an asset string. The same pair reappears in
     * signDataLedgerKey, encryptLedgerKey and decryptLedgerKey.
     */
    public native CompletionStage<UByte[]> signLedgerKey(UByte[] data,
                                                         Integer signatureId,
                                                         WalletType walletType,
                                                         PublicKey publicKey,
                                                         LedgerSignatureContext ledgerSignatureContext);

    /**
     * Each signData method takes exactly the parameters of the matching sign method but completes
     * with a SignedData object instead of raw bytes.
     */
    public native CompletionStage<SignedData> signDataEncryptedKey(UByte[] data,
                                                                   Integer signatureId,
                                                                   PublicKey publicKey,
                                                                   KeyStorePassword password);

    public native CompletionStage<SignedData> signDataDerivedKeyByPublic(UByte[] data,
                                                                         Integer signatureId,
                                                                         PublicKey publicKey,
                                                                         PublicKey master,
                                                                         KeyStorePassword password);

    public native CompletionStage<SignedData> signDataDerivedKeyByAccount(UByte[] data,
                                                                          Integer signatureId,
                                                                          PublicKey publicKey,
                                                                          UShort accountId,
                                                                          KeyStorePassword password);

    public native CompletionStage<SignedData> signDataLedgerKey(UByte[] data,
                                                                Integer signatureId,
                                                                WalletType walletType,
                                                                PublicKey publicKey,
                                                                LedgerSignatureContext ledgerSignatureContext);

    /**
     * The one synchronous call: it returns a boolean directly. It takes a LedgerConnection and a
     * signer array of the same types create() receives, plus a data string.
     */
    public native boolean verifyData(LedgerConnection ledgerConnection,
                                     KeyStoreSigner[] signers,
                                     String data);

    /**
     * Takes the same parameters as signDataEncryptedKey but completes with raw bytes rather than
     * SignedData; it is the only raw variant declared here.
     */
    public native CompletionStage<UByte[]> signDataRawEncryptedKey(UByte[] data,
                                                                   Integer signatureId,
                                                                   PublicKey publicKey,
                                                                   KeyStorePassword password);

    /**
     * Encryption takes one plaintext, an array of public keys and a signer key, and completes with
     * an EncryptedData array. Decryption goes the other way: one EncryptedData in, bytes out.
     */
    public native CompletionStage<EncryptedData[]> encryptEncryptedKey(UByte[] data,
                                                                       PublicKey[] publicKeys,
                                                                       PublicKey signer,
                                                                       KeyStorePassword password);

    public native CompletionStage<EncryptedData[]> encryptDerivedKeyByPublic(UByte[] data,
                                                                             PublicKey[] publicKeys,
                                                                             PublicKey master,
                                                                             PublicKey signer,
                                                                             KeyStorePassword password);

    public native CompletionStage<EncryptedData[]> encryptDerivedKeyByAccount(UByte[] data,
                                                                              PublicKey[] publicKeys,
                                                                              PublicKey signer,
                                                                              UShort accountId,
                                                                              KeyStorePassword password);

    public native CompletionStage<EncryptedData[]> encryptLedgerKey(UByte[] data,
                                                                    PublicKey[] publicKeys,
                                                                    WalletType walletType,
                                                                    PublicKey signer,
                                                                    LedgerSignatureContext ledgerSignatureContext);

    public native CompletionStage<UByte[]> decryptEncryptedKey(EncryptedData data,
                                                               PublicKey publicKey,
                                                               KeyStorePassword password);

    public native CompletionStage<UByte[]> decryptDerivedKeyByPublic(EncryptedData data,
                                                                     PublicKey publicKey,
                                                                     PublicKey master,
                                                                     KeyStorePassword password);

    public native CompletionStage<UByte[]> decryptDerivedKeyByAccount(EncryptedData data,
                                                                      PublicKey publicKey,
                                                                      UShort accountId,
                                                                      KeyStorePassword password);

    public native CompletionStage<UByte[]> decryptLedgerKey(EncryptedData data,
                                                            WalletType walletType,
                                                            PublicKey publicKey,
                                                            LedgerSignatureContext ledgerSignatureContext);

    /**
     * Only encrypted and derived keys have a changePassword variant. Each takes an old and a new
     * KeyStorePassword, each built by one of that class's four static factories.
     */
    public native CompletionStage<KeyStoreEntry> changePasswordEncryptedKey(PublicKey publicKey,
                                                                            KeyStorePassword oldPassword,
                                                                            KeyStorePassword newPassword);

    public native CompletionStage<KeyStoreEntry> changePasswordDerivedKey(PublicKey publicKey,
                                                                          KeyStorePassword oldPassword,
                                                                          KeyStorePassword newPassword);

    /**
     * Renaming a derived key needs the master key as well as the public key. The Ledger and
     * encrypted variants take only the public key and the new name.
     */
    public native CompletionStage<KeyStoreEntry> renameLedgerKey(PublicKey publicKey, String name);

    public native CompletionStage<KeyStoreEntry> renameEncryptedKey(PublicKey publicKey, String name);

    public native CompletionStage<KeyStoreEntry> renameDerivedKey(PublicKey masterKey,
                                                                  PublicKey publicKey,
                                                                  String name);

    /**
     * removeKeys is the batch form of removeKey and completes with an array of entries rather than
     * a single one.
     */
    public native CompletionStage<KeyStoreEntry> removeKey(PublicKey publicKey);

    public native CompletionStage<KeyStoreEntry[]> removeKeys(PublicKey[] publicKeys);

    /**
     * The two export results differ: the derived result exposes only getPhrase, while the
     * encrypted result also returns a UShort account id.
     */
    public native CompletionStage<KeyStoreDerivedExportResult> exportDerivedKey(PublicKey publicKey,
                                                                                KeyStorePassword password);

    public native CompletionStage<KeyStoreEncryptedExportResult> exportEncryptedKey(PublicKey publicKey,
                                                                                    KeyStorePassword password);

    /**
     * A CompletionStage of Void completes with null or exceptionally, so reload and clear only
     * signal success or failure.
     */
    public native CompletionStage<Void> reload();

    public native CompletionStage<Void> clear();
}
