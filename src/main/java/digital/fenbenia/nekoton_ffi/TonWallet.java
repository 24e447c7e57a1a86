/*
 * Wraps a natively held native-coin wallet. The static calls find wallets for a public key, read
 * wallet info or custodians, or subscribe, each through one of three transport types. A
 * subscription completes with a TonWallet whose instance methods read its state, details, pending
 * and unconfirmed transactions, and build UnsignedMessage objects for deploy, transfer and
 * confirmation. Such a message is signed into a SignedMessage, which estimateFees prices and send
 * submits. Each instance owns one native handle, released once through drop or finalize.
 */
package digital.fenbenia.nekoton_ffi;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicLong;

import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;

public final class TonWallet  {
    /**
     * Native handle; zero means released. An AtomicLong, so drop and finalize can never both free
     * the same value.
     */
    private AtomicLong pointer;

    /**
     * Each static call comes in Gql, Jrpc and Proto forms that differ only in their transport
     * type. This lookup takes a signed byte workchain and an array of wallet types to check, and
     * completes with an array of results.
     */
    public static native CompletionStage<ExistingWalletInfo[]> findExistingWalletsGql(GqlTransport transport, byte workchain, PublicKey publicKey, WalletType[] walletTypes);
    public static native CompletionStage<ExistingWalletInfo[]> findExistingWalletsJrpc(JrpcTransport transport, byte workchain, PublicKey publicKey, WalletType[] walletTypes);
    public static native CompletionStage<ExistingWalletInfo[]> findExistingWalletsProto(ProtoTransport transport, byte workchain, PublicKey publicKey, WalletType[] walletTypes);
    public static native CompletionStage<ExistingWalletInfo> getExistingWalletInfoGql(GqlTransport transport, MsgAddressInt address);
    public static native CompletionStage<ExistingWalletInfo> getExistingWalletInfoJrpc(JrpcTransport transport, MsgAddressInt address);
    public static native CompletionStage<ExistingWalletInfo> getExistingWalletInfoProto(ProtoTransport transport, MsgAddressInt address);
    /**
     * Completes with the custodians as strings; this lookup also takes a Clock, unlike the wallet
     * info calls above.
     */
    public static native CompletionStage<String[]> getWalletCustodiansGql(GqlTransport transport, Clock clock, MsgAddressInt address);
    public static native CompletionStage<String[]> getWalletCustodiansJrpc(JrpcTransport transport, Clock clock, MsgAddressInt address);
    public static native CompletionStage<String[]> getWalletCustodiansProto(ProtoTransport transport, Clock clock, MsgAddressInt address);
    /**
     * There are three ways to subscribe. By address alone; by existing data, which also passes a
     * known public key, wallet type and contract state; or by workchain, public key and wallet
     * type. Each completes with a new TonWallet, the only shown way to get one, because the
     * constructor is private.
     */
    public static native CompletionStage<TonWallet> subscribeByAddressGql(GqlTransport transport, Clock clock, MsgAddressInt address, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeByAddressJrpc(JrpcTransport transport, Clock clock, MsgAddressInt address, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeByAddressProto(ProtoTransport transport, Clock clock, MsgAddressInt address, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeByExistingGql(GqlTransport transport, Clock clock, MsgAddressInt address, PublicKey publicKey, WalletType walletType, ContractState contractState, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeByExistingJrpc(JrpcTransport transport, Clock clock, MsgAddressInt address, PublicKey publicKey, WalletType walletType, ContractState contractState, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeByExistingProto(ProtoTransport transport, Clock clock, MsgAddressInt address, PublicKey publicKey, WalletType walletType, ContractState contractState, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeGql(GqlTransport transport, Clock clock, byte workchain, PublicKey publicKey, WalletType walletType, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeJrpc(JrpcTransport transport, Clock clock, byte workchain, PublicKey publicKey, WalletType walletType, TonWalletSubscriptionHandler handler);
    public static native CompletionStage<TonWallet> subscribeProto(ProtoTransport transport, Clock clock, byte workchain, PublicKey publicKey, WalletType walletType, TonWalletSubscriptionHandler handler);

    private native void dropNative(long pointer);

    public native MsgAddressInt address();

    public native ContractState contractState();

    public native String[] custodians();

    public native TonWalletDetails details();

    /**
     * Takes a message that has already been signed and completes with the fee as a String.
     */
    public native CompletionStage<String> estimateFees(SignedMessage signedMessage);

    public native CompletionStage<Void> handleBlock(Block block);

    public native PendingTransaction[] pendingTransactions();

    public native PollingMethod pollingMethod();

    public native CompletionStage<Void> preloadTransactions(ULong lt);

    /**
     * The prepare calls build an UnsignedMessage synchronously. The caller signs it with
     * UnsignedMessage.sign and then passes the SignedMessage to send.
     */
    public native UnsignedMessage prepareConfirmTransaction(
        Expiration expiration,
        AccountStuff account,
        PublicKey publicKeyOpt,
        ULong transactionId
    ) ;

    public native UnsignedMessage prepareDeploy(Expiration expiration) ;

    /**
     * Multi-owner deploy takes the custodian keys, an unsigned byte count of required
     * confirmations and an unsigned 32-bit expirationTime.
     */
    public native UnsignedMessage prepareDeployWithMultipleOwners(
        Expiration expiration,
        PublicKey[] custodians,
        UByte reqConfirms,
        UInteger expirationTime
    ) ;

    /**
     * The amount here is an unsigned 64-bit ULong, whereas token transfers take a String.
     */
    public native UnsignedMessage prepareTransfer(
        Expiration expiration,
        AccountStuff account,
        PublicKey publicKeyOpt,
        MsgAddressInt destination,
        ULong amount,
        boolean bounce,
        String payload
    ) ;

    public native PublicKey publicKey();

    public native CompletionStage<Void> refresh();

    /**
     * Submits a signed message with its expiration and completes with the PendingTransaction that
     * tracks it.
     */
    public native CompletionStage<PendingTransaction> send(
        SignedMessage signedMessage,
        Expiration expiration
    ) ;

    public native MultisigPendingTransaction[] unconfirmedTransactions();

    public native WalletType walletType();

    public native byte workchain();

    /**
     * Takes ownership of an existing native handle, which drop frees later.
     */
    private TonWallet(long pointer) {
        this.pointer = new AtomicLong(0);
        this.pointer.set(pointer);
    }
    @Override
    public void finalize() {
        this.drop();
    }
    public void drop() {
        // The atomic read-and-clear means only the first of several drop calls frees the handle;
        // the rest see 0.
        long pointer = this.pointer.getAndSet(0);
        if (pointer != 0) {
            this.dropNative(pointer);
        }
    }
}
