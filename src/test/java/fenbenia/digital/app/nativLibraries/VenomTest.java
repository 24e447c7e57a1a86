/*
 * Runs the app's Venom wallet generation, key storage and balance loading in a Robolectric
 * context, over a ProtoTransport whose every request fails. Before each test, Venom is started and
 * VenomStorage is built over the app database's transaction DAO. The pin password is saved, and
 * the generator and the KeyStore get the same storage, so the keys the generator saves are the
 * ones the KeyStore signs with. Funds are added with NekotonStandIn.credit. Balances are read
 * through a fresh VenomBalanceLoader on each call and come back in coins with nine decimals.
 */
package fenbenia.digital.app.nativLibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.walletconnect.DatabaseModule;
import com.walletconnect.LocalStorage;
import com.walletconnect.MultiChainWalletGenerator;
import com.walletconnect.StringCodec;
import com.walletconnect.VenomBalanceLoader;
import com.walletconnect.VenomStorage;
import com.walletconnect.WalletGeneratorRepository;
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
import digital.fenbenia.nekoton_ffi.TonWallet;
import digital.fenbenia.nekoton_ffi.Transaction;
import digital.fenbenia.nekoton_ffi.TransactionsBatchInfo;
import digital.fenbenia.nekoton_ffi.UnsignedMessage;
import digital.fenbenia.nekoton_ffi.WalletType;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.joou.UByte;
import org.joou.UInteger;
import org.joou.ULong;
import org.joou.UShort;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import stubs.nekoton.NekotonStandIn;

