// Part of the nekoton_ffi stand-in (see Handles): TransactionsBatchInfo of the transactions a
// subscription reports.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo;
import digital.fenbenia.nekoton_ffi.TransactionsBatchType;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Reads a Java Chain.Batch through Handles instead of native memory. batchType gives NEW only when
 * isNew holds.
 */
@Implements(value = TransactionsBatchInfo.class, callNativeMethodsByDefault = true)
public class ShadowTransactionsBatchInfo {
    @RealObject
    private TransactionsBatchInfo real;

    @Implementation
    protected TransactionsBatchType batchType() {
        return Handles.<Chain.Batch>of(real).isNew() ? TransactionsBatchType.NEW : TransactionsBatchType.OLD;
    }

    @Implementation
    protected ULong maxLt() {
        return ULong.valueOf(Handles.<Chain.Batch>of(real).maxLt());
    }

    @Implementation
    protected ULong minLt() {
        return ULong.valueOf(Handles.<Chain.Batch>of(real).minLt());
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }
}
