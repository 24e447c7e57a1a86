// Part of the nekoton_ffi stand-in (see Handles): PendingTransaction of a sent message.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PendingTransaction;
import org.joou.UInteger;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Each getter reads a Java Chain.Pending object through Handles instead of calling the native
 * library that the FFI class calls.
 */
@Implements(value = PendingTransaction.class, callNativeMethodsByDefault = true)
public class ShadowPendingTransaction {
    @RealObject
    private PendingTransaction real;

    @Implementation
    protected MsgAddressInt src() {
        return ShadowMsgAddressInt.of(pending().src());
    }

    @Implementation
    protected UInteger expireAt() {
        return UInteger.valueOf(Math.min(pending().expireAt(), UInteger.MAX_VALUE));
    }

    @Implementation
    protected UInteger createdAt() {
        return UInteger.valueOf(pending().createdAt());
    }

    @Implementation
    protected ULong latestLt() {
        return ULong.valueOf(pending().latestLt());
    }

    @Implementation
    protected String messageHash() {
        return pending().messageHash();
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private Chain.Pending pending() {
        return Handles.of(real);
    }
}
