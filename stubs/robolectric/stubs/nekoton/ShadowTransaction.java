// Part of the nekoton_ffi stand-in (see Handles): Transaction reads a Chain.Tx.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AccountStatus;
import digital.fenbenia.nekoton_ffi.Message;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.TransactionId;
import org.joou.UInteger;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Every field comes from a Java Chain.Tx through Handles rather than the native library. of gives
 * null for a null Tx, and prevTransId is null when the Tx has no prevHash.
 */
@Implements(value = Transaction.class, callNativeMethodsByDefault = true)
public class ShadowTransaction {
    @RealObject
    private Transaction real;

    static Transaction of(Chain.Tx tx) {
        return tx == null ? null : Handles.wrap(Transaction.class, tx);
    }

    @Implementation
    protected boolean aborted() {
        return tx().aborted;
    }

    @Implementation
    protected UInteger createdAt() {
        return UInteger.valueOf(tx().createdAt);
    }

    @Implementation
    protected AccountStatus endStatus() {
        return tx().endStatus;
    }

    @Implementation
    protected Integer exitCode() {
        return tx().exitCode;
    }

    @Implementation
    protected TransactionId id() {
        return Handles.wrap(TransactionId.class, new Chain.Id(tx().hash, tx().lt));
    }

    @Implementation
    protected Message inMsg() {
        return ShadowMessage.of(tx().in);
    }

    @Implementation
    protected AccountStatus origStatus() {
        return tx().origStatus;
    }

    @Implementation
    protected Message[] outMsgs() {
        return tx().out.stream().map(ShadowMessage::of).toArray(Message[]::new);
    }

    @Implementation
    protected TransactionId prevTransId() {
        return tx().prevHash == null ? null : Handles.wrap(TransactionId.class, new Chain.Id(tx().prevHash, tx().prevLt));
    }

    @Implementation
    protected Integer resultCode() {
        return tx().resultCode;
    }

    @Implementation
    protected ULong totalFees() {
        return ULong.valueOf(tx().fees);
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private Chain.Tx tx() {
        return Handles.of(real);
    }
}
