/*
 * Subscribes to one contract address over a Gql, proto or Jrpc transport and delivers events to a
 * GenericContractSubscriptionHandler. It exposes the contract's state, pending transactions and
 * address. Each subscribe method finishes later with the instance. Refresh, sending, local
 * execution, fee estimates, transaction preloading and block handling also complete through a
 * CompletionStage. The native subscription is freed once, by drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

/**
 * Generic contract subscription
 */
public final class GenericContract {

    // Pointer to the native object
    private AtomicLong pointer;

    private native void dropNative(long ptr);

    public native PollingMethod pollingMethod();

    /**
     * Returns contract state
     */
    public native ContractState contractState();

    /**
     * Returns pending transactions of this instance.
     */
    public native PendingTransaction[] pendingTransactions();

    /**
     * Returns contract address
     */
    public native MsgAddressInt address();

    /**
     * Pass transport and subscribe
     */
    public static native CompletionStage<GenericContract> subscribeGql(GqlTransport transport, Clock clock, MsgAddressInt address, boolean trackTransactions, GenericContractSubscriptionHandler handler);

    /**
     * Same as subscribeGql except for the transport type.
     */
    public static native CompletionStage<GenericContract> subscribeProto(ProtoTransport transport, Clock clock, MsgAddressInt address, boolean trackTransactions, GenericContractSubscriptionHandler handler);

    public static native CompletionStage<GenericContract> subscribeJrpc(JrpcTransport transport, Clock clock, MsgAddressInt address, boolean trackTransactions, GenericContractSubscriptionHandler handler);

    /**
     * Refreshes account state
     */
    public native CompletionStage<Void> refresh();

    /**
     * Executes message locally
     */
    public native CompletionStage<Transaction> sendLocally(SignedMessage signedMessage, boolean dstNeedsToExist, ULong time);

    /**
     * Sends message and returns pending transaction
     */
    public native CompletionStage<PendingTransaction> send(SignedMessage signedMessage, Expiration expiration);

    public native CompletionStage<String> estimateFees(SignedMessage signedMessage);

    public native CompletionStage<Void> preloadTransactions(ULong lastTransactionLt);

    public native CompletionStage<Void> handleBlock(Block block);

    public void drop() {
        // getAndSet(0) lets only one call free the subscription, even when a drop races finalize.
        long ptr = this.pointer.getAndSet(0);
        if (ptr != 0) {
            this.dropNative(ptr);
        }
    }

    @Override
    public void finalize() {
        drop();
    }

    private GenericContract(long p) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(p);
    }
}
