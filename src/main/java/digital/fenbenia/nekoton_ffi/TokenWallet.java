/*
 * Wraps a natively held token wallet behind a Java handle. The static calls look up token root and
 * wallet details, or open a subscription, through one of three transport types. A subscription
 * completes with a TokenWallet whose instance methods read its state, estimate attached amounts,
 * build transfer messages and take in blocks. Each instance owns one native handle in pointer and
 * releases it once through drop, which is called either directly or from finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.ULong;

public final class TokenWallet  {
    /**
     * Native handle for this wallet; zero means it has been released. It is an AtomicLong so that
     * drop and finalize, which may run on different threads, can never both take the same nonzero
     * value.
     */
    private AtomicLong pointer;

    /**
     * Each lookup comes in Gql, Jrpc and Proto forms that differ only in the transport type they
     * take; the other arguments and the result are the same.
     */
    public static native CompletionStage<TokenRootDetails> getTokenRootDetailsFromTokenWalletGql(GqlTransport transport, Clock clock, MsgAddressInt tokenWallet);
    public static native CompletionStage<TokenRootDetails> getTokenRootDetailsFromTokenWalletJrpc(JrpcTransport transport, Clock clock, MsgAddressInt tokenWallet);
    public static native CompletionStage<TokenRootDetails> getTokenRootDetailsFromTokenWalletProto(ProtoTransport transport, Clock clock, MsgAddressInt tokenWallet);
    public static native CompletionStage<RootTokenContractDetails> getTokenRootDetailsGql(GqlTransport transport, Clock clock, MsgAddressInt rootTokenContract);
    public static native CompletionStage<RootTokenContractDetails> getTokenRootDetailsJrpc(JrpcTransport transport, Clock clock, MsgAddressInt rootTokenContract);
    public static native CompletionStage<RootTokenContractDetails> getTokenRootDetailsProto(ProtoTransport transport, Clock clock, MsgAddressInt rootTokenContract);
    public static native CompletionStage<TokenWalletDetails> getTokenWalletDetailsGql(GqlTransport transport, Clock clock, MsgAddressInt tokenWallet);
    public static native CompletionStage<TokenWalletDetails> getTokenWalletDetailsJrpc(JrpcTransport transport, Clock clock, MsgAddressInt tokenWallet);
    public static native CompletionStage<TokenWalletDetails> getTokenWalletDetailsProto(ProtoTransport transport, Clock clock, MsgAddressInt tokenWallet);
    /**
     * The subscribe calls are the only shown way to get a TokenWallet, because the constructor is
     * private; each completes with a wallet for the given owner and root contract.
     */
    public static native CompletionStage<TokenWallet> subscribeGql(GqlTransport transport, Clock clock, MsgAddressInt owner, MsgAddressInt rootTokenContract, TokenWalletSubscriptionHandler handler);
    public static native CompletionStage<TokenWallet> subscribeJrpc(JrpcTransport transport, Clock clock, MsgAddressInt owner, MsgAddressInt rootTokenContract, TokenWalletSubscriptionHandler handler);
    public static native CompletionStage<TokenWallet> subscribeProto(ProtoTransport transport, Clock clock, MsgAddressInt owner, MsgAddressInt rootTokenContract, TokenWalletSubscriptionHandler handler);

    private native void dropNative(long pointer);

    public native MsgAddressInt address();

    public native String balance();

    public native ContractState contractState();

    /**
     * The amount goes in as a String and the estimate completes as an unsigned 64-bit ULong; the
     * token variant below takes the same arguments.
     */
    public native CompletionStage<ULong> estimateMinAttachedAmountOwner(
        MsgAddressInt destination,
        String amount,
        boolean notifyReceiver,
        String payload
    );

    public native CompletionStage<ULong> estimateMinAttachedAmountToken(
        MsgAddressInt destination,
        String amount,
        boolean notifyReceiver,
        String payload
    ) ;

    public native CompletionStage<Void> handleBlock(Block block);

    public native MsgAddressInt owner();

    public native CompletionStage<Void> preloadTransactions(ULong lt);

    /**
     * Returns the message directly rather than through a CompletionStage, unlike the estimates;
     * attachedAmount is an unsigned 64-bit value.
     */
    public native InternalMessage prepareOwnerTransfer(
        MsgAddressInt destination,
        String amount,
        boolean notifyReceiver,
        String payload,
        ULong attachedAmount
    ) ;

    public native InternalMessage prepareTokenTransfer(
        MsgAddressInt destination,
        String amount,
        boolean notifyReceiver,
        String payload,
        ULong attachedAmount
    ) ;

    public native CompletionStage<Void> refresh();

    public native Symbol symbol();

    public native TokenWalletVersion version();

    /**
     * Takes ownership of an existing native handle, which drop frees later.
     */
    private TokenWallet(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }
    @Override
    public void finalize() {
        this.drop();
    }
    public void drop() {
        // getAndSet(0) reads and clears in one atomic step, so of several repeated or concurrent
        // calls only the first gets the handle and frees it; the rest see 0 and do nothing.
        long pointer = this.pointer.getAndSet(0);
        if (pointer != 0) {
            this.dropNative(pointer);
        }
    }
}
