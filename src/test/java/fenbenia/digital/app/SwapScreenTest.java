/*
 * Runs the swap tab under Robolectric with the 1inch API pointed at a local MockWebServer, then
 * checks the quote, the refusal banner and the speed and slippage sheets. openWithPair does the
 * shared setup in a fixed order: it queues a quote and starts the server, replaces the app
 * component's API provider by reflection, selects an ETH wallet, unlocks the dashboard, moves to
 * page 1 and hands back the pay and get tokens. Each test then types or taps and drives the main
 * looper through AppStart.idle, polling wherever the result comes back over HTTP. The server is
 * shut down after every test.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.snackbar.Snackbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.Gson;
import com.walletconnect.AppComponent;
import com.walletconnect.CustomSlippageFragment;
import fenbenia.digital.app.activity.AppActivity;
import com.walletconnect.GasModel;
import com.walletconnect.OneInchApi;
import com.walletconnect.OneInchApiProvider;
import com.walletconnect.OneInchTokenHeaderInterceptor;
import com.walletconnect.Provider2;
import com.walletconnect.RootFragment;
import com.walletconnect.SwapFragment;
import com.walletconnect.SwapSlippageSheet;
import com.walletconnect.TokenModel;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
import org.robolectric.shadows.ShadowLog;

/** On the swap screen of the selected wallet, the tokens picked and the amount typed are quoted by 1inch and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SwapScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop shuts
     * it down afterwards.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a TokenModel from the given address, symbol (passed twice), decimal count and native
     * flag. The other amounts and the flag bits are fixed, so the two tokens differ only where the
     * caller sets them.
     */
    private static TokenModel token(String address, String symbol, int decimals, boolean isNative) {
        return new TokenModel(address, symbol, symbol, "", BigInteger.valueOf(decimals), new BigDecimal("5"), BigDecimal.ONE,
                BigDecimal.ZERO, isNative, 16 | 64);
    }

    /** Unlocks the dashboard with an ETH wallet selected, opens its swap tab and picks ETH to pay and USDC to get. */
    private SwapFragment openWithPair() throws Exception {
        // The quote body served to the first request. In USDC's 6 decimals, a toAmount of 1500000
        // is 1.5, which theQuoteForThePickedPairIsShown expects. MockWebServer serves queued
        // responses in order.
        server.enqueue(new MockResponse().setBody("{\"fromToken\":{\"symbol\":\"ETH\",\"decimals\":18},"
                + "\"toToken\":{\"symbol\":\"USDC\",\"decimals\":6},\"toAmount\":\"1500000\",\"gas\":150000}"));
        server.start();
        stubs.keystore.AndroidKeyStoreStandIn.install();
        AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Builds the API through the app's own provider with its base URL at the server's root, so
        // a path such as /1/quote reaches the server; "k1" is handed to the header interceptor.
        OneInchApi api = new OneInchApiProvider(server.url("/").toString(), Gson::new, HttpLoggingInterceptor::new,
                () -> new OneInchTokenHeaderInterceptor("k1")).get();
        // oneInchApi is a private field of AppComponent, so reflection replaces it with a provider
        // that returns this api; this happens before any screen is opened.
        Field field = AppComponent.class.getDeclaredField("oneInchApi");
        field.setAccessible(true);
        field.set(c, (Provider2<OneInchApi>) () -> api);
        // runBlocking waits for the repository's suspend setter, so the dashboard opens with this
        // ETH wallet already selected.
        TotalWalletDto wallet = new TotalWalletDto("w1", null, NetworkTypeEnum.ETH, "Main", "0xabc", false, "key", 1L, "", "g", 0,
                Collections.emptyList(), BigDecimal.TEN, BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ZERO, true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> c.selectedWalletRepositoryProvider.get().setSelectedWallet(wallet, continuation));

        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppStart.idle();
        // ViewPager2's fragment adapter tags page 1's fragment "f1" in the child fragment manager;
        // the cast fails if that page is not the swap screen.
        SwapFragment swap = (SwapFragment) root.getChildFragmentManager().findFragmentByTag("f1");
        // The gas price comes from the chain's node; here it is given.
        swap.getStateViewModel().setGasFee(new GasModel(BigInteger.valueOf(30), BigInteger.valueOf(21000), BigInteger.ONE));
        // The token screen hands its choice back under these keys.
        swap.setResult(token("0xeee", "ETH", 18, true), "SELECTED_TOKEN_TO_PAY");
        // An idle pass between the two results lets the screen handle the pay token before the get
        // token arrives.
        AppStart.idle();
        swap.setResult(token("0xa0b", "USDC", 6, false), "SELECTED_TOKEN_TO_GET");
        AppStart.idle();
        return swap;
    }

    @Test
    public void theQuoteForThePickedPairIsShown() throws Exception {
        SwapFragment swap = openWithPair();
        // With ETH's 18 decimals, typing 1 should send amount=1000000000000000000 (1 × 10^18), as
        // asserted below.
        swap.binding.payTokenAmountET.setText("1");

        TextView toAmount = swap.binding.getTokenAmountTV;
        // The quote arrives over HTTP, so the looper is idled up to 40 times and the loop stops as
        // soon as the text reads 1.5. If the text never matches, the assertion below fails.
        for (int i = 0; i < 40 && !"1.5".contentEquals(toAmount.getText()); i++) AppStart.idle();
        // takeRequest returns null if no request reached the server within a second.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);

        assertTrue(request.getPath(), request.getPath().startsWith("/1/quote?") && request.getPath().contains("amount=1000000000000000000"));
        assertEquals("1.5", toAmount.getText().toString());
        assertEquals("USDC", swap.binding.getTokenNameTV.getText().toString());
        // The expected rate is 1.5 USDC for 1 ETH, written with five decimals.
        assertEquals("1 ETH = 1.50000 USDC", swap.binding.exchangeRateTV.getText().toString());
    }

    /** A quote that 1inch refuses shows its message in the error banner at the top; tapping it closes it and reports the message. */
    @Test
    public void aRefusedQuoteShowsTheErrorBannerThatReportsWhenTapped() throws Exception {
        SwapFragment swap = openWithPair();
        // Responses are served in queue order, so this refusal follows the quote already queued by
        // openWithPair.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\":\"Bad Request\",\"description\":\"insufficient liquidity\"}"));
        swap.binding.payTokenAmountET.setText("1");
        View content = swap.requireActivity().findViewById(android.R.id.content);
        View banner = null;
        // The banner appears only after the HTTP round trip, so the view tree is searched again
        // after each of up to 40 idle passes.
        for (int i = 0; i < 40 && (banner = snackbar(content)) == null; i++) AppStart.idle();

        assertTrue("the error banner is shown", banner != null);
        assertEquals("insufficient liquidity", ((TextView) banner.findViewById(R.id.bodyTV)).getText().toString());
        // The test taps the banner's root view, then the loop below idles until no SnackbarLayout
        // is left in the tree.
        AppStart.click(banner.findViewById(R.id.rootVG));
        for (int i = 0; i < 40 && snackbar(content) != null; i++) AppStart.idle();

        assertTrue("the banner is closed", snackbar(content) == null);
        // The refusal message must also be among the log lines Robolectric captured under the tag
        // Fenbenia.
        assertTrue(ShadowLog.getLogsForTag("Fenbenia").stream().anyMatch(l -> "insufficient liquidity".equals(l.msg)));
    }

    /**
     * Searches the tree depth first and returns the first Snackbar.SnackbarLayout found. A view
     * that is not a ViewGroup and not a SnackbarLayout ends its branch with null.
     */
    private static View snackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = snackbar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The slippage row opens the slippage sheet, and the preset tapped there is what the row shows. */
    @Test
    public void aSlippagePresetPickedInTheSheetIsShownInItsRow() throws Exception {
        SwapFragment swap = openWithPair();
        // Row 1 of optionsRV is the slippage row; tapping it is expected to add the sheet under
        // the tag SlippageBottomSheet.
        AppStart.click(swap.binding.optionsRV.getChildAt(1));
        AppStart.idle();
        SwapSlippageSheet sheet = (SwapSlippageSheet) swap.getChildFragmentManager().findFragmentByTag("SlippageBottomSheet");
        List<String> labels = new ArrayList<>();
        // The labels are read in the sheet's order, so a reordered or relabelled preset fails the
        // list comparison.
        for (int id : new int[] {R.id.oneTenthPercentTV, R.id.halfPercentTV, R.id.onePercentTV, R.id.twoPercentsTV, R.id.customTV}) {
            labels.add(((TextView) sheet.requireView().findViewById(id)).getText().toString());
        }
        assertEquals(List.of("0.1%", "0.5%", "1%", "2%", "Custom"), labels);
        AppStart.click(sheet.requireView().findViewById(R.id.onePercentTV));
        AppStart.idle();

        TextView row = swap.binding.optionsRV.getChildAt(1).findViewById(R.id.nameTV);
        assertEquals("1%", row.getText().toString());
    }

    /** The speed row opens the speed sheet; the speed tapped there is the row's and is marked in the sheet. */
    @Test
    public void aSpeedPickedInTheSheetIsShownInItsRow() throws Exception {
        SwapFragment swap = openWithPair();
        // Row 0 of optionsRV is the speed row.
        AppStart.click(swap.binding.optionsRV.getChildAt(0));
        AppStart.idle();
        View sheet = ((Fragment) swap.getChildFragmentManager().findFragmentByTag("TransactionSpeedBottomSheet")).requireView();
        AppStart.click(sheet.findViewById(R.id.highTV));
        AppStart.idle();

        assertEquals("HIGH", ((TextView) swap.binding.optionsRV.getChildAt(0).findViewById(R.id.nameTV)).getText().toString());
        // isShown is true only when the view and all its ancestors are visible, so these two
        // checks tell which indicator the sheet marks.
        assertTrue(sheet.findViewById(R.id.highSelectedIndicator).isShown());
        assertTrue(!sheet.findViewById(R.id.mediumSelectedIndicator).isShown());
    }

    /** The sheet's custom row opens the custom slippage screen; the value typed there and saved is the row's. */
    @Test
    public void aCustomSlippageSavedIsShownInItsRow() throws Exception {
        SwapFragment swap = openWithPair();
        AppActivity app = (AppActivity) swap.requireActivity();
        AppStart.click(swap.binding.optionsRV.getChildAt(1));
        AppStart.idle();
        SwapSlippageSheet sheet = (SwapSlippageSheet) swap.getChildFragmentManager().findFragmentByTag("SlippageBottomSheet");
        AppStart.click(sheet.requireView().findViewById(R.id.customTV));
        // The custom row leads away from the sheet to a separate screen of the activity, so the
        // screen is looked up through the activity rather than the swap fragment's child manager.
        View custom = AppStart.screen(app, CustomSlippageFragment.class).requireView();
        ((EditText) custom.findViewById(R.id.customSlippageET)).setText("3");
        // rightTextLink saves the typed value; the root screen is fetched again before the row is
        // read.
        AppStart.click(custom.findViewById(R.id.rightTextLink));
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();

        TextView row = swap.binding.optionsRV.getChildAt(1).findViewById(R.id.nameTV);
        assertEquals("3%", row.getText().toString());
    }
}
