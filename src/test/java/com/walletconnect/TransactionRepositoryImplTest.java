/*
 * Runs TransactionRepositoryImpl against NekotonStandIn's in-memory Venom network for coin, token
 * and NFT transfers and for paged history. Sender generates two wallets from PHRASE through
 * MultiChainWalletGenerator, credits the first, and builds the repository. Each transfer test then
 * sends, resolves the message hash to a transaction hash, and checks balances, holdings or
 * histories through the Venom loaders and repositories. Dependencies that the Venom path does not
 * call are proxies from unused, and each of them fails on any call. run turns each suspend call
 * into a blocking Java call. The transfer tests use wallet indexes 0, 2, 4 and 6 and distinct
 * contract addresses, so no two tests share an account.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.data.bd.FenbeniaDataBase;
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto;
import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.data.dto.opensea.TokenTransactionDto;
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto;
import fenbenia.digital.data.dto.opensea.WalletTransactionDto;
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto;
import fenbenia.digital.data.dto.wallet.GasDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.nekoton.NekotonStandIn;

/** Venom side: a transfer from a generated wallet reaches the recipient and both histories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionRepositoryImplTest {
    /**
     * The mnemonic every Sender wallet is derived from; the index passed to generateWallet picks a
     * different address from it.
     */
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final NetworkTypeEnum VENOM = NetworkTypeEnum.VENOM;

    @Test
    public void venomTransferReachesTheRecipientAndTheHistories() throws Exception {
        Sender s = new Sender(0);
        TransactionRepository repository = s.repository;

        // A native transfer, marked by the true flag and an empty token root. The value is
        // 1,500,000,000 smallest units, which the loader below reads as 1.5, so the coin has nine
        // decimals (1_500_000_000 / 10^9 = 1.5).
        String messageHash = (String) run(c -> repository.send(s.from, s.to, VENOM,
                BigInteger.ZERO, BigInteger.valueOf(1_500_000_000L), new GasDto(), true, "", c));
        // send returns the external message hash, and resolveTxHash maps it to the transaction
        // hash that the history later reports.
        String txHash = (String) run(c -> repository.resolveTxHash(messageHash, VENOM, c));

        HashMap<Pair<NetworkTypeEnum, String>, BigDecimal> balances = new HashMap<>();
        // The loader writes its result into the balances map under the (network, address) key that
        // the next line reads.
        VenomBalanceLoader loader = new VenomBalanceLoader(new ProtoTransport(new VenomConnectionImpl(DATA_SOURCE, VENOM)),
                s.to, balances, VENOM);
        run(loader::load);
        // compareTo ignores scale, so 1.5 equals, for example, 1.500000000, which equals would
        // reject.
        assertEquals(0, new BigDecimal("1.5").compareTo(balances.get(new Pair<>(VENOM, s.to))));

        // An empty cursor asks for the newest page, so the transfer just sent is the first entry.
        WalletTransactionsDto sent = (WalletTransactionsDto) run(c -> repository.fetchWalletTransactions(s.from, "", VENOM, c));
        WalletTransactionDto outgoing = sent.getResult().get(0);
        assertEquals(txHash, outgoing.getTransactionHash());
        assertEquals(s.to, outgoing.getToAddress());
        assertTrue(outgoing.isOutcomeTransaction());
        WalletTransactionsDto received = (WalletTransactionsDto) run(c -> repository.fetchWalletTransactions(s.to, "", VENOM, c));
        WalletTransactionDto incoming = received.getResult().get(0);
        assertEquals(s.from, incoming.getFromAddress());
        assertEquals(0, new BigDecimal("1.5").compareTo(incoming.getValue()));
    }

    /** Venom token: the owner's wallet has its token wallet move the tokens to the recipient's. */
    @Test
    public void venomTokenTransferMovesTheTokens() throws Exception {
        Sender s = new Sender(2);
        // An address in the 0:-prefixed, 64-hex-digit form, built from a repeated byte so it
        // differs from the other tests' contracts.
        String root = "0:" + "21".repeat(32);
        NekotonStandIn.deployToken(root, "Fox", "FOX", 6, root);
        // 1,000 minted to the sender. Sending 250 must leave 250 with the recipient and 750 with
        // the sender.
        NekotonStandIn.mintTokens(root, s.from, BigInteger.valueOf(1_000));

        // A token transfer: the amount 250 goes in the first BigInteger, the coin value is zero,
        // and the false flag with the root picks the token path.
        String messageHash = (String) run(c -> s.repository.send(s.from, s.to, VENOM, BigInteger.valueOf(250),
                BigInteger.ZERO, new GasDto(), false, root, c));

        assertNotNull(run(c -> s.repository.resolveTxHash(messageHash, VENOM, c)));
        // The remote token API is a failing proxy, so the balance has to come from the network
        // alone.
        VenomTokenRepositoryImpl tokens = new VenomTokenRepositoryImpl(DATA_SOURCE, unused(RemoteTokenApi.class), new ClockFactory(DATA_SOURCE));
        assertEquals(BigInteger.valueOf(250), run(c -> tokens.loadTokenAmount(s.to, root, VENOM, c)));
        assertEquals(BigInteger.valueOf(750), run(c -> tokens.loadTokenAmount(s.from, root, VENOM, c)));
    }

    /** Venom token history: after a token transfer the sender's and the recipient's token histories show it. */
    @Test
    public void venomTokenHistoryShowsTheTransferOnBothSides() throws Exception {
        Sender s = new Sender(6);
        String root = "0:" + "22".repeat(32);
        NekotonStandIn.deployToken(root, "Fox", "FOX", 6, root);
        NekotonStandIn.mintTokens(root, s.from, BigInteger.valueOf(1_000));
        run(c -> s.repository.send(s.from, s.to, VENOM, BigInteger.valueOf(250),
                BigInteger.ZERO, new GasDto(), false, root, c));

        // AppViewModel's pending-token check passes the token first, then the wallet, then no cursor.
        TokenTransactionDto sent = ((TokenTransactionsDto) run(c -> s.repository.fetchTokenTransactions(root, s.from, "", VENOM, c))).getResult().get(0);
        TokenTransactionDto received = ((TokenTransactionsDto) run(c -> s.repository.fetchTokenTransactions(root, s.to, "", VENOM, c))).getResult().get(0);
        // Both sides report the raw 250 units with the token's 6 decimals not applied. Only the
        // sender's entry is marked outgoing.
        assertTrue(sent.isOutcomeTransaction());
        assertEquals(s.to, sent.getToAddress());
        assertEquals(0, new BigDecimal(250).compareTo(sent.getValue()));
        assertFalse(received.isOutcomeTransaction());
        assertEquals(s.from, received.getFromAddress());
        assertEquals(s.to, received.getToAddress());
        assertEquals(0, new BigDecimal(250).compareTo(received.getValue()));
    }

    /** Venom NFT: the owner's wallet has the NFT hand itself to the recipient, whose collection then lists it. */
    @Test
    @SuppressWarnings("unchecked")
    public void venomNftTransferChangesTheOwner() throws Exception {
        Sender s = new Sender(4);
        String collection = "0:" + "33".repeat(32);
        String nft = "0:" + "34".repeat(32);
        NekotonStandIn.deployNftCollection(collection, "{\"name\":\"Foxes\"}");
        // mintNft creates nft inside collection and owned by s.from, with metadata given as JSON.
        NekotonStandIn.mintNft(collection, nft, s.from,
                "{\"type\":\"Basic NFT\",\"id\":7,\"name\":\"Fox\",\"external_url\":\"\",\"description\":\"\","
                        + "\"preview\":{\"source\":\"fox.png\"},\"files\":[]}");

        // sendNftTransaction hands on its nftAddress as the recipient and its publicKey as the NFT's address.
        String messageHash = (String) run(c -> s.repository.sendNftTransaction(s.from, s.to, VENOM, NftContactTypeEnum.NONE,
                nft, null, null, null, c));

        assertNotNull(run(c -> s.repository.resolveTxHash(messageHash, VENOM, c)));
        // The local NFT source is a failing proxy, so loadCollection has to read ownership from
        // the network.
        VenomNftRepository nfts = new VenomNftRepository(DATA_SOURCE, unused(NftLocalDataSource.class), new ClockFactory(DATA_SOURCE));
        List<DashboardNftItemDto> received = (List<DashboardNftItemDto>) run(c -> nfts.loadCollection(s.to, collection, VENOM, c));
        assertEquals(nft, received.get(0).getTokenAddress());
        // After the handover the sender's listing of the same collection is empty.
        assertTrue(((List<?>) run(c -> nfts.loadCollection(s.from, collection, VENOM, c))).isEmpty());
    }

    /** Two wallets the app generates from PHRASE (at index and index + 1), the first holding 5 coins, and the repository. */
    private static final class Sender {
        final String from;
        final String to;
        /**
         * The first element of the generator's pair; the second element is the address.
         */
        final String key;
        final TransactionRepository repository;

        @SuppressWarnings("unchecked")
        Sender(int index) throws Exception {
            Venom.INSTANCE.start();
            Application context = RuntimeEnvironment.getApplication();
            FenbeniaDataBase db = new DatabaseModule().provideDb(context);
            // The REVERSING helper from LocalStorageTest is shared with the generator and the
            // repository built below.
            LocalStorage localStorage = new LocalStorage(context, LocalStorageTest.REVERSING);
            // A password is in storage before generateWallet runs against this same storage.
            localStorage.savePassword("1234");
            VenomStorage venomStorage = new VenomStorage(db.getTransactionDao());
            WalletGeneratorRepository generator = new MultiChainWalletGenerator(LocalStorageTest.REVERSING, venomStorage, localStorage);
            Pair<String, String> sender = (Pair<String, String>) run(c -> generator.generateWallet(index, PHRASE, VENOM, c));
            from = sender.getSecond();
            key = sender.getFirst();
            to = ((Pair<String, String>) run(c -> generator.generateWallet(index + 1, PHRASE, VENOM, c))).getSecond();
            // 5,000,000,000 smallest units are 5 coins at nine decimals, enough for a 1.5 transfer
            // plus fees.
            NekotonStandIn.credit(from, BigInteger.valueOf(5_000_000_000L));
            repository = repository(db, venomStorage, localStorage, generator);
        }
    }

    /** A page ends with the cursor the next page starts from: 51 credits read as 50 and then the oldest one. */
    @Test
    public void venomHistoryPagesGoOnWhereTheLastPageEnded() throws Exception {
        Venom.INSTANCE.start();
        String address = "0:" + "ab".repeat(32);
        // Credits of 1 to 51 smallest units, one per transaction, give 51 history entries.
        for (int i = 1; i <= 51; i++) {
            NekotonStandIn.credit(address, BigInteger.valueOf(i));
        }
        Application context = RuntimeEnvironment.getApplication();
        FenbeniaDataBase db = new DatabaseModule().provideDb(context);
        LocalStorage localStorage = new LocalStorage(context, LocalStorageTest.REVERSING);
        VenomStorage venomStorage = new VenomStorage(db.getTransactionDao());
        TransactionRepository repository = repository(db, venomStorage, localStorage,
                new MultiChainWalletGenerator(LocalStorageTest.REVERSING, venomStorage, localStorage));

        WalletTransactionsDto first = (WalletTransactionsDto) run(c -> repository.fetchWalletTransactions(address, "", VENOM, c));
        WalletTransactionsDto second = (WalletTransactionsDto) run(c -> repository.fetchWalletTransactions(address, first.getCursor(), VENOM, c));

        // The newest page comes first with 50 entries, starting from the last credit: 51 / 10^9 =
        // 0.000000051. The second page holds only the oldest credit, 1 / 10^9 = 0.000000001.
        assertEquals(50, first.getResult().size());
        assertEquals(0, new BigDecimal("0.000000051").compareTo(first.getResult().get(0).getValue()));
        assertEquals(1, second.getResult().size());
        assertEquals(0, new BigDecimal("0.000000001").compareTo(second.getResult().get(0).getValue()));
    }

    /** The stand-in's transport answers from its in-memory network, so only the clock reads the data source. */
    private static final VenomDataSource DATA_SOURCE = new VenomDataSource() {
        public Object sendRequest(byte[] data, String url, Continuation<? super byte[]> c) { throw new AssertionError(url); }
        public Object fetchCollections(String url, Continuation<? super java.util.List<fenbenia.digital.data.dto.dashboard.venom.VenomCollectionDto>> c) { throw new AssertionError(url); }
        public long currentTimeMillis() { return System.currentTimeMillis(); }
    };

    /**
     * Builds the repository under test. Only the Venom storage, local storage, contacts, clock and
     * generator are real, and the other dependencies fail if they are called.
     */
    private static TransactionRepository repository(FenbeniaDataBase db, VenomStorage venomStorage, LocalStorage localStorage,
                                                    WalletGeneratorRepository generator) {
        return new TransactionRepositoryImpl(unused(CoinApiService.class), DATA_SOURCE, venomStorage,
                unused(WalletRepository.class), localStorage, unused(NftRepository.class),
                new ContactRepositoryImpl(db.getContactDao()), unused(WalletRemoteApi.class), new ClockFactory(DATA_SOURCE),
                generator, LocalStorageTest.REVERSING);
    }

    /**
     * Runs a suspend call to completion on the current thread and returns its raw result, which
     * callers cast.
     */
    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }

    /** A dependency this path never calls. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The message names the method, so a failure shows which dependency the path reached.
            throw new AssertionError(method.getName() + " is not on this path");
        });
    }
}
