/*
 * Covers adding a custom ERC-20 token to a stored ETH wallet against a MockWebServer that
 * AppStart.useMarketApi points the app at. The walletTokens field decides what that server says
 * about the wallet's own tokens, so a test can make it return a list or fail the call. Tests reach
 * the add-token screen through the wallet tab's header row, then check the result on screen, in
 * the token repository and in the stored wallet entity. The call helper runs those repositories'
 * suspend functions blocking.
 */
package fenbenia.digital.app;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AddCustomTokenConfirmationFragment;
import com.walletconnect.AddCustomTokenFragment;
import com.walletconnect.AppComponent;
import com.walletconnect.HeaderViewHolder;
import com.walletconnect.RootFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.wallet.TokenMetadataDto;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.keystore.AndroidKeyStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet tab's "add token" row, a contract address, its metadata from the token API, then confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class, qualifiers = "h1200dp")
public class CustomTokenTest {
    /**
     * The wallet's address; wallet-token requests are recognised by it as the first path segment.
     */
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";
    /**
     * The custom token's contract address, the only one the metadata answer ever describes.
     */
    private static final String TOKEN = "0x00000000000000000000000000000000000000c7";
    private final MockWebServer server = new MockWebServer();
    private AppComponent component;
    private AppActivity app;
    /** The token API's answer for the wallet's tokens; null fails the call. */
    private volatile String walletTokens;

    @Before
    public void setUp() throws Exception {
        // The checks run in order: wallet tokens first, then anything that is not metadata fails,
        // then metadata.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Wallet-token requests are answered with walletTokens only when the field is set.
                if (walletTokens != null && request.getPath().startsWith("/" + ADDRESS + "/erc20")) return new MockResponse().setBody(walletTokens);
                // Every other path apart from metadata gets 500, wallet-token requests included
                // while walletTokens is null.
                if (!request.getPath().startsWith("/erc20/metadata")) return new MockResponse().setResponseCode(500);
                // Every metadata request gets the same single token (TOKEN, symbol TKN, decimals
                // 2), whatever it asked about.
                return new MockResponse().setBody("[{\"address\":\"" + TOKEN + "\",\"name\":\"Test Token\",\"symbol\":\"TKN\",\"decimals\":\"2\"}]");
            }
        });
        server.start();
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Sends the app's market API requests to the mock server's base URL.
        AppStart.useMarketApi(component, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        // Runs after each test so the next one can start its own server.
        server.shutdown();
    }

    @Test
    public void addsTheTokenAfterConfirmation() throws Exception {
        // "[]" means the wallet holds no tokens, so TOKEN counts as new.
        AddCustomTokenFragment screen = openAddToken("[]");
        enterAddress(screen);
        // The confirmation screen fills in from the metadata answer, so the symbol shown comes
        // from the server.
        AddCustomTokenConfirmationFragment confirm = AppStart.screen(app, AddCustomTokenConfirmationFragment.class);
        AppStart.idle();
        assertEquals("TKN", ((TextView) confirm.requireView().findViewById(R.id.symbolTV)).getText().toString());

        AppStart.click(confirm.requireView().findViewById(R.id.buttonAddToken));
        // Confirm returns to the dashboard; waiting for it ensures the add has finished before the
        // repositories are read.
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
        // Custom tokens are read back by wallet address and network.
        List<TokenMetadataDto> custom = call(c -> component.tokenRepositoryProvider.get().getCustomTokens(ADDRESS, NetworkTypeEnum.ETH, c));
        assertEquals(TOKEN, custom.get(0).getTokenAddress());
        // Kept with the wallet for the next start, and listed on the wallet tab.
        List<WalletEntity> saved = call(c -> component.walletRepositoryProvider.get().getWalletEntities(c));
        // getTokens is the wallet entity's stored token text; TOKEN must appear in it, and the
        // text is the failure message.
        assertTrue(saved.get(0).getTokens(), saved.get(0).getTokens().contains(TOKEN));
        assertTrue(tabTokens().contains("Test Token"));
    }

    /** A custom token stored earlier (a page's or a previous start's) is merged into the wallet's tokens when they are refreshed. */
    @Test
    public void aStoredCustomTokenIsListedAfterTheTokensAreRefreshed() throws Exception {
        // An empty list lets the wallet's token call succeed, so the only token that can be listed
        // is the stored custom one.
        walletTokens = "[]";
        // Saved before the dashboard starts, as a custom token would be from an earlier run.
        call(c -> component.tokenRepositoryProvider.get().saveCustomToken(ADDRESS, NetworkTypeEnum.ETH,
                new TokenMetadataDto(TOKEN, "Test Token", "TKN", "2", null), c));
        app = (AppActivity) AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "", 0, "[]", "0.05", "100", "2000", "0", 0L)).requireActivity();
        AppStart.idle();

        assertTrue(tabTokens().contains("Test Token"));
    }

    /** The wallet tab's token names, after the user makes the wallet the active one again. */
    private List<String> tabTokens() throws InterruptedException {
        // Reselecting "Main" makes it the active wallet again, which refreshes its tokens before
        // the wallet tab's list is read.
        RecyclerView rows = AppStart.reselect(app, "Main").getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.detailsRV);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tokenNameTV);
            // Only laid-out rows are children, and rows without a token name field, such as the
            // header, are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** A token the wallet already holds is refused on the address screen, with a toast, and nothing opens. */
    @Test
    public void aTokenTheWalletHoldsIsADuplicate() throws Exception {
        // The wallet's stored tokens already include TOKEN, so entering it must count as a
        // duplicate.
        AddCustomTokenFragment screen = openAddToken("[{\"token_address\":\"" + TOKEN + "\",\"name\":\"Test Token\",\"symbol\":\"TKN\","
                + "\"decimals\":\"2\",\"balance\":\"5\",\"coefficientUsd\":1,\"coingeckoId\":\"tkn\",\"logo\":\"https://logo.example/tkn.png\"}]");
        enterAddress(screen);
        assertEquals(app.getString(R.string.AddTokenView_TokenDuplicationError), ShadowToast.getTextOfLatestToast());
        // The same add-token instance is still the screen shown, so no confirmation opened.
        assertEquals(screen, AppStart.screen(app, AddCustomTokenFragment.class));
    }

    /** One stored ETH wallet holding the given tokens, selected; the dashboard's wallet tab; a click on its "add token" row. */
    private AddCustomTokenFragment openAddToken(String tokens) throws Exception {
        // The tokens JSON goes into the stored entity; this is how the wallet "already holds"
        // tokens in the duplicate test.
        WalletEntity stored = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "", 0, tokens, "0.05", "100", "2000", "0", 0L);
        RootFragment root = AppStart.unlockDashboard(stored);
        app = (AppActivity) root.requireActivity();
        AppStart.idle();
        RecyclerView rows = root.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.detailsRV);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Clicks every header among the laid-out rows; the add-token row is bound to a
            // HeaderViewHolder.
            if (rows.getChildViewHolder(rows.getChildAt(i)) instanceof HeaderViewHolder) AppStart.click(rows.getChildAt(i));
        }
        AppStart.idle();
        return AppStart.screen(app, AddCustomTokenFragment.class);
    }

    private void enterAddress(AddCustomTokenFragment screen) throws InterruptedException {
        ((EditText) screen.requireView().findViewById(R.id.tokenAddressET)).setText(" " + TOKEN + " ");
        AppStart.click(screen.requireView().findViewById(R.id.buttonContinue));
        AppStart.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        // Passes runBlocking's continuation on as the suspend function's last argument, so a
        // repository call written in Kotlin can be made from Java; the result is cast to the
        // caller's type.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
