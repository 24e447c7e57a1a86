// Part of the nekoton_ffi stand-in (see Handles): Message reads a Chain.Msg; an inbound external
// message has no source.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Message;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = Message.class, callNativeMethodsByDefault = true)
public class ShadowMessage {
    @RealObject
    private Message real;

    static Message of(Chain.Msg msg) {
        return msg == null ? null : Handles.wrap(Message.class, msg);
    }

    @Implementation
    protected String body() {
        return msg().body;
    }

    @Implementation
    protected String bodyHash() {
        return msg().body == null ? null : Chain.sha256Hex(msg().body);
    }

    @Implementation
    protected boolean bounce() {
        return msg().bounce;
    }

    @Implementation
    protected boolean bounced() {
        return msg().bounced;
    }

    @Implementation
    protected MsgAddressInt dst() {
        return ShadowMsgAddressInt.of(msg().dst);
    }

    @Implementation
    protected String hash() {
        return msg().hash;
    }

    @Implementation
    protected MsgAddressInt src() {
        return ShadowMsgAddressInt.of(msg().src);
    }

    @Implementation
    protected ULong value() {
        return ULong.valueOf(msg().value);
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private Chain.Msg msg() {
        return Handles.of(real);
    }
}
