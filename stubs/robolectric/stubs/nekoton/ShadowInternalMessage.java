// Part of the nekoton_ffi stand-in (see Handles): InternalMessage reads a Chain.Internal, the call
// to a token wallet or an NFT that a wallet sends on.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.InternalMessage;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = InternalMessage.class, callNativeMethodsByDefault = true)
public class ShadowInternalMessage {
    @RealObject
    private InternalMessage real;

    @Implementation
    protected MsgAddressInt destination() {
        return ShadowMsgAddressInt.of(message().destination());
    }

    @Implementation
    protected ULong amount() {
        return ULong.valueOf(message().amount());
    }

    @Implementation
    protected boolean bounce() {
        return message().bounce();
    }

    @Implementation
    protected String body() {
        return message().body();
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private Chain.Internal message() {
        return Handles.of(real);
    }
}
