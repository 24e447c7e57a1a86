package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.walletconnect.AppComponent;
import com.walletconnect.GasModel;
import com.walletconnect.OneInchApi;
import com.walletconnect.OneInchApiProvider;
import com.walletconnect.OneInchTokenHeaderInterceptor;
import com.walletconnect.Provider2;
import com.walletconnect.SwapState;
import com.walletconnect.SwapViewModel;
import com.walletconnect.TokenModel;
import com.walletconnect.TotalWalletModel;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** J27: an amount typed for a pair is quoted by 1inch once the swap screen's view model resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SwapQuoteTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static TokenModel token(String address, String symbol, int decimals, boolean isNative) {
        return new TokenModel(address, symbol, symbol, "", BigInteger.valueOf(decimals), new BigDecimal("5"), BigDecimal.ONE,
                BigDecimal.ZERO, isNative, 16 | 64);
    }

    @Test
    public void theQuoteFillsTheAmountToGet() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"fromToken\":{\"symbol\":\"ETH\",\"decimals\":18},"
                + "\"toToken\":{\"symbol\":\"USDC\",\"decimals\":6},\"toAmount\":\"1500000\",\"gas\":150000}"));
        server.start();
        AndroidKeyStoreStandIn.install();
        AppStart.launch();
        AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        OneInchApi api = new OneInchApiProvider(server.url("/").toString(), Gson::new, HttpLoggingInterceptor::new,
                () -> new OneInchTokenHeaderInterceptor("k1")).get();
        Field field = AppComponent.class.getDeclaredField("oneInchApi");
        field.setAccessible(true);
        field.set(c, (Provider2<OneInchApi>) () -> api);
        SwapViewModel swap = new SwapViewModel(c.routerProvider.get(), c.walletScreensProvider.get(), c.swapScreensProvider.get(),
                c.transferScreensProvider.get(), c.selectedWalletRepositoryProvider.get(), c.swapRepositoryProvider.get(),
                c.tokenRepositoryProvider.get(), c.transactionRepositoryProvider.get(), c.pendingTransactionsRepositoryProvider.get());
        swap.setSourceCoin(token("0xeee", "ETH", 18, true));
        swap.setTargetCoin(token("0xa0b", "USDC", 6, false));
        swap.setSwapToken2(new TotalWalletModel("api-1", null, "group", NetworkTypeEnum.ETH, "Main", BigDecimal.TEN, BigDecimal.ONE,
                "0xabc", BigDecimal.ONE, false, null, 1L, true, "", 0, Collections.emptyList(), BigDecimal.ZERO, true, 0));
        swap.setGasFee(new GasModel(BigInteger.valueOf(30), BigInteger.valueOf(21000), BigInteger.ONE));

        swap.setTokenAmount("1");
        swap.onResume();
        for (int i = 0; i < 60 && !(swap.getUiState4().getValue() instanceof SwapState.SwapData); i++) AppStart.idle();
        swap.onPause();
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);

        assertTrue(request.getPath(), request.getPath().startsWith("/1/quote?") && request.getPath().contains("amount=1000000000000000000"));
        SwapState.SwapData data = (SwapState.SwapData) swap.getUiState4().getValue();
        assertEquals(0, new BigDecimal("1.5").compareTo(data.toTokenAmount));
    }
}
