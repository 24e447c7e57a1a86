// Part of the nekoton_ffi stand-in (see Handles): Keypair over an Ed25519 key pair (Keys).
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Keypair;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.SecretKey;
import org.joou.UByte;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = Keypair.class, callNativeMethodsByDefault = true)
public class ShadowKeypair {
    @RealObject
    private Keypair real;

    @Implementation
    protected SecretKey getSecret() {
        return Handles.wrap(SecretKey.class, keys());
    }

    @Implementation
    protected PublicKey getPublic() {
        return ShadowPublicKey.of(keys().publicKey);
    }

    @Implementation
    protected UByte[] signBytes(UByte[] bytes) {
        return Keys.toU(keys().sign(Keys.fromU(bytes)));
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private Keys keys() {
        return Handles.of(real);
    }
}
