// Part of the nekoton_ffi stand-in (see Handles): UnsignedMessage, a wallet transfer or an external
// call of a contract waiting for its signature. sign() accepts only an Ed25519 signature of hash() by its key.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AbiContract;
import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.SignedMessage;
import digital.fenbenia.nekoton_ffi.StateInit;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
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

    /** An external call of function of the contract at dst, signed by publicKey; expireAt is its timeout in seconds. */
    @Implementation
    protected static UnsignedMessage create(Clock clock, MsgAddressInt dst, AbiContract contract, String function,
                                            StateInit stateInit, String input, PublicKey publicKey, UInteger expireAt)
            throws org.json.JSONException {
        ShadowAbiContract.function(contract, function);
        Address address = ShadowMsgAddressInt.address(dst);
        long expire = System.currentTimeMillis() / 1000 + expireAt.longValue();
        String body = function + "|" + input;
        byte[] hash = Chain.sha256((address + "|" + body + "|" + expire + "|" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        return Handles.wrap(UnsignedMessage.class, new Chain.Outgoing(address, ShadowPublicKey.bytes(publicKey), null, address,
                BigInteger.ZERO, false, body, expire, hash));
    }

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
