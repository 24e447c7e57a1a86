/*
 * Robolectric tests for the token details screen that opens when a row on the wallet tab is
 * tapped. Each test stores one ETH wallet through the repositories, unlocks the dashboard and taps
 * a row. It then drives the details screen, its pager pages, the contracts screen, and the deposit
 * and send buttons. A MockWebServer answers backend and market requests by path, with a price
 * history built from the current time so each chart range has a known number of points. Reflection
 * swaps the chart's series for a proxy that keeps the last setData list in drawn, which the chart
 * checks read.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import com.walletconnect.RecipientFragment;
import com.walletconnect.TokenContractsFragment;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.TokenDetailsFragment2;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.WalletDetailsFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi;
import fenbenia.digital.data.dto.ChartRange;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.mockwebserver.Dispatcher;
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
import stubs.keystore.AndroidKeyStoreStandIn;

/** A token row of the wallet tab opens the token's details with its balances and market data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class, qualifiers = "h1200dp")
public class TokenDetailsTest {
    /**
     * Wallet address stored by open and expected back on the deposit sheet and in the recipient
     * screen's arguments.
     */
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";

    /**
     * Taken from the application in setUp; its providers give the repositories and local storage
     * the tests read and write.
     */
    private AppComponent component;
    /** What the chart was last given to draw. */
    private final List<Object> drawn = new ArrayList<>();
    /**
     * Started in setUp and shut down in tearDown, so each test gets its own server.
     */
    private MockWebServer server;
    /** The backend's answer for the token's contracts; null fails the call. */
    private String contracts = "{\"supported\":[{\"address\":\"0xc1\",\"name\":\"Ethereum\"},{\"address\":\"0xc2\",\"name\":\"BNB Chain\"}],"
            + "\"other\":[{\"address\":\"0xc3\",\"name\":\"Wrapped Ether\"}]}";

    /**
     * Runs before each test: builds the price history from the current time and hands the mock
     * server's URL to the component.
     */
    @Before
    public void setUp() throws Exception {
        // Installs AndroidKeyStoreStandIn before the component is read from the application.
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        long now = System.currentTimeMillis();
        // Two price points: 1800 at 30 hours ago (3,600,000 ms × 30 = 108,000,000 ms) and 2000 one
        // minute ago. The 7-day range holds both points and the 1-day range only the later one,
        // which the drawn counts of 2 and 1 check.
        String prices = "{\"prices\":[[" + (now - 3_600_000L * 30) + ",1800],[" + (now - 60_000) + ",2000]]}";
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Contract details with a markdown description, only a website link and no market
                // fields; the pager page tests rely on each of these.
                if (path.contains("erc20contracts/details/ethereum")) return new MockResponse().setBody("{\"address\":\"\",\"coingecko_id\":\"ethereum\",\"description\":\"**Ether** pays for gas\","
                        + "\"links\":{\"official_website\":\"https://ethereum.example\"}}");
                if (path.contains("coins/ethereum/market_chart")) return new MockResponse().setBody(prices);
                // Reads the contracts field on every request, so a test that sets it to null
                // before opening the screen gets a 500.
                if (path.contains("tokens/contracts")) return contracts == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(contracts);
                // Any other path gets an empty object, so requests the tests do not check still
                // get an answer.
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        String url = server.url("/").toString();
        // One server URL for both the backend and the market API; the dispatcher tells their
        // requests apart only by path.
        AppStart.useBackend(component, url);
        AppStart.useMarketApi(component, url);
    }

    /**
     * Shuts down the per-test server so its port is released.
     */
    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void coinRowOpensDetailsWithBalances() throws Exception {
        View view = open().requireView();

        assertEquals("Ethereum", ((TextView) view.findViewById(R.id.tokenNameTV)).getText().toString());
        assertEquals("Main", ((TextView) view.findViewById(R.id.walletNameTV)).getText().toString());
        // 0.05 ETH is the stored balance; $100.00 and $2 000.0 match the stored "100" and "2000"
        // fields of the wallet entity in open.
        assertEquals("0.05 ETH", ((TextView) view.findViewById(R.id.tokenBalanceTV)).getText().toString());
        assertEquals("$100.00", ((TextView) view.findViewById(R.id.tokenBalanceUsdTV)).getText().toString());
        assertEquals("$2 000.0", ((TextView) view.findViewById(R.id.tokenPriceTV)).getText().toString());
        // Two points drawn: the selected range is 7 days and both price points fall within it.
        assertEquals(2, drawn.size());
    }

    /** The pager's details page shows the contract's description as markdown and a link for each address it has; a link opens in the browser. */
    @Test
    public void detailsPageShowsTheContractsDescriptionAndLinks() throws Exception {
        // "f0" is the tag of the pager's first page, the details page, in the details fragment's
        // child manager.
        View page = open().getChildFragmentManager().findFragmentByTag("f0").requireView();

        assertEquals("Ether pays for gas", ((TextView) page.findViewById(R.id.descriptionTV)).getText().toString());
        // The served links have no forum entry, so its row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.forumTV).getVisibility());
        AppStart.click(page.findViewById(R.id.websiteTV));
        // Robolectric records the started view intent instead of opening a browser; its data is
        // the website link.
        assertEquals("https://ethereum.example", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** A contract without market data leaves its market figures blank: no "null" is shown. */
    @Test
    public void detailsPageWithoutMarketDataShowsNoNull() throws Exception {
        View page = open().getChildFragmentManager().findFragmentByTag("f0").requireView();

        assertEquals("Ether pays for gas", ((TextView) page.findViewById(R.id.descriptionTV)).getText().toString());
        // Each market field is checked in turn; the failure message is the text shown, so a
        // failing field shows its own content.
        for (int id : new int[]{R.id.marketCapTV, R.id.tradingVolumeTV, R.id.circulatingSupplyTV, R.id.athTV, R.id.atlTV}) {
            String shown = ((TextView) page.findViewById(id)).getText().toString();
            assertFalse(shown, shown.contains("null"));
        }
    }

    /** The stored range's button is selected and its change is taken against its first price; choosing another range stores it and redraws the chart with that range's prices. */
    @Test
    public void chosenRangeIsStoredAndTheChartReloads() throws Exception {
        TokenDetailsFragment2 details = open();
        View view = details.requireView();
        // Nothing in open stores a range, so the 7-day button is the one expected selected.
        assertTrue(view.findViewById(R.id.range7dTV).isSelected());
        // The 7-day change traced: first price 1800, last 2000, (2000 − 1800) / 1800 = 0.1111,
        // shown as 11.11.
        assertTrue(((TextView) view.findViewById(R.id.balanceChangeTV)).getText().toString(),
                ((TextView) view.findViewById(R.id.balanceChangeTV)).getText().toString().contains("11.11"));
        AppStart.click(view.findViewById(R.id.range1dTV));
        // Lets the reload started by the click finish before storage and the chart are checked.
        AppStart.idle();

        assertEquals(ChartRange.DAY, component.localStorageProvider.get().getChartRange());
        // One point drawn: only the price from a minute ago falls within the last day.
        assertEquals(1, drawn.size());
        assertTrue(view.findViewById(R.id.range1dTV).isSelected());
        assertFalse(view.findViewById(R.id.range7dTV).isSelected());
    }

    /** A token without a known contract shows its amount only, and no chart. */
    @Test
    public void tokenWithoutContractShowsItsAmountOnly() throws Exception {
        // Decimals "0" keeps the raw balance 5 as the amount; the row to tap is found by the name
        // "Small".
        TokenDetailsFragment2 details = open("[{\"token_address\":\"0xa\",\"name\":\"Small\",\"symbol\":\"SML\",\"decimals\":\"0\","
                + "\"balance\":\"5\",\"coefficientUsd\":1,\"coingeckoId\":\"small\",\"logo\":\"https://logo.example/small.png\"}]", "Small");
        View view = details.requireView();

        assertEquals("5 SML", ((TextView) view.findViewById(R.id.tokenBalanceTV)).getText().toString());
        // No USD text is expected for this token, and the chart stays empty, so nothing was drawn.
        assertEquals("", ((TextView) view.findViewById(R.id.tokenBalanceUsdTV)).getText().toString());
        assertEquals(0, drawn.size());
        // The pager's details page has no contract to show: its error layout instead.
        assertEquals(View.VISIBLE, details.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.errorLayout).getVisibility());
    }

    /** The toolbar's contracts icon lists the token's contracts on the networks that support it; the other tokens open under their title, and a row copies its address. */
    @Test
    public void contractsIconListsTheTokensContracts() throws Exception {
        // openContracts opens the details, taps the toolbar's right icon and waits for the
        // contracts screen.
        RecyclerView rows = openContracts().requireView().findViewById(R.id.contractsRV);
        // The list shows the title row, the two supported contracts, then a toggle row; the other
        // contract is not shown yet.
        assertEquals(List.of("Supported networks", "Ethereum", "BNB Chain", "Show other tokens"), texts(rows));

        // Child 3 is the toggle row; after the click the other contract's row is added below it
        // and the toggle's text changes.
        AppStart.click(rows.getChildAt(3));
        AppStart.idle();
        assertEquals(List.of("Supported networks", "Ethereum", "BNB Chain", "Hide other tokens", "Wrapped Ether"), texts(rows));
        // Child 2 is the second supported contract; its address, "0xc2", is expected in the
        // clipboard.
        AppStart.click(rows.getChildAt(2));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0xc2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The contracts that cannot be loaded show the screen's error text instead of the list. */
    @Test
    public void contractsThatFailToLoadShowTheError() throws Exception {
        // Set before openContracts so the dispatcher answers the contracts request with a 500.
        contracts = null;
        View view = openContracts().requireView();

        assertEquals(View.VISIBLE, view.findViewById(R.id.errorMessageTV).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.contractsRV).getVisibility());
    }

    /** The details screen's deposit button shows the wallet's address to receive on; its send button opens the recipient screen from the wallet. */
    @Test
    public void depositAndSendFromDetails() throws Exception {
        // The deposit sheet is added to the details fragment's child manager under the tag
        // "DepositBottomSheet".
        TokenDetailsFragment2 details = open();
        AppStart.click(details.requireView().findViewById(R.id.depositButton));
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) details.getChildFragmentManager().findFragmentByTag("DepositBottomSheet");
        assertEquals(ADDRESS, ((TextView) sheet.requireView().findViewById(R.id.walletAddressTV)).getText().toString());
        // Dismissed and idled so the sheet is gone before the send button is tapped.
        sheet.dismiss();
        AppStart.idle();

        AppStart.click(details.requireView().findViewById(R.id.sendButton));
        RecipientFragment to = AppStart.screen((AppActivity) details.requireActivity(), RecipientFragment.class);
        // The recipient screen receives the wallet's address and network from the details screen
        // through its arguments.
        assertEquals(ADDRESS, to.requireArguments().getString("FROM_WALLET_ADDRESS"));
        assertEquals("eth:mainnet", to.requireArguments().getString("FROM_WALLET_NETWORK"));
    }

    /**
     * Opens the contracts screen from the details toolbar; the final idle lets its contracts
     * request finish before the test reads the list.
     */
    private TokenContractsFragment openContracts() throws Exception {
        TokenDetailsFragment2 details = open();
        AppStart.click(details.requireView().findViewById(R.id.toolbar).findViewById(R.id.rightImageView));
        TokenContractsFragment screen = AppStart.screen((AppActivity) details.requireActivity(), TokenContractsFragment.class);
        AppStart.idle();
        return screen;
    }

    /**
     * Collects each laid-out row's text: header rows carry titleTV and contract rows nameTV, so
     * the lookup falls back from the first to the second.
     */
    private static List<String> texts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.titleTV);
            if (text == null) text = rows.getChildAt(i).findViewById(R.id.nameTV);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Opens the coin row of a wallet that holds no tokens.
     */
    private TokenDetailsFragment2 open() throws Exception {
        return open("[]", "Ethereum");
    }

    /** Stores one ETH wallet holding the given tokens, unlocks the app and taps the named row on the wallet tab. */
    private TokenDetailsFragment2 open(String tokens, String row) throws Exception {
        // Balance "0.05", with "100" and "2000" as the fields the coin-row test expects as USD
        // value and price.
        WalletEntity stored = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "", 0, tokens, "0.05", "100", "2000", "0", 0L);
        // Each repository call is a suspend function, run to completion through call before the
        // next step uses its result.
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(stored, c));
        StateFlow<? extends List<TotalWalletDto>> wallets = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        // The first wallet of the flow becomes the selected one; only one wallet is stored, so it
        // is the one just saved.
        call(c -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallets.getValue().get(0), c));

        // "f0" is the wallet tab, the first page of the dashboard.
        WalletDetailsFragment tab = (WalletDetailsFragment) AppStart.unlockDashboard().getChildFragmentManager().findFragmentByTag("f0");
        AppStart.idle();
        // Registered before the row is tapped, so the hook is in place when the details view is
        // created; false limits it to fragments of the activity's own manager.
        tab.requireActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (!(f instanceof TokenDetailsFragment2)) return;
                try {
                    // seriesApi is private to TokenDetailsFragment2, so reflection opens it; if
                    // the field is missing, the test fails through the AssertionError below.
                    java.lang.reflect.Field series = TokenDetailsFragment2.class.getDeclaredField("seriesApi");
                    series.setAccessible(true);
                    // The chart's web view never answers under Robolectric: a series that keeps what it is given.
                    series.set(f, Proxy.newProxyInstance(SeriesApi.class.getClassLoader(), new Class<?>[]{SeriesApi.class}, (proxy, method, args) -> {
                        // Every setData call replaces drawn with its list, so drawn holds the last
                        // data given; every other method does nothing and returns null.
                        if (method.getName().equals("setData")) { drawn.clear(); drawn.addAll((List<?>) args[0]); }
                        return null;
                    }));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }, false);
        // Only rows currently laid out are searched, and each whose name matches is clicked.
        RecyclerView rows = tab.requireView().findViewById(R.id.detailsRV);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tokenNameTV);
            // Rows without a tokenNameTV are skipped.
            if (name != null && name.getText().toString().equals(row)) AppStart.click(rows.getChildAt(i));
        }
        // Returns the details fragment shown in the activity after the click, once idling has let
        // it load.
        TokenDetailsFragment2 details = AppStart.screen((AppActivity) tab.requireActivity(), TokenDetailsFragment2.class);
        AppStart.idle();
        return details;
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
