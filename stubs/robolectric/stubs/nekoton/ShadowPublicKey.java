// Part of the nekoton_ffi stand-in (see Handles): PublicKey, a 32-byte Ed25519 public key (Keys
// without a secret) that checks signatures.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.PublicKey;
import org.bouncycastle.util.encoders.Hex;
import org.joou.UByte;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Key bytes and signature checks use a Java Keys object through Handles, not the native library.
 */
@Implements(value = PublicKey.class, callNativeMethodsByDefault = true)
public class ShadowPublicKey {
    @RealObject
    private PublicKey real;

    static PublicKey of(byte[] key) {
        return Handles.wrap(PublicKey.class, new Keys(null, Keys.check32(key)));
    }

    static byte[] bytes(PublicKey key) {
        return Handles.<Keys>of(key).publicKey;
    }

    @Implementation
    protected static PublicKey fromHex(String data) {
        return of(Hex.decode(data));
    }

    @Implementation
    protected boolean verifyFromBytes(UByte[] data, UByte[] signature) {
        return Keys.verify(bytes(real), Keys.fromU(data), Keys.fromU(signature));
    }

    @Implementation
    protected String asHex() {
        return Hex.toHexString(bytes(real));
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
