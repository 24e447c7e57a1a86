// Part of the nekoton_ffi stand-in (see Handles): a key store of encrypted keys kept as JSON in the
// app's Storage under "keystore". Each secret is sealed with AES-GCM under a key that PBKDF2 draws
// from the entry's password, so signing needs the same password the key was added with. Data is
// encrypted for a recipient with ChaCha20Poly1305 under the X25519 secret of the two Ed25519 keys.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.EncryptedData;
import digital.fenbenia.nekoton_ffi.KeyStore;
import digital.fenbenia.nekoton_ffi.KeyStoreEntry;
import digital.fenbenia.nekoton_ffi.KeyStorePassword;
import digital.fenbenia.nekoton_ffi.KeyStoreSigner;
import digital.fenbenia.nekoton_ffi.LedgerConnection;
import digital.fenbenia.nekoton_ffi.LoggerLevel;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.Storage;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.CompletionStage;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.util.encoders.Hex;
import org.joou.UByte;
import org.joou.UShort;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = KeyStore.class, callNativeMethodsByDefault = true)
public class ShadowKeyStore {
    static final String KEY = "keystore";

    @RealObject
    private KeyStore real;

    private static final class State {
        final Storage storage;
        final boolean encryptedKeys;

        State(Storage storage, boolean encryptedKeys) {
            this.storage = storage;
            this.encryptedKeys = encryptedKeys;
        }

        JSONArray entries() throws JSONException {
            String stored = storage.get(KEY).toCompletableFuture().join();
            return stored == null ? new JSONArray() : new JSONArray(stored);
        }
    }

    /**
     * The ledger connection is never used, and addEncryptedKeyLabs throws unless the ENCRYPTED_KEY
     * signer is given, so this stub holds only encrypted keys, unlike nekoton, whose key store can
     * also hold ledger keys through that connection.
     */
    @Implementation
    protected static CompletionStage<KeyStore> create(Storage storage, LedgerConnection ledgerConnection,
                                                      KeyStoreSigner[] signers) {
        return Futures.of(() -> Handles.wrap(KeyStore.class,
                new State(storage, Arrays.asList(signers).contains(KeyStoreSigner.ENCRYPTED_KEY))));
    }

