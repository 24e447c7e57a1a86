package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.data.bd.FenbeniaDataBase;
import fenbenia.digital.data.dto.opensea.WalletTransactionDto;
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto;
import fenbenia.digital.data.dto.wallet.GasDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import digital.fenbenia.nekoton_ffi.ProtoTransport;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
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

/** J21/J24, Venom side: a transfer from a generated wallet reaches the recipient and both histories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionRepositoryImplTest {
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final NetworkTypeEnum VENOM = NetworkTypeEnum.VENOM;

    @Test
    @SuppressWarnings("unchecked")
    public void venomTransferReachesTheRecipientAndTheHistories() throws Exception {
        Venom.INSTANCE.start();
        Application context = RuntimeEnvironment.getApplication();
        FenbeniaDataBase db = new DatabaseModule().provideDb(context);
        LocalStorage localStorage = new LocalStorage(context, LocalStorageTest.REVERSING);
        localStorage.savePassword("1234");
        VenomStorage venomStorage = new VenomStorage(db.getTransactionDao());
        WalletGeneratorRepository generator = new MultiChainWalletGenerator(LocalStorageTest.REVERSING, venomStorage, localStorage);
        Pair<String, String> sender = (Pair<String, String>) run(c -> generator.generateWallet(0, PHRASE, VENOM, c));
        Pair<String, String> recipient = (Pair<String, String>) run(c -> generator.generateWallet(1, PHRASE, VENOM, c));
        NekotonStandIn.credit(sender.getSecond(), BigInteger.valueOf(5_000_000_000L));

        TransactionRepository repository = repository(db, venomStorage, localStorage, generator);

        String messageHash = (String) run(c -> repository.signTransaction(sender.getSecond(), recipient.getSecond(), VENOM,
                BigInteger.valueOf(1_500_000_000L), BigInteger.ZERO, new GasDto(), true, sender.getFirst(), "", c));
        String txHash = (String) run(c -> repository.resolveTxHash(messageHash, VENOM, c));

        HashMap<Pair<NetworkTypeEnum, String>, BigDecimal> balances = new HashMap<>();
        VenomBalanceLoader loader = new VenomBalanceLoader(new ProtoTransport(new VenomConnectionImpl(DATA_SOURCE, VENOM)),
                recipient.getSecond(), balances, VENOM);
        run(loader::load);
        assertEquals(0, new BigDecimal("1.5").compareTo(balances.get(new Pair<>(VENOM, recipient.getSecond()))));

        WalletTransactionsDto sent = (WalletTransactionsDto) run(c -> repository.fetchWalletTransactions(sender.getSecond(), "", VENOM, c));
        WalletTransactionDto outgoing = sent.getResult().get(0);
        assertEquals(txHash, outgoing.getTransactionHash());
        assertEquals(recipient.getSecond(), outgoing.getToAddress());
        assertTrue(outgoing.isOutcomeTransaction());
        WalletTransactionsDto received = (WalletTransactionsDto) run(c -> repository.fetchWalletTransactions(recipient.getSecond(), "", VENOM, c));
        WalletTransactionDto incoming = received.getResult().get(0);
        assertEquals(sender.getSecond(), incoming.getFromAddress());
        assertEquals(0, new BigDecimal("1.5").compareTo(incoming.getValue()));
    }

    /** A page ends with the cursor the next page starts from: 51 credits read as 50 and then the oldest one. */
    @Test
    public void venomHistoryPagesGoOnWhereTheLastPageEnded() throws Exception {
        Venom.INSTANCE.start();
        String address = "0:" + "ab".repeat(32);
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

    private static TransactionRepository repository(FenbeniaDataBase db, VenomStorage venomStorage, LocalStorage localStorage,
                                                    WalletGeneratorRepository generator) {
        return new TransactionRepositoryImpl(unused(CoinApiService.class), DATA_SOURCE, venomStorage,
                unused(WalletRepository.class), localStorage, unused(NftRepository.class),
                new ContactRepositoryImpl(db.getContactDao()), unused(WalletRemoteApi.class), new ClockFactory(DATA_SOURCE),
                generator, LocalStorageTest.REVERSING);
    }

    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }

    /** A dependency this path never calls. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            throw new AssertionError(method.getName() + " is not on this path");
        });
    }
}
