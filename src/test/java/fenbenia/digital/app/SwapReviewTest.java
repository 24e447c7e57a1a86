/*
 * Drives the ETH swap flow on the dashboard's swap tab against one MockWebServer that answers both
 * the 1inch API (GET paths) and the chain node's JSON-RPC (POST bodies). setUp points
 * NetworkTypeEnum.ETH at the server and swaps AppComponent's oneInchApi provider for one built on
 * the same server; stop restores the URL. Each test unlocks a wallet through swapTab or
 * AppStart.unlockDashboard, picks tokens with pick, opens the review, confirms with
 * SendTest.enterPin and then polls the pending transactions repository. The volatile fields
 * allowance, refuseSend and mined are changed by tests to steer the dispatcher's answers, while
 * hash and raw record what the node was sent.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.Gson;
import com.walletconnect.AppComponent;
import com.walletconnect.OneInchApi;
import com.walletconnect.OneInchApiProvider;
import com.walletconnect.OneInchTokenHeaderInterceptor;
import com.walletconnect.PendingTransactionDto;
import com.walletconnect.PendingTransactionsSheet;
import com.walletconnect.Provider2;
import com.walletconnect.RootFragment;
import com.walletconnect.SwapApproveFragment;
import com.walletconnect.SwapFragment;
import com.walletconnect.SwapReviewFragment;
import com.walletconnect.SwapSelectTokenFragment;
import androidx.recyclerview.widget.RecyclerView;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.swap.SwapPermissionState;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;

/** A quoted pair is reviewed, the swap built by 1inch is confirmed with the PIN, sent to the chain's node and saved as pending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SwapReviewTest {
    /**
     * Private key stored in the keyed wallet only after encoding through stringCodecProvider.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    /**
     * The keyed wallet's address; the /1/swap answer sends from it, and the swap test checks that
     * the swap query carries it.
     */
    private static final String FROM = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    /**
     * The token contract listed in the wallet's tokens; it is also the `to` of the approval 1inch
     * builds, and the approval test checks that the sent transaction goes there.
     */
    private static final String USDC = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48";
    /** GETs are 1inch calls, POSTs the chain node's JSON-RPC. */
    private final MockWebServer server = new MockWebServer();
    /**
     * Written by MockWebServer's threads while the test reads it, hence synchronized; for POSTs it
     * holds the path and then the JSON-RPC method name. Tests stream a copy or call toString,
     * since streaming the list itself is not done under its lock.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read when the test object is built, before setUp replaces the shared enum's URL, so stop can
     * put it back for later tests.
     */
    private final String ethUrl = NetworkTypeEnum.ETH.getUrl();
    /**
     * Hex Keccak-256 of the last raw transaction, set before any refusal, so it matches the hash
     * the app saves for a pending transaction.
     */
    private volatile String hash;
    /**
     * Hex of the last raw transaction the node was sent, decoded by the approval test.
     */
    private volatile String raw;
    /**
     * When set, eth_sendRawTransaction gets a JSON-RPC error instead of a hash.
     */
    private volatile boolean refuseSend;
    /** Whether the node has the sent transaction's receipt. */
    private volatile boolean mined;
    /** The call data of an unlimited approval of the 1inch router, as 1inch builds it. */
    private static final String APPROVE = "0x095ea7b30000000000000000000000001111111254eeb25477b68fb85ed929f73a960582"
            + "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
    /** What 1inch reports the router may spend of the wallet's token, in its smallest units. */
    private volatile String allowance = "10000000000000000000";
    /**
     * The app's component, whose oneInchApi field setUp replaces.
     */
    private AppComponent c;

    @Before
    public void setUp() throws Exception {
        stubs.keystore.AndroidKeyStoreStandIn.install();
        // GET paths are matched by prefix; anything else must be a JSON-RPC POST.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String path = request.getPath();
                    calls.add(path);
                    // toAmount of 1500000 at 6 decimals is 1.5 USDC, the text review() waits for.
                    if (path.startsWith("/1/quote")) return new MockResponse().setBody("{\"fromToken\":{\"symbol\":\"ETH\",\"decimals\":18},"
                            + "\"toToken\":{\"symbol\":\"USDC\",\"decimals\":6},\"toAmount\":\"1500000\",\"gas\":150000}");
                    // Reads the field on each request, so a test can raise the allowance midway
                    // and later checks see the new value.
                    if (path.startsWith("/1/approve/allowance")) return new MockResponse().setBody("{\"allowance\":\"" + allowance + "\"}");
                    if (path.startsWith("/1/approve/transaction")) return new MockResponse().setBody("{\"data\":\"" + APPROVE + "\",\"gasPrice\":\"30000000000\","
                            + "\"to\":\"" + USDC + "\",\"value\":\"0\"}");
                    if (path.startsWith("/1/approve/spender")) return new MockResponse().setBody("{\"address\":\"0x1111111254eeb25477b68fb85ed929f73a960582\"}");
                    if (path.startsWith("/1/swap")) return new MockResponse().setBody("{\"toTokenAmount\":\"1500000\",\"fromTokenAmount\":\"1000000000000000000\","
                            + "\"tx\":{\"from\":\"" + FROM + "\",\"to\":\"0x1111111254eeb25477b68fb85ed929f73a960582\",\"data\":\"0x12aa3caf\","
                            + "\"value\":\"1000000000000000000\",\"gasPrice\":\"30000000000\",\"gas\":\"150000\"}}");
                    // A request that matched no prefix and has no JSON body, such as an unknown
                    // GET, throws here and gets HTTP 500 from the catch.
                    JSONObject call = new JSONObject(request.getBody().readUtf8());
                    String method = call.getString("method");
                    calls.add(method);
                    // Stores the raw hex and its hash even when the send is then refused.
                    if (method.equals("eth_sendRawTransaction")) hash = Hash.sha3(raw = call.getJSONArray("params").getString(0));
                    if (method.equals("eth_sendRawTransaction") && refuseSend) return new MockResponse().setBody(new JSONObject().put("jsonrpc", "2.0")
                            .put("id", call.get("id")).put("error", new JSONObject("{\"code\":-32000,\"message\":\"insufficient funds\"}")).toString());
                    // Map.of rejects null values, hence JSONObject.NULL and String.valueOf(hash);
                    // every value, including the receipt built from mined and hash, is rebuilt on
                    // each request. A method missing from the map gets a null result.
                    Object result = Map.<String, Object>of("eth_maxPriorityFeePerGas", "0x3b9aca00", "eth_blockNumber", "0x10",
                            "eth_getBlockByNumber", new JSONObject("{\"number\":\"0x10\",\"baseFeePerGas\":\"0x77359400\",\"transactions\":[]}"),
                            "eth_getTransactionCount", "0x0", "eth_estimateGas", "0xb411", "eth_getTransactionReceipt", mined ? new JSONObject("{\"transactionHash\":\"" + hash + "\",\"status\":\"0x1\",\"blockNumber\":\"0x11\",\"logs\":[]}") : JSONObject.NULL, "eth_sendRawTransaction", String.valueOf(hash))
                            .getOrDefault(method, JSONObject.NULL);
                    return new MockResponse().setBody(new JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result).toString());
                } catch (Exception e) {
                    // Any failure while building an answer becomes an HTTP 500 rather than an
                    // exception on the server thread.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // The node URL and the 1inch base URL below are the same server root, which is why the
        // dispatcher tells them apart by path.
        NetworkTypeEnum.ETH.setUrl(server.url("/").toString());
        c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        OneInchApi api = new OneInchApiProvider(server.url("/").toString(), Gson::new, HttpLoggingInterceptor::new,
                () -> new OneInchTokenHeaderInterceptor("k1")).get();
        // oneInchApi is a private field of AppComponent, so reflection replaces its provider; this
        // runs before any screen is opened, so the swap screens get the API built on the mock
        // server.
        Field field = AppComponent.class.getDeclaredField("oneInchApi");
        field.setAccessible(true);
        field.set(c, (Provider2<OneInchApi>) () -> api);
    }

    @After
    public void stop() throws Exception {
        // NetworkTypeEnum.ETH keeps its URL for the rest of the JVM, so it is restored before the
        // server shuts down.
        NetworkTypeEnum.ETH.setUrl(ethUrl);
        server.shutdown();
    }

    /** Unlocks the dashboard with a keyed ETH wallet (5 ETH) holding the given units of USDC and opens its swap tab. */
    private SwapFragment swapTab(String usdcUnits) throws Exception {
        // The key is stored encoded, the token JSON carries the USDC balance in 6-decimal units,
        // and "5" is the coin balance.
        RootFragment root = AppStart.unlockDashboard(new WalletEntity("a1", null, "g", c.stringCodecProvider.get().encode(KEY),
                NetworkTypeEnum.ETH.getApiName(), true, FROM, "Keyed", "", 0, "[{\"token_address\":\"" + USDC + "\",\"name\":\"USD Coin\","
                + "\"symbol\":\"USDC\",\"decimals\":\"6\",\"balance\":\"" + usdcUnits + "\",\"coefficientUsd\":1,\"coingeckoId\":\"usd-coin\",\"logo\":\"https://logo.example/usdc.png\"}]",
                "5", "", "", "", 0L));
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppStart.idle();
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by
        // default is the position, so "f1" is the page selected above.
        return (SwapFragment) root.getChildFragmentManager().findFragmentByTag("f1");
    }

    /** Opens the token screen from the given control of the swap card and picks the row at the position (0 is the header, 1 the wallet's coin, 2 its USDC). */
    private static void pick(AppActivity app, View opener, int position) throws InterruptedException {
        AppStart.click(opener);
        RecyclerView rows = AppStart.screen(app, SwapSelectTokenFragment.class).requireView().findViewById(R.id.tokensRV);
        AppStart.idle();
        // measure(0, 0) uses UNSPECIFIED specs; measuring and laying out make the RecyclerView
        // bind rows, so findViewHolderForAdapterPosition returns a holder instead of null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        AppStart.click(rows.findViewHolderForAdapterPosition(position).itemView);
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
    }

    /** On the swap tab, picks USDC to get, quotes 1 ETH for it and opens the review. */
    private SwapReviewFragment review() throws Exception {
        SwapFragment swap = swapTab("0");
        AppActivity app = (AppActivity) swap.requireActivity();
        pick(app, swap.binding.selectTokenBtn, 2);
        swap.binding.payTokenAmountET.setText("1");
        // Polls up to 40 idle passes until the quote, 1.5 USDC, reaches the screen.
        for (int i = 0; i < 40 && !"1.5".contentEquals(swap.binding.getTokenAmountTV.getText()); i++) AppStart.idle();

        // The gas price is the chain node's (base fee 2 gwei and tip 1 gwei), observed as the swap tab resumed.
        assertEquals("3", swap.binding.gasTV.getText().toString());
        assertTrue(swap.binding.reviewBtn.isEnabled());
        AppStart.click(swap.binding.reviewBtn);
        SwapReviewFragment review = AppStart.screen(app, SwapReviewFragment.class);
        // The permission state stays null until the allowance check answers; one more idle then
        // lets the view show the result.
        for (int i = 0; i < 80 && review.getStateViewModel().getPermissionState().getValue() == null; i++) AppStart.idle();
        AppStart.idle();
        return review;
    }

    @Test
    public void aReviewedSwapIsSentWithThePinAndSavedAsPending() throws Exception {
        SwapReviewFragment screen = review();
        AppActivity app = (AppActivity) screen.requireActivity();
        View review = screen.requireView();
        assertEquals("1 ETH", ((TextView) review.findViewById(R.id.payTokenAmountTV)).getText().toString());
        assertEquals("1.5 USDC", ((TextView) review.findViewById(R.id.getTokenAmountTV)).getText().toString());
        assertEquals("Keyed", ((TextView) review.findViewById(R.id.fromWalletNameTV)).getText().toString());
        assertEquals("0x2c75\u20265c23", ((TextView) review.findViewById(R.id.fromWalletAddressTV)).getText().toString());

        AppStart.click(review.findViewById(R.id.swapBtn));
        SendTest.enterPin(app);
        List<PendingTransactionDto> pending = Collections.emptyList();
        // The pending row is saved asynchronously after the PIN, so the repository is polled up to
        // 80 times, idling before each read.
        for (int i = 0; i < 80 && pending.isEmpty(); i++) {
            AppStart.idle();
            pending = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.pendingTransactionsRepositoryProvider.get().getPendingTransactions(k));
        }

        // The swap must have been built by a /1/swap call for this wallet with a slippage
        // parameter.
        assertTrue(calls.toString(), calls.stream().anyMatch(p -> p.startsWith("/1/swap?") && p.contains("from=" + FROM) && p.contains("slippage=")));
        assertTrue(calls.toString(), calls.contains("eth_sendRawTransaction"));
        assertEquals(1, pending.size());
        assertEquals(hash, pending.get(0).txHash);
        // The swap is saved with type 222; the approval test expects 111, so the two kinds are
        // told apart by this field.
        assertEquals(222, pending.get(0).txType);
        assertEquals("USDC", pending.get(0).toToken.getSymbol());

        // Back on the swap tab, its pending link opens the sheet of pending transactions, which lists the swap.
        SwapFragment swap = (SwapFragment) AppStart.screen(app, RootFragment.class).getChildFragmentManager().findFragmentByTag("f1");
        AppStart.idle();
        AppStart.click(swap.binding.pendingTxTV);
        AppStart.idle();
        // The sheet is shown in the swap tab's child fragment manager under this tag.
        PendingTransactionsSheet sheet = (PendingTransactionsSheet) swap.getChildFragmentManager().findFragmentByTag("PendingTransactionsSheet");
        RecyclerView rows = sheet.requireView().findViewById(R.id.transactionsRV);
        for (int i = 0; i < 80 && rows.getAdapter().getItemCount() == 0; i++) AppStart.idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("1 ETH", ((TextView) row.findViewById(R.id.fromAmountTV)).getText().toString());
        assertEquals("+ 1.5 USDC", ((TextView) row.findViewById(R.id.toAmountTokenTV)).getText().toString());
        AppStart.click(sheet.requireView().findViewById(R.id.doneBtn));
        AppStart.idle();
        // Done dismisses the sheet, removing its fragment.
        assertTrue(swap.getChildFragmentManager().findFragmentByTag("PendingTransactionsSheet") == null);
    }

    /** The other pair, both sides picked on the token screen: the wallet's USDC to pay and its coin to get; 1inch is asked for USDC into ETH. */
    @Test
    public void aPairPickedOnBothSidesIsQuoted() throws Exception {
        // 5000000 units at 6 decimals is 5 USDC, enough to pay 1 USDC.
        SwapFragment swap = swapTab("5000000");
        AppActivity app = (AppActivity) swap.requireActivity();
        pick(app, swap.binding.payTokenNameTV, 2);
        // Position 1 is the wallet's coin, so ETH becomes the token to get.
        pick(app, swap.binding.selectTokenBtn, 1);
        assertEquals("USDC", swap.binding.payTokenNameTV.getText().toString());
        assertEquals("ETH", swap.binding.getTokenNameTV.getText().toString());
        swap.binding.payTokenAmountET.setText("1");
        // Each check streams a fresh copy of calls, since the server thread may still be adding to
        // it.
        for (int i = 0; i < 40 && new ArrayList<>(calls).stream().noneMatch(p -> p.startsWith("/1/quote?")); i++) AppStart.idle();

        // 1 USDC is 1000000 units at 6 decimals; the trailing & keeps a longer amount that merely
        // starts with those digits from passing. The 0xEeee address is the one 1inch uses for the
        // chain's native coin.
        assertTrue(calls.toString(), new ArrayList<>(calls).stream().anyMatch(p -> p.startsWith("/1/quote?") && p.contains("src=" + USDC)
                && p.contains("dst=0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE") && p.contains("amount=1000000&")));
    }

    /** An allowance (in token units, 18 decimals here) below the amount asks for an approval before the swap. */
    @Test
    public void anAllowanceBelowTheAmountAsksForApproval() throws Exception {
        // 0.5 at 18 decimals, below the 1 ETH amount of 10^18 units.
        allowance = "500000000000000000";
        View review = review().requireView();

        assertTrue(review.findViewById(R.id.approveBtn).isShown());
        assertTrue(!review.findViewById(R.id.swapBtn).isEnabled());
        // The button names the token being paid.
        assertEquals("Approve ETH", ((TextView) review.findViewById(R.id.approveBtn)).getText().toString());
    }

    /** An allowance (18 decimals) equal to the amount lets the swap go on without an approval. */
    @Test
    public void anAllowanceEqualToTheAmountAllowsTheSwap() throws Exception {
        // Exactly 10^18, equal to the amount; the review allows the swap without an approval, so
        // equality counts as enough.
        allowance = "1000000000000000000";
        SwapReviewFragment review = review();

        assertEquals(SwapPermissionState.ALLOWED, review.getStateViewModel().getPermissionState().getValue());
        assertTrue(review.requireView().findViewById(R.id.swapBtn).isEnabled());
    }

    /** On the swap tab, quotes 1 of the wallet's 5 USDC for its coin, 0.5 USDC allowed, reviews it and opens the approval it asks for. */
    private SwapApproveFragment approveScreen() throws Exception {
        // 500000 units at 6 decimals is 0.5 USDC, below the 1 USDC (1000000 units) quoted below.
        allowance = "500000";
        SwapFragment swap = swapTab("5000000");
        AppActivity app = (AppActivity) swap.requireActivity();
        pick(app, swap.binding.payTokenNameTV, 2);
        pick(app, swap.binding.selectTokenBtn, 1);
        swap.binding.payTokenAmountET.setText("1");
        for (int i = 0; i < 40 && !swap.binding.reviewBtn.isEnabled(); i++) AppStart.idle();
        AppStart.click(swap.binding.reviewBtn);
        SwapReviewFragment review = AppStart.screen(app, SwapReviewFragment.class);
        for (int i = 0; i < 80 && review.getStateViewModel().getPermissionState().getValue() == null; i++) AppStart.idle();
        AppStart.idle();
        AppStart.click(review.requireView().findViewById(R.id.approveBtn));
        SwapApproveFragment approve = AppStart.screen(app, SwapApproveFragment.class);
        // The approval screen's state stays null until its data is loaded, so it is polled up to
        // 80 idle passes.
        for (int i = 0; i < 80 && approve.getStateViewModel().getState().getValue() == null; i++) AppStart.idle();
        return approve;
    }

    /** The approval asked for is shown, confirmed with the PIN and sent to the token's contract; it is kept pending and the review waits for it. */
    @Test
    public void anApprovalIsSentWithThePinAndKeptPending() throws Exception {
        SwapApproveFragment approve = approveScreen();
        AppActivity app = (AppActivity) approve.requireActivity();
        View screen = approve.requireView();
        assertEquals("Keyed", ((TextView) screen.findViewById(R.id.fromWalletNameTV)).getText().toString());
        assertEquals(USDC, ((TextView) screen.findViewById(R.id.tokenAddressTV)).getText().toString());

        AppStart.click(screen.findViewById(R.id.approveBtn));
        SendTest.enterPin(app);
        List<PendingTransactionDto> pending = Collections.emptyList();
        for (int i = 0; i < 80 && pending.isEmpty(); i++) {
            AppStart.idle();
            pending = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.pendingTransactionsRepositoryProvider.get().getPendingTransactions(k));
        }

        // Decodes what the node received; getData is compared with APPROVE minus its 0x prefix.
        RawTransaction sent = TransactionDecoder.decode(raw);
        assertEquals(USDC, sent.getTo());
        assertEquals(APPROVE.substring(2), sent.getData());
        assertEquals(1, pending.size());
        assertEquals(hash, pending.get(0).txHash);
        assertEquals(111, pending.get(0).txType);
        SwapReviewFragment review = AppStart.screen(app, SwapReviewFragment.class);
        AppStart.idle();
        // After the approval is sent, the review holds PENDING_APPROVE instead of offering the
        // swap.
        assertEquals(SwapPermissionState.PENDING_APPROVE, review.getStateViewModel().getPermissionState().getValue());

        // Once the node has mined the approval and 1inch reports the allowance, the review's watch lets the swap go on.
        allowance = "10000000";
        mined = true;
        for (int i = 0; i < 40 && review.getStateViewModel().getPermissionState().getValue() != SwapPermissionState.ALLOWED; i++) {
            // idleFor moves the main looper clock 2 seconds per pass, so the review's delayed
            // checks run; 40 passes cover 80 simulated seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppStart.idle();
        }
        assertEquals(SwapPermissionState.ALLOWED, review.getStateViewModel().getPermissionState().getValue());
        assertTrue(review.requireView().findViewById(R.id.swapBtn).isEnabled());
    }

    /** An approval the node refuses is kept nowhere; the review says it failed. */
    @Test
    public void aRefusedApprovalIsReportedOnTheReview() throws Exception {
        // Set before the approval is sent, so its eth_sendRawTransaction gets the error answer.
        refuseSend = true;
        SwapApproveFragment approve = approveScreen();
        AppActivity app = (AppActivity) approve.requireActivity();
        AppStart.click(approve.requireView().findViewById(R.id.approveBtn));
        SendTest.enterPin(app);
        SwapReviewFragment review = AppStart.screen(app, SwapReviewFragment.class);
        TextView error = review.requireView().findViewById(R.id.errorTV);
        for (int i = 0; i < 40 && error.getText().length() == 0; i++) AppStart.idle();

        assertEquals("The approval of USDC failed.", error.getText().toString());
        List<PendingTransactionDto> pending = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.pendingTransactionsRepositoryProvider.get().getPendingTransactions(k));
        // A refused approval leaves the pending transactions repository empty.
        assertTrue(pending.isEmpty());
    }

    /** A watch-only wallet's swap card offers adding a private key in place of the review. */
    @Test
    public void aWatchOnlyWalletIsOfferedAKeyInsteadOfTheReview() throws Exception {
        // A null key marks this wallet as one without a private key; "1" is its coin balance.
        RootFragment root = AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, NetworkTypeEnum.ETH.getApiName(), true, FROM, "Watched",
                "", 0, "", "1", "", "", "", 0L));
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppStart.idle();
        SwapFragment swap = (SwapFragment) root.getChildFragmentManager().findFragmentByTag("f1");

        assertEquals("Watched", swap.binding.walletNameTV.getText().toString());
        assertTrue(swap.binding.addPrivateKeyBtn.isShown());
        // The review button is hidden while the add-key button is shown in its place.
        assertTrue(!swap.binding.reviewBtn.isShown());
    }
}
