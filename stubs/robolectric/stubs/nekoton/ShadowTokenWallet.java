// Part of the nekoton_ffi stand-in (see Handles): TokenWallet, an owner's wallet of a token root
// deployed on the in-memory network (Chain), and the root's details. An owner's transfer is a
// message the owner's wallet sends on to its token wallet, which Chain carries out on arrival.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.InternalMessage;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import digital.fenbenia.nekoton_ffi.RootTokenContractDetails;
import digital.fenbenia.nekoton_ffi.TokenTransaction;
import digital.fenbenia.nekoton_ffi.TokenWallet;
import digital.fenbenia.nekoton_ffi.TokenWalletSubscriptionHandler;
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CompletionStage;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The library queries the network through the transport, but getTokenRootDetailsProto and
 * subscribeProto here ignore transport and clock and read the in-memory Chain at once.
 * subscribeProto only calls Chain.tokenInfo on the root before wrapping owner, root and handler.
 * preloadTransactions hands everything found up to lt to the handler in a single OLD batch, and
 * calls it not at all when nothing is found.
 */
@Implements(value = TokenWallet.class, callNativeMethodsByDefault = true)
public class ShadowTokenWallet {
    @RealObject
    private TokenWallet real;

    private record Wallet(Address owner, Address root, TokenWalletSubscriptionHandler handler) {
    }

    @Implementation
    protected static CompletionStage<RootTokenContractDetails> getTokenRootDetailsProto(ProtoTransport transport,
                                                                                        Clock clock,
                                                                                        MsgAddressInt root) {
        return Futures.of(() -> Handles.wrap(RootTokenContractDetails.class,
                Chain.tokenInfo(ShadowMsgAddressInt.address(root))));
    }

    @Implementation
    protected static CompletionStage<TokenWallet> subscribeProto(ProtoTransport transport, Clock clock,
                                                                 MsgAddressInt owner, MsgAddressInt root,
                                                                 TokenWalletSubscriptionHandler handler) {
        return Futures.of(() -> {
            Address rootAddress = ShadowMsgAddressInt.address(root);
            Chain.tokenInfo(rootAddress);
            return Handles.wrap(TokenWallet.class,
                    new Wallet(ShadowMsgAddressInt.address(owner), rootAddress, handler));
        });
    }

    @Implementation
    protected String balance() {
        Wallet wallet = Handles.of(real);
        return Chain.tokenBalance(wallet.root(), wallet.owner()).toString();
    }

    @Implementation
    protected MsgAddressInt owner() {
        return ShadowMsgAddressInt.of(Handles.<Wallet>of(real).owner());
    }

    @Implementation
    protected CompletionStage<ULong> estimateMinAttachedAmountOwner(MsgAddressInt destination, String amount,
                                                                   boolean notifyReceiver, String payload) {
        return Futures.of(() -> ULong.valueOf(Chain.tokenTransferValue(Handles.<Wallet>of(real).root(),
                ShadowMsgAddressInt.address(destination))));
    }

    @Implementation
    protected InternalMessage prepareOwnerTransfer(MsgAddressInt destination, String amount, boolean notifyReceiver,
                                                   String payload, ULong attachedAmount) {
        Wallet wallet = Handles.of(real);
        String body = Chain.tokenTransferBody(new BigInteger(amount), ShadowMsgAddressInt.address(destination),
                notifyReceiver, payload);
        return Handles.wrap(InternalMessage.class, new Chain.Internal(Chain.tokenWallet(wallet.root(), wallet.owner()),
                attachedAmount.toBigInteger(), true, body));
    }

    /** Hands the wallet's transfers up to lt, newest first, to the handler as an old batch. */
    @Implementation
    protected CompletionStage<Void> preloadTransactions(ULong lt) {
        return Futures.of(() -> {
            Wallet wallet = Handles.of(real);
            List<Chain.TokenTransfer> found = Chain.tokenTransfers(Chain.tokenWallet(wallet.root(), wallet.owner()),
                    lt.longValue());
            if (!found.isEmpty()) {
                wallet.handler().onTransactionsFound(found.stream().map(t -> Handles.wrap(TokenTransaction.class, t))
                        .toArray(TokenTransaction[]::new), Handles.wrap(TransactionsBatchInfo.class,
                        new Chain.Batch(found.get(found.size() - 1).tx().lt, found.get(0).tx().lt, false)));
            }
            return null;
        });
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }
}
