// Part of the nekoton_ffi stand-in (see Handles): SignedMessage, a signed wallet transfer. Its boc
// is the stand-in's own encoding (base64 of the transfer's fields and signature), not a TVM cell.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.SignedMessage;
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
