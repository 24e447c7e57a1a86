// Part of the nekoton_ffi stand-in (see Handles): EncryptedData, data a key store sealed for one
// recipient (ShadowKeyStore.encryptEncryptedKey), with the public keys of both sides and its nonce.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.EncryptedData;
import digital.fenbenia.nekoton_ffi.PublicKey;
import org.joou.UByte;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = EncryptedData.class, callNativeMethodsByDefault = true)
public class ShadowEncryptedData {
    @RealObject
    private EncryptedData real;

    record Sealed(String algorithm, byte[] source, byte[] recipient, byte[] nonce, byte[] data) {
    }

    static EncryptedData of(Sealed sealed) {
        return Handles.wrap(EncryptedData.class, sealed);
    }

    static Sealed sealed(EncryptedData data) {
        return Handles.of(data);
    }

    @Implementation
    protected static EncryptedData create(String algorithm, PublicKey source, PublicKey recipient, UByte[] nonce, UByte[] data) {
        return of(new Sealed(algorithm, ShadowPublicKey.bytes(source), ShadowPublicKey.bytes(recipient), Keys.fromU(nonce), Keys.fromU(data)));
    }

    @Implementation
    protected PublicKey getSourcePublicKey() {
        return ShadowPublicKey.of(sealed(real).source());
    }

    @Implementation
    protected PublicKey getRecipientPublicKey() {
        return ShadowPublicKey.of(sealed(real).recipient());
    }

    @Implementation
    protected UByte[] getNonce() {
        return Keys.toU(sealed(real).nonce());
    }

    @Implementation
    protected UByte[] getData() {
        return Keys.toU(sealed(real).data());
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
