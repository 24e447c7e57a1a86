// Part of the nekoton_ffi stand-in (see Handles): SignedMessage, a signed wallet transfer, or an external
// call of a contract sent with no signature (create). Its boc is the stand-in's own encoding (base64 of
// the message's fields and signature), not a TVM cell.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AbiContract;
import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.SignedMessage;
import digital.fenbenia.nekoton_ffi.StateInit;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.joou.UInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = SignedMessage.class, callNativeMethodsByDefault = true)
public class ShadowSignedMessage {
    @RealObject
    private SignedMessage real;

    /** An external call of method of the contract at address with no signature (and no key); timeout is its expiry in seconds. */
    @Implementation
    protected static SignedMessage create(Clock clock, MsgAddressInt address, AbiContract abi, String method,
                                          StateInit stateInit, String input, UInteger timeout) throws org.json.JSONException {
        ShadowAbiContract.function(abi, method);
        Address dst = ShadowMsgAddressInt.address(address);
        long expire = System.currentTimeMillis() / 1000 + timeout.longValue();
        String body = method + "|" + input;
        byte[] hash = Chain.sha256((dst + "|" + body + "|" + expire + "|" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        return Handles.wrap(SignedMessage.class, new Chain.Signed(new Chain.Outgoing(dst, null, null, dst,
                BigInteger.ZERO, false, body, expire, hash), new byte[0]));
    }

    @Implementation
    protected String boc() {
        Chain.Outgoing m = signed().message();
        String fields = m.wallet() + "|" + m.dst() + "|" + m.amount() + "|" + m.bounce() + "|" + m.payload() + "|"
                + m.expireAt() + "|" + Hex.toHexString(signed().signature());
        return Base64.getEncoder().encodeToString(fields.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected String hash() {
        return Hex.toHexString(signed().message().hash());
    }

    @Implementation
    protected UInteger expireAt() {
        return UInteger.valueOf(Math.min(signed().message().expireAt(), UInteger.MAX_VALUE));
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private Chain.Signed signed() {
        return Handles.of(real);
    }
}
