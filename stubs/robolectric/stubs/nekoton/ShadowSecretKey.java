// Part of the nekoton_ffi stand-in (see Handles): SecretKey, a 32-byte Ed25519 secret (Keys).
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.SecretKey;
import org.bouncycastle.util.encoders.Hex;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = SecretKey.class, callNativeMethodsByDefault = true)
public class ShadowSecretKey {
    @RealObject
    private SecretKey real;

    @Implementation
    protected String asHex() {
        return Hex.toHexString(Handles.<Keys>of(real).secret);
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
