// Part of the nekoton_ffi stand-in (see Handles): TonWallet, a wallet of a public key on the
// in-memory network. prepareTransfer builds the message its key signs; send() checks it, applies it
// to Chain and reports it (and the new state) to the subscription handler.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AccountStuff;
import digital.fenbenia.nekoton_ffi.Clock;
import digital.fenbenia.nekoton_ffi.ContractState;
import digital.fenbenia.nekoton_ffi.Expiration;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PendingTransaction;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.SignedMessage;
import digital.fenbenia.nekoton_ffi.TonWallet;
import digital.fenbenia.nekoton_ffi.TonWalletSubscriptionHandler;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.UnsignedMessage;
import digital.fenbenia.nekoton_ffi.WalletType;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import org.bouncycastle.util.encoders.Hex;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The library talks to the network through the transport, but this wallet ignores transport and
 * clock and acts on the in-memory Chain at once. prepareTransfer ignores account and publicKeyOpt.
 * send applies the message inside the returned future: onMessageExpired fires at once if expireAt
 * has already passed, and otherwise the transfer runs and onMessageSent gets its transaction. A
 * message from another wallet raises IllegalArgumentException. estimateFees gives Chain.FEE for
 * any message rather than a fee worked out from it. refresh calls onStateChanged only when
 * Chain.lastLt differs from the recorded seenLt.
 */
@Implements(value = TonWallet.class, callNativeMethodsByDefault = true)
public class ShadowTonWallet {
    @RealObject
    private TonWallet real;

    private static final class Wallet {
        final Address address;
        final byte[] publicKey;
        final WalletType type;
        final TonWalletSubscriptionHandler handler;
        long seenLt;

        Wallet(Address address, byte[] publicKey, WalletType type, TonWalletSubscriptionHandler handler) {
            this.address = address;
            this.publicKey = publicKey;
            this.type = type;
            this.handler = handler;
            this.seenLt = Chain.lastLt(address);
        }
    }

    @Implementation
    protected static CompletionStage<TonWallet> subscribeProto(ProtoTransport transport, Clock clock, byte workchain,
                                                               PublicKey publicKey, WalletType walletType,
                                                               TonWalletSubscriptionHandler handler) {
        return Futures.of(() -> {
            byte[] key = ShadowPublicKey.bytes(publicKey);
            Address address = Chain.walletAddress(workchain, key, walletType);
            return Handles.wrap(TonWallet.class, new Wallet(address, key, walletType, handler));
        });
    }

    @Implementation
    protected MsgAddressInt address() {
        return ShadowMsgAddressInt.of(wallet().address);
    }

    @Implementation
    protected ContractState contractState() {
        return stateOf(wallet().address);
    }

    @Implementation
    protected PublicKey publicKey() {
        return ShadowPublicKey.of(wallet().publicKey);
    }

    @Implementation
    protected WalletType walletType() {
        return wallet().type;
    }

    @Implementation
    protected UnsignedMessage prepareTransfer(Expiration expiration, AccountStuff account, PublicKey publicKeyOpt,
                                              MsgAddressInt destination, ULong amount, boolean bounce,
                                              String payload) {
        Wallet w = wallet();
        long expireAt = ShadowExpiration.at(expiration);
        Address dst = ShadowMsgAddressInt.address(destination);
        String fields = w.address + "|" + dst + "|" + amount + "|" + bounce + "|" + payload + "|" + expireAt + "|"
                + System.nanoTime();
        byte[] hash = Chain.sha256(fields.getBytes(StandardCharsets.UTF_8));
        return Handles.wrap(UnsignedMessage.class, new Chain.Outgoing(w.address, w.publicKey, w.type, dst,
                amount.toBigInteger(), bounce, payload, expireAt, hash));
    }

    @Implementation
    protected CompletionStage<PendingTransaction> send(SignedMessage signedMessage, Expiration expiration) {
        Wallet w = wallet();
        return Futures.of(() -> {
            PendingTransaction pending = send(w.address, Handles.of(signedMessage), w.handler::onMessageSent,
                    w.handler::onMessageExpired);
            refresh(w);
            return pending;
        });
    }

    /** The in-memory network charges every transfer the same fee (Chain.FEE). */
    @Implementation
    protected CompletionStage<String> estimateFees(SignedMessage signedMessage) {
        return Futures.of(() -> Chain.FEE.toString());
    }

    @Implementation
    protected CompletionStage<Void> refresh() {
        return Futures.of(() -> {
            refresh(wallet());
            return null;
        });
    }

    @Implementation
    protected void dropNative(long pointer) {
        Handles.drop(pointer);
    }

    private static void refresh(Wallet w) {
        long lastLt = Chain.lastLt(w.address);
        if (lastLt != w.seenLt) {
            w.seenLt = lastLt;
            w.handler.onStateChanged(stateOf(w.address));
        }
    }

    /** A contract with no state yet reads as empty and not deployed. */
    static ContractState stateOf(Address address) {
        Chain.State state = Chain.state(address);
        return ShadowContractState.of(state != null ? state : new Chain.State(BigInteger.ZERO, null, 0, false, null));
    }

    /** Applies a signed transfer of the wallet at self, unless it has expired. */
    static PendingTransaction send(Address self, Chain.Signed signed, BiConsumer<PendingTransaction, Transaction> sent,
                                   Consumer<PendingTransaction> expired) {
        Chain.Outgoing m = signed.message();
        if (!m.wallet().equals(self)) {
            throw new IllegalArgumentException("the message is for " + m.wallet() + ", not " + self);
        }
        long now = System.currentTimeMillis() / 1000;
        PendingTransaction pending = Handles.wrap(PendingTransaction.class,
                new Chain.Pending(self, Hex.toHexString(m.hash()), now, m.expireAt(), Chain.lastLt(self)));
        if (m.expireAt() < now) {
            expired.accept(pending);
            return pending;
        }
        Chain.Tx tx = Chain.transfer(self, Hex.toHexString(m.hash()), Chain.codeHash(m.type()), m.dst(), m.amount(),
                m.bounce(), m.payload());
        sent.accept(pending, ShadowTransaction.of(tx));
        return pending;
    }

    private Wallet wallet() {
        return Handles.of(real);
    }
}