    @Implementation
    protected CompletionStage<KeyStoreEntry> addEncryptedKeyLabs(String name, String phrase, UShort accountId,
                                                                 KeyStorePassword password) {
        return Futures.of(() -> {
            State state = Handles.of(real);
            if (!state.encryptedKeys) {
                throw new IllegalStateException("the key store has no encrypted-key signer");
            }
            Keys keys = ShadowMnemonic.deriveLabs(phrase, accountId.intValue());
            try {
                JSONArray entries = state.entries();
                JSONObject entry = find(entries, keys.publicHex());
                if (entry == null) {
                    byte[] salt = random(16);
                    entry = new JSONObject().put("name", name).put("publicKey", keys.publicHex())
                            .put("accountId", accountId.intValue()).put("salt", Hex.toHexString(salt))
                            .put("secret", Hex.toHexString(seal(Cipher.ENCRYPT_MODE, Handles.of(password), salt,
                                    keys.secret)));
                    entries.put(entry);
                    state.storage.set(KEY, entries.toString()).toCompletableFuture().join();
                    ShadowLibrary.log(LoggerLevel.DEBUG, "key store: added " + keys.publicHex());
                }
                return Handles.wrap(KeyStoreEntry.class, entry);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Implementation
    protected CompletionStage<KeyStoreEntry[]> getEntries() {
        return Futures.of(() -> {
            try {
                JSONArray entries = Handles.<State>of(real).entries();
                KeyStoreEntry[] out = new KeyStoreEntry[entries.length()];
                for (int i = 0; i < out.length; i++) {
                    out[i] = Handles.wrap(KeyStoreEntry.class, entries.getJSONObject(i));
                }
                return out;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Signs data (prefixed with the signature id when there is one) with the stored key. */
    @Implementation
    protected CompletionStage<UByte[]> signEncryptedKey(UByte[] data, Integer signatureId, PublicKey publicKey,
                                                        KeyStorePassword password) {
        return Futures.of(() -> {
            byte[] secret = secret(publicKey, password);
            byte[] bytes = Keys.fromU(data);
            if (signatureId != null) {
                bytes = ByteBuffer.allocate(4 + bytes.length).putInt(signatureId).put(bytes).array();
            }
            return Keys.toU(new Keys(secret).sign(bytes));
        });
    }

    /** Seals data for each recipient with ChaCha20Poly1305 under the X25519 secret of the signer's key and the recipient's. */
    @Implementation
    protected CompletionStage<EncryptedData[]> encryptEncryptedKey(UByte[] data, PublicKey[] publicKeys, PublicKey signer,
                                                                   KeyStorePassword password) {
        return Futures.of(() -> {
            byte[] secret = secret(signer, password);
            EncryptedData[] out = new EncryptedData[publicKeys.length];
            for (int i = 0; i < out.length; i++) {
                byte[] recipient = ShadowPublicKey.bytes(publicKeys[i]);
                byte[] nonce = random(12);
                out[i] = ShadowEncryptedData.of(new ShadowEncryptedData.Sealed("ChaCha20Poly1305", ShadowPublicKey.bytes(signer),
                        recipient, nonce, chacha(Cipher.ENCRYPT_MODE, secret, recipient, nonce, Keys.fromU(data))));
            }
            return out;
        });
    }

    /** Opens data sealed for publicKey, with the X25519 secret of that key and the source's. */
    @Implementation
    protected CompletionStage<UByte[]> decryptEncryptedKey(EncryptedData data, PublicKey publicKey, KeyStorePassword password) {
        return Futures.of(() -> {
            ShadowEncryptedData.Sealed sealed = ShadowEncryptedData.sealed(data);
            return Keys.toU(chacha(Cipher.DECRYPT_MODE, secret(publicKey, password), sealed.source(), sealed.nonce(), sealed.data()));
        });
    }

    private byte[] secret(PublicKey publicKey, KeyStorePassword password) {
        try {
            JSONObject entry = find(Handles.<State>of(real).entries(), publicKey.asHex());
            if (entry == null) {
                throw new IllegalArgumentException("no key " + publicKey.asHex());
            }
            return seal(Cipher.DECRYPT_MODE, Handles.of(password),
                    Hex.decode(entry.getString("salt")), Hex.decode(entry.getString("secret")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ChaCha20Poly1305 keyed by X25519 of the Ed25519 secret and the other side's Ed25519 key, both in Montgomery form. */
    private static byte[] chacha(int mode, byte[] secret, byte[] otherPublic, byte[] nonce, byte[] data) {
        try {
            byte[] scalar = Arrays.copyOf(MessageDigest.getInstance("SHA-512").digest(secret), 32);
            byte[] le = otherPublic.clone();
            le[31] &= 0x7f;
            BigInteger p = BigInteger.TWO.pow(255).subtract(BigInteger.valueOf(19));
            BigInteger y = new BigInteger(1, reverse(le));
            BigInteger u = BigInteger.ONE.add(y).multiply(BigInteger.ONE.subtract(y).modInverse(p)).mod(p);
            byte[] shared = new byte[32];
            X25519.scalarMult(scalar, 0, reverse(Keys.bytes32(u)), 0, shared, 0);
            Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
            cipher.init(mode, new SecretKeySpec(shared, "ChaCha20"), new IvParameterSpec(nonce));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    private static byte[] reverse(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[bytes.length - 1 - i];
        }
        return out;
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private static JSONObject find(JSONArray entries, String publicHex) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("publicKey").equals(publicHex)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    private static byte[] seal(int mode, String password, byte[] salt, byte[] data) {
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, salt, 0, 12));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("wrong password", e);
        }
    }

    private static byte[] random(int n) {
        byte[] out = new byte[n];
        new SecureRandom().nextBytes(out);
        return out;
    }
}
