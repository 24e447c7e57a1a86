/*
 * Runs SwapRepositoryImpl over OneInchRepositoryImpl and a OneInchApi built by OneInchApiProvider,
 * pointed at a local MockWebServer. This lets a test check both the parsed quote and the exact
 * HTTP request. Each test queues one canned response and calls the suspending getQuote through
 * await. It then checks the result, and in the first test also the recorded request. setUp starts
 * the server and builds the chain for each test, and tearDown shuts the server down.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.google.gson.Gson;
import fenbenia.digital.data.dto.oneinch.QuoteResultDto;
import java.math.BigInteger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The swap quote from the 1inch API (OneInchApiProvider, OneInchRepositoryImpl, SwapRepositoryImpl), served by a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwapRepositoryImplTest {
    private final MockWebServer server = new MockWebServer();
    private SwapRepository repository;

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The base URL carries the /swap/v5.2/ prefix that the asserted request path starts with.
        // The interceptor gets the key k1, which reaches the server as the "Bearer k1"
        // Authorization header.
        OneInchApi api = new OneInchApiProvider(server.url("/swap/v5.2/").toString(), Gson::new, HttpLoggingInterceptor::new,
                () -> new OneInchTokenHeaderInterceptor("k1")).get();
        repository = new SwapRepositoryImpl(new OneInchRepositoryImpl(api, new NetworkMonitor(app)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theQuoteIsAskedForThePairAndAmountWithTheKey() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"fromToken\":{\"symbol\":\"ETH\",\"decimals\":18},"
                + "\"toToken\":{\"symbol\":\"USDC\",\"decimals\":6},\"toAmount\":\"1500000\",\"gas\":150000}"));

        // The arguments map onto the request as the asserted path shows: chain id 1 becomes a path
        // segment, then src, dst, amount, gasPrice and fee follow as query parameters in that
        // order.
        QuoteResultDto quote = await(c -> repository.getQuote(1, "0xeee", "0xa0b", "1000000000000000", "30000000000", "0", c));

        // The JSON keys toAmount and gas come out through getToTokenAmount and getEstimatedGas, so
        // the getter names differ from the JSON keys. gas arrives as a number and is read as a
        // BigInteger.
        assertEquals("1500000", quote.getToTokenAmount());
        assertEquals(6, quote.getToToken().getDecimals());
        assertEquals(BigInteger.valueOf(150000), quote.getEstimatedGas());
        // takeRequest returns the request the server has already recorded for the getQuote call
        // above.
        RecordedRequest request = server.takeRequest();
        assertEquals("/swap/v5.2/1/quote?includeTokensInfo=true&includeGas=true&src=0xeee&dst=0xa0b&amount=1000000000000000"
                + "&gasPrice=30000000000&fee=0", request.getPath());
        assertEquals("Bearer k1", request.getHeader("Authorization"));
    }

    @Test
    public void anErrorAnswerGivesNoQuote() throws Exception {
        // A 400 answer with an error body must end in a null quote, not in an exception reaching
        // the test.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"description\":\"insufficient liquidity\"}"));

        assertNull(await(c -> repository.getQuote(1, "0xeee", "0xa0b", "1", "30000000000", "0", c)));
    }
}
