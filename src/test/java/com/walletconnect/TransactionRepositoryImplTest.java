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

        // The stand-in's transport answers from its in-memory network, so only the clock reads this.
        VenomDataSource dataSource = new VenomDataSource() {
            public Object sendRequest(byte[] data, String url, Continuation<? super byte[]> c) { throw new AssertionError(url); }
            public Object fetchCollections(String url, Continuation<? super java.util.List<fenbenia.digital.data.dto.dashboard.venom.VenomCollectionDto>> c) { throw new AssertionError(url); }
            public long currentTimeMillis() { return System.currentTimeMillis(); }
        };
        TransactionRepository repository = new TransactionRepositoryImpl(unused(CoinApiService.class), dataSource,
                venomStorage, unused(WalletRepository.class), localStorage, unused(NftRepository.class),
                new ContactRepositoryImpl(db.getContactDao()), unused(WalletRemoteApi.class), new ClockFactory(dataSource),
                generator, LocalStorageTest.REVERSING);

        String messageHash = (String) run(c -> repository.signTransaction(sender.getSecond(), recipient.getSecond(), VENOM,
                BigInteger.valueOf(1_500_000_000L), BigInteger.ZERO, new GasDto(), true, sender.getFirst(), "", c));
        String txHash = (String) run(c -> repository.resolveTxHash(messageHash, VENOM, c));

        HashMap<Pair<NetworkTypeEnum, String>, BigDecimal> balances = new HashMap<>();
        VenomBalanceLoader loader = new VenomBalanceLoader(new ProtoTransport(new VenomConnectionImpl(dataSource, VENOM)),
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
