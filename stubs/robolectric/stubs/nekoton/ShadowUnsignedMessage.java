// Part of the nekoton_ffi stand-in (see Handles): UnsignedMessage, a wallet transfer waiting for
// its signature. sign() accepts only an Ed25519 signature of hash() by the wallet's key.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.SignedMessage;
import digital.fenbenia.nekoton_ffi.UnsignedMessage;
import org.joou.UByte;
import org.joou.UInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = UnsignedMessage.class, callNativeMethodsByDefault = true)
public class ShadowUnsignedMessage {
    @RealObject
    private UnsignedMessage real;

    @Implementation
    protected UInteger expireAt() {
        return UInteger.valueOf(Math.min(message().expireAt(), UInteger.MAX_VALUE));
    }

    @Implementation
    protected UByte[] hash() {
        return Keys.toU(message().hash());
    }

    @Implementation
    protected SignedMessage sign(UByte[] signature) {
        byte[] bytes = Keys.fromU(signature);
        if (!Keys.verify(message().publicKey(), message().hash(), bytes)) {
            throw new IllegalArgumentException("the signature does not match the wallet's key");
        }
        return Handles.wrap(SignedMessage.class, new Chain.Signed(message(), bytes));
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private Chain.Outgoing message() {
        return Handles.of(real);
    }
}
