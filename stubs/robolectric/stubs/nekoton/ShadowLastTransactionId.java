// Part of the nekoton_ffi stand-in (see Handles): LastTransactionId, a transaction's hash and logical time.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.LastTransactionId;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = LastTransactionId.class, callNativeMethodsByDefault = true)
public class ShadowLastTransactionId {
    @RealObject
    private LastTransactionId real;

    /**
     * Always true here, unlike nekoton, where an inexact id gives false.
     */
    @Implementation
    protected boolean isExact() {
        return true;
    }

    @Implementation
    protected String hash() {
        return Handles.<Chain.Id>of(real).hash();
    }

    @Implementation
    protected ULong lt() {
        return ULong.valueOf(Handles.<Chain.Id>of(real).lt());
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }
}
