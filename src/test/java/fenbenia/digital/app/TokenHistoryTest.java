/*
 * Robolectric tests for the history page of the token details pager, which opens when a row on the
 * wallet tab is tapped. A MockWebServer serves the coin history and token transfers of two
 * wallets, matched by the prefix of the request path. One wallet's history comes as single pages;
 * the other's comes as two pages linked by a cursor. Each test unlocks the dashboard with a stored
 * wallet, then calls history, which taps the row and selects the pager's second page, and checks
 * the item count and rows. The Venom test sends a transfer through the chain before it reads the
 * history.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.RootFragment;
import com.walletconnect.TransactionRepository;
import com.walletconnect.TokenDetailsFragment2;
import com.walletconnect.WalletDetailsFragment;
import com.google.android.material.tabs.TabLayout;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.data.dto.wallet.GasDto;
import fenbenia.digital.data.entities.WalletEntity;
import java.math.BigInteger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.web3j.crypto.MnemonicUtils;
import fenbenia.digital.domain.NetworkTypeEnum;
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

/** A token's history page lists the wallet's transactions under their month; a row's menu opens one in the explorer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class, qualifiers = "h1200dp")
public class TokenHistoryTest {
    /**
     * The wallet whose coin history holds one received and one sent transaction, and whose token
     * 0xa has one transfer.
     */
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e2";
    /** A wallet whose history comes in two pages. */
    private static final String PAGED = "0x00000000000000000000000000000000000000e3";

    /**
     * Taken from the application in setUp; the Venom test uses it for the transaction repository.
     */
    private AppComponent component;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Installed before the component is read from the application.
        stubs.keystore.AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // One page with no cursor: a transaction sent to ADDRESS in one month and one sent from
        // ADDRESS in a later month, worth 2 and 1 whole ETH in wei.
        String page = "{\"cursor\":null,\"result\":["
                + "{\"hash\":\"0xfeb\",\"from_address\":\"0x00000000000000000000000000000000000000f1\",\"to_address\":\"" + ADDRESS + "\","
                + "\"value\":\"2000000000000000000\",\"block_timestamp\":\"2026-02-14T12:00:00Z\"},"
                + "{\"hash\":\"0xmar\",\"from_address\":\"" + ADDRESS + "\",\"to_address\":\"0x00000000000000000000000000000000000000f1\","
                + "\"value\":\"1000000000000000000\",\"block_timestamp\":\"2026-03-14T12:00:00Z\"}]}";
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The coin history request for ADDRESS: the path is the address followed directly
                // by its query.
                if (request.getPath().startsWith("/" + ADDRESS + "?")) return new MockResponse().setBody(page);
                // Token transfers are answered only for chain eth and contract 0xa, the contract
                // of the stored token.
                if (request.getPath().startsWith("/" + ADDRESS + "/erc20/transfers?chain=eth&contract_addresses=0xa&")) return new MockResponse().setBody(
                        "{\"result\":[{\"transaction_hash\":\"0xtok\",\"address\":\"0xa\",\"from_address\":\"0xf1\",\"to_address\":\"" + ADDRESS + "\","
                        + "\"value\":\"1500000\",\"block_timestamp\":\"2026-03-14T12:00:00Z\"}]}");
                // PAGED's token transfers: the first request gets one transfer and cursor t2; the
                // request carrying cursor=t2 gets one more transfer and no cursor, which ends the
                // paging.
                if (request.getPath().startsWith("/" + PAGED + "/erc20/transfers?")) return new MockResponse().setBody(request.getPath().contains("cursor=t2")
                        ? "{\"result\":[{\"transaction_hash\":\"0xold\",\"address\":\"0xa\",\"from_address\":\"0xf1\",\"value\":\"1\",\"block_timestamp\":\"2026-01-14T12:00:00Z\"}]}"
                        : "{\"cursor\":\"t2\",\"result\":[{\"transaction_hash\":\"0xnew\",\"address\":\"0xa\",\"from_address\":\"0xf1\",\"value\":\"1\",\"block_timestamp\":\"2026-01-20T12:00:00Z\"}]}");
                // PAGED's coin history pages the same way with cursor p2. Both pages fall in the
                // same month, so the second page adds a row but no new header.
                if (request.getPath().startsWith("/" + PAGED + "?")) return new MockResponse().setBody(request.getPath().contains("cursor=p2")
                        ? "{\"result\":[{\"hash\":\"0xold\",\"from_address\":\"0xf1\",\"value\":\"1\",\"block_timestamp\":\"2026-01-14T12:00:00Z\"}]}"
                        : "{\"cursor\":\"p2\",\"result\":[{\"hash\":\"0xnew\",\"from_address\":\"0xf1\",\"value\":\"1\",\"block_timestamp\":\"2026-01-20T12:00:00Z\"}]}");
                // Other paths get an empty object.
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // One server URL for the backend and the market API; their requests are told apart only by
        // path.
        AppStart.useBackend(component, server.url("/").toString());
        AppStart.useMarketApi(component, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void transactionsShowUnderTheirMonthAndOpenInTheExplorer() throws Exception {
        // The stored wallet has no tokens, and the test taps its "Ethereum" row.
        RecyclerView rows = history("Ethereum", AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "", 0, "[]", "3", "6000", "2000", "0", 0L)));
        AppActivity app = (AppActivity) rows.getContext();
        // Four items: a month header and a row for each of the two transactions, the later month
        // first.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("March 2026", ((TextView) rows.getChildAt(0).findViewById(R.id.dateTV)).getText().toString());
        // The transaction sent from ADDRESS is the later one, so it comes first; the received one
        // sits under the earlier month.
        assertEquals("Sent", ((TextView) rows.getChildAt(1).findViewById(R.id.statusTV)).getText().toString());
        assertEquals("February 2026", ((TextView) rows.getChildAt(2).findViewById(R.id.dateTV)).getText().toString());
        assertEquals("Received", ((TextView) rows.getChildAt(3).findViewById(R.id.statusTV)).getText().toString());

        // A long press on the sent row opens its popup menu, which Robolectric keeps as the latest
        // popup window.
        rows.getChildAt(1).performLongClick();
        AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.openInEtherscanTV));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The explorer link is the network's scan URL followed by the hash of the pressed
        // transaction.
        assertEquals(NetworkTypeEnum.ETH.getScanUrl(false) + "0xmar", opened.getDataString());
    }

    /** A token's page lists the wallet's transfers of that token, in the token's units. */
    @Test
    public void aTokensTransfersShowInItsUnits() throws Exception {
        // The stored token has contract 0xa and 6 decimals, matching the transfers path the
        // dispatcher answers.
        RecyclerView rows = history("Small", AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS, "Main", "", 0,
                "[{\"token_address\":\"0xa\",\"name\":\"Small\",\"symbol\":\"SML\",\"decimals\":\"6\",\"balance\":\"5\",\"coefficientUsd\":1,\"coingeckoId\":\"small\",\"logo\":\"https://logo.example/sml.png\"}]", "3", "6000", "2000", "0", 0L)));

        // Two items: the month header and the one transfer.
        assertEquals(2, rows.getAdapter().getItemCount());
        // 1500000 raw units with 6 decimals is 1.5; the plus sign marks a transfer to the wallet.
        assertEquals("+ 1.5 SML", ((TextView) rows.getChildAt(1).findViewById(R.id.tokenAmountTV)).getText().toString());
        // For a received transfer the row shows the sender.
        assertEquals("0xf1", ((TextView) rows.getChildAt(1).findViewById(R.id.addressTV)).getText().toString());
    }

    /** Reaching the end of the list loads the page after the returned cursor and adds it under the same month. */
    @Test
    public void theNextPageFollowsTheCursor() throws Exception {
        RecyclerView rows = history("Ethereum", AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, PAGED,
                "Main", "", 0, "[]", "3", "6000", "2000", "0", 0L)));
        // The extra idle lets the second page load and be added; that page is requested when the
        // end of the list is reached.
        AppStart.idle();

        // Three items: one month header and one row from each page.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("January 2026", ((TextView) rows.getChildAt(0).findViewById(R.id.dateTV)).getText().toString());
    }

    /** A token's page follows its cursor too. */
    @Test
    public void aTokensNextPageFollowsTheCursor() throws Exception {
        RecyclerView rows = history("Small", AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, PAGED, "Main", "", 0,
                "[{\"token_address\":\"0xa\",\"name\":\"Small\",\"symbol\":\"SML\",\"decimals\":\"6\",\"balance\":\"5\",\"coefficientUsd\":1,\"coingeckoId\":\"small\",\"logo\":\"https://logo.example/sml.png\"}]", "3", "6000", "2000", "0", 0L)));
        // As above, the token page requests the page after cursor t2.
        AppStart.idle();

        // The header plus one transfer from each page.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /** Venom: a coin transfer sent through the chain (nekoton stand-in) shows in the recipient's history. */
    @Test
    public void aVenomTransferShowsInTheRecipientsHistory() throws Exception {
        // Starts Venom before accounts are derived or transactions sent.
        Venom.INSTANCE.start();
        String phrase = MnemonicUtils.generateMnemonic("token history wallet".getBytes()); // its own accounts on the shared stand-in chain
        // Two accounts come from the phrase: the first sends and the second receives and is opened
        // on the dashboard.
        String[] addresses = AppStart.venomAccounts(phrase);
        // The dashboard wallet is the recipient, so the history read later is the receiving side.
        RootFragment root = AppStart.unlockDashboard(
                new WalletEntity("v2", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, addresses[1], "Other", phrase, 1, "", "", "", "", "", 0L));
        TransactionRepository transactions = component.transactionRepositoryProvider.get();
        // The same value fills both BigInteger parameters of estimateGas and send.
        BigInteger one = BigInteger.valueOf(1_000_000_000L);
        // Gas is estimated first because send takes the returned GasDto.
        GasDto gas = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> transactions.estimateGas(NetworkTypeEnum.VENOM, "", one, one, true, addresses[0], addresses[1], k));
        // Blocks until send returns, so the history is read only after the transfer.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> transactions.send(addresses[0], addresses[1], NetworkTypeEnum.VENOM, one, one, gas, true, "", k));

        RecyclerView rows = history("Venom", root);
        // Two items: the month header and the received transfer.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Received", ((TextView) rows.getChildAt(1).findViewById(R.id.statusTV)).getText().toString());
        // The row shows the sender, the first account.
        assertEquals(addresses[0], ((TextView) rows.getChildAt(1).findViewById(R.id.addressTV)).getText().toString());
    }

    /** Taps the named row of the wallet tab, as TokenDetailsTest does, and selects the history page of the token details' pager. */
    private static RecyclerView history(String row, RootFragment root) throws InterruptedException {
        // "f0" is the wallet tab in the dashboard's child manager; the idle lets its rows bind
        // before they are searched.
        WalletDetailsFragment tab = (WalletDetailsFragment) root.getChildFragmentManager().findFragmentByTag("f0");
        AppStart.idle();
        RecyclerView tokens = tab.requireView().findViewById(R.id.detailsRV);
        for (int i = 0; i < tokens.getChildCount(); i++) {
            TextView name = tokens.getChildAt(i).findViewById(R.id.tokenNameTV);
            if (name != null && name.getText().toString().equals(row)) {
                AppStart.click(tokens.getChildAt(i));
                // Stops at the first matching row, so only one details screen is opened.
                break;
            }
        }
        TokenDetailsFragment2 details = AppStart.screen((AppActivity) tab.requireActivity(), TokenDetailsFragment2.class);
        AppStart.idle();
        // Tab 1 of the details TabLayout is the history page; the click and idle let its list
        // load.
        AppStart.click(((TabLayout) details.requireView().findViewById(R.id.detailsTL)).getTabAt(1).view);
        AppStart.idle();
        // The history page is the pager's second fragment, tag "f1", in the details fragment's
        // child manager.
        return details.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.transactionsRV);
    }
}
