// Part of the nekoton_ffi stand-in (see Handles): GenericContract, a subscription to one account of
// the in-memory network. refresh() reports the account's new transactions (when tracked) and its new
// state; send() takes a signed wallet transfer of this account or an external call of it; sendLocally()
// runs an external call on the account as it stands and gives its transaction, leaving the network unchanged.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.ContractState;
import digital.fenbenia.nekoton_ffi.Expiration;
import digital.fenbenia.nekoton_ffi.GenericContract;
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PendingTransaction;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import digital.fenbenia.nekoton_ffi.SignedMessage;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo;
import java.util.List;
import org.joou.ULong;
import org.bouncycastle.util.encoders.Hex;
import java.util.concurrent.CompletionStage;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = GenericContract.class, callNativeMethodsByDefault = true)
public class ShadowGenericContract {
    @RealObject
    private GenericContract real;

    private static final class Contract {
        final Address address;
        final boolean trackTransactions;
        final GenericContractSubscriptionHandler handler;
        long seenLt;

        Contract(Address address, boolean trackTransactions, GenericContractSubscriptionHandler handler) {
            this.address = address;
            this.trackTransactions = trackTransactions;
            this.handler = handler;
            this.seenLt = Chain.lastLt(address);
        }
    }

    /**
     * This stub ignores the transport and the clock: the subscription reads and changes only the
     * in-memory Chain, whereas the library's subscription gets the account's state and
     * transactions through the given transport.
     */
    @Implementation
    protected static CompletionStage<GenericContract> subscribeProto(ProtoTransport transport, Clock clock,
                                                                     MsgAddressInt address, boolean trackTransactions,
                                                                     GenericContractSubscriptionHandler handler) {
        return Futures.of(() -> Handles.wrap(GenericContract.class,
                new Contract(ShadowMsgAddressInt.address(address), trackTransactions, handler)));
    }

    @Implementation
    protected ContractState contractState() {
        return ShadowTonWallet.stateOf(contract().address);
    }

    @Implementation
    protected MsgAddressInt address() {
        return ShadowMsgAddressInt.of(contract().address);
    }

    /** Messages are applied when sent, so none waits. */
    @Implementation
    protected PendingTransaction[] pendingTransactions() {
        return new PendingTransaction[0];
    }

    @Implementation
    protected CompletionStage<Void> refresh() {
        return Futures.of(() -> {
            refresh(contract());
            return null;
        });
    }

    @Implementation
    protected CompletionStage<PendingTransaction> send(SignedMessage signedMessage, Expiration expiration) {
        Contract c = contract();
        return Futures.of(() -> {
            Chain.Signed signed = Handles.of(signedMessage);
            PendingTransaction pending = signed.message().type() == null
                    ? external(c, signed) : ShadowTonWallet.send(c.address, signed, c.handler::onMessageSent, c.handler::onMessageExpired);
            refresh(c);
            return pending;
        });
    }

    /** An external call run on this account (at the present time), nothing kept; one the account does not accept fails. */
    @Implementation
    protected CompletionStage<Transaction> sendLocally(SignedMessage signedMessage, boolean dstNeedsToExist, ULong time) {
        Contract c = contract();
        return Futures.of(() -> {
            Chain.Outgoing m = Handles.<Chain.Signed>of(signedMessage).message();
            if (dstNeedsToExist && Chain.state(c.address) == null) {
                throw new IllegalStateException("no account at " + c.address);
            }
            Chain.Tx tx = Chain.local(c.address, Hex.toHexString(m.hash()), m.payload(), m.publicKey());
            if (tx == null) {
                throw new IllegalStateException("the account does not accept the message");
            }
            return ShadowTransaction.of(tx);
        });
    }

    /** An external call of this contract (see Chain.external); not accepted, it expires. */
    private static PendingTransaction external(Contract c, Chain.Signed signed) {
        Chain.Outgoing m = signed.message();
        long now = System.currentTimeMillis() / 1000;
        PendingTransaction pending = Handles.wrap(PendingTransaction.class,
                new Chain.Pending(c.address, Hex.toHexString(m.hash()), now, m.expireAt(), Chain.lastLt(c.address)));
        Chain.Tx tx = m.expireAt() < now ? null : Chain.external(c.address, Hex.toHexString(m.hash()), m.payload(), m.publicKey());
        if (tx == null) {
            c.handler.onMessageExpired(pending);
        } else {
            c.handler.onMessageSent(pending, ShadowTransaction.of(tx));
        }
        return pending;
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private static void refresh(Contract c) {
        long lastLt = Chain.lastLt(c.address);
        if (lastLt == c.seenLt) {
            return;
        }
        long seen = c.seenLt;
        c.seenLt = lastLt;
        if (c.trackTransactions) {
            List<Chain.Tx> found = Chain.transactions(c.address).stream().filter(tx -> tx.lt > seen).toList();
            c.handler.onTransactionsFound(found.stream().map(ShadowTransaction::of).toArray(Transaction[]::new),
                    Handles.wrap(TransactionsBatchInfo.class,
                            new Chain.Batch(found.get(found.size() - 1).lt, found.get(0).lt, true)));
        }
        c.handler.onStateChanged(ShadowTonWallet.stateOf(c.address));
    }

    private Contract contract() {
        return Handles.of(real);
    }
}
