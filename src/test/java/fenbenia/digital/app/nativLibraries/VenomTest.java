package fenbenia.digital.app.nativLibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import digital.fenbenia.nekoton_ffi.AccountsStorage;
import digital.fenbenia.nekoton_ffi.AssetsList;
import digital.fenbenia.nekoton_ffi.ContractState;
import digital.fenbenia.nekoton_ffi.Expiration;
import digital.fenbenia.nekoton_ffi.GenericContract;
import digital.fenbenia.nekoton_ffi.GenericContractSubscriptionHandler;
import digital.fenbenia.nekoton_ffi.KeyStore;
import digital.fenbenia.nekoton_ffi.KeyStorePassword;
import digital.fenbenia.nekoton_ffi.KeyStoreSigner;
import digital.fenbenia.nekoton_ffi.Keypair;
import digital.fenbenia.nekoton_ffi.Mnemonic;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PendingTransaction;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.SignedMessage;
import digital.fenbenia.nekoton_ffi.Storage;
import digital.fenbenia.nekoton_ffi.TonWallet;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo;
import digital.fenbenia.nekoton_ffi.UnsignedMessage;
import digital.fenbenia.nekoton_ffi.WalletType;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import stubs.nekoton.NekotonStandIn;

/**
 * Venom wallets through the nekoton_ffi classes, in the order VenomWalletGenerator and
 * VenomBalanceLoader call them (those two do not compile yet).
 */
@RunWith(RobolectricTestRunner.class)
public class VenomTest {
    private final Storage storage = new MapStorage();
    private KeyStore keyStore;
    /** The stand-in answers from its own state, so the node connection is never asked. */
    private final ProtoTransport transport = new ProtoTransport(
            request -> CompletableFuture.failedFuture(new IllegalStateException("no node")));

    @Before
    public void start() throws Exception {
        Venom.INSTANCE.start();
        keyStore = KeyStore.create(storage, null, new KeyStoreSigner[]{KeyStoreSigner.ENCRYPTED_KEY})
                .toCompletableFuture().get();
    }

    @Test
    public void createdWalletGetsAnAddressAndABalance() throws Exception {
        assertFalse(ShadowLog.getLogsForTag("VENOM").isEmpty());
        String phrase = String.join(" ", Mnemonic.generateWordsLabs(UShort.valueOf(12)));
        String address = createWallet(phrase, 0);
        assertNull(transport.getContractState(MsgAddressInt.repack(address)).toCompletableFuture().get());

        NekotonStandIn.credit(address, BigInteger.valueOf(3_000_000_000L));

        ContractState state = transport.getContractState(MsgAddressInt.repack(address)).toCompletableFuture().get();
        assertEquals(BigInteger.valueOf(3_000_000_000L), state.balance().toBigInteger());
        assertEquals(address, createWallet(phrase, 0));
        assertNotEquals(address, createWallet(phrase, 1));
    }

    @Test
    public void signedTransferShowsInBalancesAndSubscriptions() throws Exception {
        String phrase = String.join(" ", Mnemonic.generateWordsLabs(UShort.valueOf(12)));
        String from = createWallet(phrase, 0);
        String to = createWallet(phrase, 1);
        NekotonStandIn.credit(from, BigInteger.valueOf(5_000_000_000L));
        Recorder sender = new Recorder();
        Recorder receiver = new Recorder();
        GenericContract fromContract = subscribe(from, sender);
        GenericContract toContract = subscribe(to, receiver);
        PublicKey publicKey = Mnemonic.deriveFromPhraseLabs(phrase, UShort.valueOf(0)).getPublic();
        TonWallet wallet = TonWallet.subscribeProto(transport, null, (byte) 0, publicKey, WalletType.EVER_WALLET,
                null).toCompletableFuture().get();
        assertEquals(from, wallet.address().toString());

        UnsignedMessage message = wallet.prepareTransfer(Expiration.timeout(UInteger.valueOf(60)), null, null,
                MsgAddressInt.repack(to), ULong.valueOf(2_000_000_000L), false, null);
        SignedMessage signed = message.sign(keyStore.signEncryptedKey(message.hash(), null, publicKey,
                KeyStorePassword.explicitNop("pin")).toCompletableFuture().get());
        fromContract.send(signed, Expiration.timeout(UInteger.valueOf(60))).toCompletableFuture().get();
        toContract.refresh().toCompletableFuture().get();

        assertEquals(signed.hash(), sender.sentHash);
        assertEquals(BigInteger.valueOf(2_000_000_000L), balance(to));
        assertTrue(balance(from).compareTo(BigInteger.valueOf(3_000_000_000L)) < 0);
        assertEquals(ULong.valueOf(2_000_000_000L), receiver.found.get(0).inMsg().value());
        Transaction last = transport.getTransactions(MsgAddressInt.repack(from), ULong.MAX, UByte.valueOf(10))
                .toCompletableFuture().get()[0];
        assertEquals(to, last.outMsgs()[0].dst().toString());
    }

    private GenericContract subscribe(String address, Recorder handler) throws Exception {
        return GenericContract.subscribeProto(transport, null, MsgAddressInt.repack(address), true, handler)
                .toCompletableFuture().get();
    }

    /** Adds the key and the account as VenomWalletGenerator.generateWallet does; returns the address. */
    private String createWallet(String phrase, int index) throws Exception {
        String name = System.nanoTime() + "";
        keyStore.addEncryptedKeyLabs(name, phrase, UShort.valueOf(index), KeyStorePassword.explicitNop("pin"))
                .toCompletableFuture().get();
        Keypair keypair = Mnemonic.deriveFromPhraseLabs(phrase, UShort.valueOf(index));
        AccountsStorage accounts = AccountsStorage.load(storage).toCompletableFuture().get();
        accounts.addAccount(name, keypair.getPublic(), WalletType.EVER_WALLET, (byte) 0, null)
                .exceptionally(e -> null).toCompletableFuture().get();
        for (AssetsList entry : accounts.entries().toCompletableFuture().get()) {
            if (entry.getPublic().asHex().equals(keypair.getPublic().asHex())) {
                return entry.getAddress().toString();
            }
        }
        throw new AssertionError("no account for the key");
    }

    private BigInteger balance(String address) throws Exception {
        return transport.getContractState(MsgAddressInt.repack(address)).toCompletableFuture().get()
                .balance().toBigInteger();
    }

    private static final class MapStorage implements Storage {
        private final Map<String, String> values = new HashMap<>();

        @Override
        public CompletionStage<String> get(String key) {
            return CompletableFuture.completedFuture(values.get(key));
        }

        @Override
        public CompletionStage<Void> set(String key, String value) {
            values.put(key, value);
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public CompletionStage<Void> remove(String key) {
            values.remove(key);
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public void removeUnchecked(String key) {
            values.remove(key);
        }

        @Override
        public void setUnchecked(String key, String value) {
            values.put(key, value);
        }
    }

    private static final class Recorder implements GenericContractSubscriptionHandler {
        private final List<Transaction> found = new ArrayList<>();
        private String sentHash;

        @Override
        public void onStateChanged(ContractState state) {
        }

        @Override
        public void onTransactionsFound(Transaction[] transactions, TransactionsBatchInfo batchInfo) {
            found.addAll(List.of(transactions));
        }

        @Override
        public void onMessageSent(PendingTransaction pendingTransaction, Transaction transaction) {
            sentHash = pendingTransaction.messageHash();
        }

        @Override
        public void onMessageExpired(PendingTransaction pendingTransaction) {
        }
    }
}
