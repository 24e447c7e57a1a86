/*
 * Read-only Java view of a natively held parsed wallet transaction. getType gives its kind,
 * getGenericTransaction gives the underlying Transaction, and the other getters expose the fields
 * of the comment, DePool, token wallet deployment and wallet interaction kinds. The handle is
 * released once through drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;

public final class TonTransaction  {
    /**
     * Native handle; zero after drop, and the atomic swap in drop frees it at most once.
     */
    private AtomicLong pointer;


    private native void dropNative(long pointer);

    public native String comment();

    public native ULong dePoolOnRoundCompleteLockStake();

    public native ULong dePoolOnRoundCompleteOrdinaryStake();

    public native UByte dePoolOnRoundCompleteReason();

    /**
     * Returns a boxed Boolean, which unlike a primitive boolean can carry null.
     */
    public native Boolean dePoolOnRoundCompleteReinvest();

    public native ULong dePoolOnRoundCompleteReward();

    public native ULong dePoolOnRoundCompleteRoundId();

    public native ULong dePoolOnRoundCompleteVestingStake();

    public native ULong dePoolReceiveAnswerComment();

    public native UInteger dePoolReceiveAnswerErrorCode();

    /**
     * Gives the underlying generic Transaction, which is itself a handle with its own drop.
     */
    public native Transaction getGenericTransaction();

    public native TonTransactionType getType();

    public native MsgAddressInt tokenWalletDeployedRootTokenContract();

    public native MsgAddressInt walletInteractionRecipient();

    private TonTransaction(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }
    @Override
    public void finalize() {
        this.drop();
    }
    public void drop() {
        long pointer = this.pointer.getAndSet(0);
        if (pointer != 0) {
            this.dropNative(pointer);
        }
    }
}
