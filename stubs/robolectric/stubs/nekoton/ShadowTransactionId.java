// Part of the nekoton_ffi stand-in (see Handles): TransactionId, a transaction's hash and logical time.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.TransactionId;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * hash and lt come from a Java Chain.Id through Handles, not from native memory.
 */
@Implements(value = TransactionId.class, callNativeMethodsByDefault = true)
public class ShadowTransactionId {
    @RealObject
    private TransactionId real;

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