/**
 * Venom wallets made by the app's generator (MultiChainWalletGenerator over VenomWalletGenerator,
 * keys and accounts in VenomStorage), balances read by VenomBalanceLoader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VenomTest {
    /**
     * Reverses text in both directions, so an encoded value is recovered by reversing it again.
     * The first test uses this to compare the stored secret with the derived keypair.
     */
    private static final StringCodec REVERSING = new StringCodec() {
        public String encode(String rawText) { return new StringBuilder(rawText).reverse().toString(); }
        public String decode(String encodedText) { return new StringBuilder(encodedText).reverse().toString(); }
    };
    private VenomStorage storage;
    private KeyStore keyStore;
    private WalletGeneratorRepository generator;
    /** The stand-in answers from its own state, so the node connection is never asked. */
    private final ProtoTransport transport = new ProtoTransport(
            request -> CompletableFuture.failedFuture(new IllegalStateException("no node")));

    @Before
    public void start() throws Exception {
        // By the time the first test runs, it expects log entries under the VENOM tag.
        Venom.INSTANCE.start();
        Application context = RuntimeEnvironment.getApplication();
        storage = new VenomStorage(new DatabaseModule().provideDb(context).getTransactionDao());
        LocalStorage localStorage = new LocalStorage(context, REVERSING);
        // The same pin is given as the explicit password when the transfer test signs.
        localStorage.savePassword("pin");
        generator = new MultiChainWalletGenerator(REVERSING, storage, localStorage);
        // Built on the same VenomStorage the generator writes to, with the encrypted-key signer,
        // and awaited so each test starts with a ready key store.
        keyStore = KeyStore.create(storage, null, new KeyStoreSigner[]{KeyStoreSigner.ENCRYPTED_KEY})
                .toCompletableFuture().get();
    }

    @Test
    public void createdWalletGetsAnAddressAndABalance() throws Exception {
        assertFalse(ShadowLog.getLogsForTag("VENOM").isEmpty());
        String phrase = generator.generateMnemonic();
        // createWallet returns the encoded secret first and the address second.
        Pair<String, String> wallet = createWallet(phrase, 0);
        String address = wallet.getSecond();
        Keypair keypair = Mnemonic.deriveFromPhraseLabs(phrase, UShort.valueOf(0));
        // Reversing the stored secret gives the hex of the secret derived from the phrase at index
        // 0.
        assertEquals(keypair.getSecret().asHex(), REVERSING.decode(wallet.getFirst()));
        // A new address reads as exactly BigDecimal.ZERO. BigDecimal.equals also compares scale,
        // so the credited value below must be written with nine decimals.
        assertEquals(BigDecimal.ZERO, balance(address));

        NekotonStandIn.credit(address, BigInteger.valueOf(3_000_000_000L));

        // 3,000,000,000 smallest units come back as 3.000000000.
        assertEquals(new BigDecimal("3.000000000"), balance(address));
        // The same phrase and index give the same address again, while index 1 gives a different
        // one.
        assertEquals(address, createWallet(phrase, 0).getSecond());
        assertNotEquals(address, createWallet(phrase, 1).getSecond());
    }

    @Test
    public void signedTransferShowsInBalancesAndSubscriptions() throws Exception {
        String phrase = generator.generateMnemonic();
        String from = createWallet(phrase, 0).getSecond();
        String to = createWallet(phrase, 1).getSecond();
        NekotonStandIn.credit(from, BigInteger.valueOf(5_000_000_000L));
        Recorder sender = new Recorder();
        Recorder receiver = new Recorder();
        // Both addresses are subscribed before the transfer, so the handlers see the sent message
        // and the incoming transaction.
        GenericContract fromContract = subscribe(from, sender);
        GenericContract toContract = subscribe(to, receiver);
        PublicKey publicKey = Mnemonic.deriveFromPhraseLabs(phrase, UShort.valueOf(0)).getPublic();
        // An EVER_WALLET on workchain 0, built from the index-0 public key, must have the same
        // address the generator gave from.
        TonWallet wallet = TonWallet.subscribeProto(transport, null, (byte) 0, publicKey, WalletType.EVER_WALLET,
                null).toCompletableFuture().get();
        assertEquals(from, wallet.address().toString());

        // A transfer of 2,000,000,000 units to the second wallet, expiring after 60 seconds.
        UnsignedMessage message = wallet.prepareTransfer(Expiration.timeout(UInteger.valueOf(60)), null, null,
                MsgAddressInt.repack(to), ULong.valueOf(2_000_000_000L), false, null);
        // The message hash is signed by the key store with the pin saved in start.
        SignedMessage signed = message.sign(keyStore.signEncryptedKey(message.hash(), null, publicKey,
                KeyStorePassword.explicitNop("pin")).toCompletableFuture().get());
        fromContract.send(signed, Expiration.timeout(UInteger.valueOf(60))).toCompletableFuture().get();
        // Refreshing the receiver lets its handler record the incoming transaction.
        toContract.refresh().toCompletableFuture().get();

        assertEquals(signed.hash(), sender.sentHash);
        assertEquals(new BigDecimal("2.000000000"), balance(to));
        // Out of its 5 coins, the sender keeps strictly less than 3, so more than the 2 sent left
        // the account.
        assertTrue(balance(from).compareTo(new BigDecimal(3)) < 0);
        assertEquals(ULong.valueOf(2_000_000_000L), receiver.found.get(0).inMsg().value());
        // Asks for up to ten transactions of the sender, starting from ULong.MAX. The first one
        // returned must carry the outgoing message to the receiver.
        Transaction last = transport.getTransactions(MsgAddressInt.repack(from), ULong.MAX, UByte.valueOf(10))
                .toCompletableFuture().get()[0];
        assertEquals(to, last.outMsgs()[0].dst().toString());
    }

    private GenericContract subscribe(String address, Recorder handler) throws Exception {
        return GenericContract.subscribeProto(transport, null, MsgAddressInt.repack(address), true, handler)
                .toCompletableFuture().get();
    }

    @SuppressWarnings("unchecked")
    private Pair<String, String> createWallet(String phrase, int index) throws Exception {
        return (Pair<String, String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> generator.generateWallet(index, phrase, NetworkTypeEnum.VENOM, continuation));
    }

    private BigDecimal balance(String address) throws Exception {
        // A fresh map and loader are made on each call. The loader writes into the map under the
        // (VENOM, address) key, and the lookup returns null if nothing was written.
        HashMap<Pair<NetworkTypeEnum, String>, BigDecimal> balances = new HashMap<>();
        VenomBalanceLoader loader = new VenomBalanceLoader(transport, address, balances, NetworkTypeEnum.VENOM);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> loader.load(continuation));
        return balances.get(new Pair<>(NetworkTypeEnum.VENOM, address));
    }

    /**
     * Keeps every transaction found and the hash of the last sent message. State changes and
     * expired messages are ignored.
     */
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
