/*
 * Robolectric tests of the wallet tab on a 1200dp-high screen configuration, each starting from
 * open(), which stores one selected ETH wallet with a given 24h change, unlocks the dashboard and
 * returns the tab under tag "f0". The tests press the tab's deposit, menu and dialog controls and
 * check the sheets, clipboard, header texts and intents that result. One test points the app's
 * market API at a MockWebServer and waits for the repository to take up the new price before
 * reading the header again.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.WalletDetailsFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The wallet tab's header: the receive sheet, its menu, the 24h change, the notification permission dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class, qualifiers = "h1200dp")
public class WalletTabActionsTest {
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";
    private AppComponent component;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
    }

    /** One selected ETH wallet worth $100 whose coin moved by the given 24h change; the dashboard's wallet tab. */
    private WalletDetailsFragment open(String change) throws Exception {
        // The change is passed as a percentage string; "-5" appears in the header as -5.00%.
        WalletEntity stored = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "seed words", 0, "[]", "0.05", "100", "2000", change, 0L);
        // "f0" is the tag of the dashboard's first page, the wallet tab.
        WalletDetailsFragment tab = (WalletDetailsFragment) AppStart.unlockDashboard(stored).getChildFragmentManager().findFragmentByTag("f0");
        AppStart.idle();
        return tab;
    }

    @Test
    public void depositOpensTheReceiveSheetOfTheActiveWallet() throws Exception {
        WalletDetailsFragment tab = open("0");
        AppStart.click(tab.requireView().findViewById(R.id.depositButton));
        AppStart.idle();

        // The receive sheet is added to the tab's own child manager, so it is looked up there.
        View sheet = ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("DepositBottomSheet")).requireView();
        assertEquals("Main", ((TextView) sheet.findViewById(R.id.walletNameTV)).getText().toString());
        assertEquals(ADDRESS, ((TextView) sheet.findViewById(R.id.walletAddressTV)).getText().toString());
    }

    /** The wallet menu's copy entry puts the active wallet's address on the clipboard. */
    @Test
    public void theWalletMenuCopiesTheAddressOfTheActiveWallet() throws Exception {
        WalletDetailsFragment tab = open("0");
        AppStart.click(tab.requireView().findViewById(R.id.optionsIV));
        // The menu is a popup window, reached through the application's shadow as the latest popup
        // shown.
        AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copyWalletAddressTV));
        AppStart.idle();

        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The "Copied" note closes itself a second later, even when the user has left the app meanwhile. */
    @Test
    public void theCopiedNoteClosesWhileTheAppIsAway() throws Exception {
        WalletDetailsFragment tab = open("0");
        AppStart.click(tab.requireView().findViewById(R.id.optionsIV));
        AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copyWalletAddressTV));
        AppStart.idle();
        AppActivity app = (AppActivity) tab.requireActivity();
        assertNotNull(app.getSupportFragmentManager().findFragmentByTag("CopiedDialog"));

        // The app is away for 1000 ms; when it comes back the note must already be gone.
        AppStart.away(app, 1_000);
        assertNull(app.getSupportFragmentManager().findFragmentByTag("CopiedDialog"));
    }

    @Test
    public void theHeaderShowsTheBalanceChangeOf24Hours() throws Exception {
        TextView diff = open("-5").requireView().findViewById(R.id.valueDiffTV);

        assertEquals(View.VISIBLE, diff.getVisibility());
        // $100 now after -5% was $105.26 24 hours ago.
        assertEquals("-5.00% ($5.26)", diff.getText().toString());
    }

    /** The market's coin price and 24h change, once answered, give the wallet's USD balance and its change. */
    @Test
    public void theMarketsPriceAndChangeReachTheHeader() throws Exception {
        MockWebServer market = new MockWebServer();
        market.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path other than the price endpoint gets 404, so only the price answer
                // reaches the wallet.
                if (!request.getPath().startsWith("/simple/price")) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody("{\"ethereum\":{\"usd\":2500,\"usd_24h_change\":-20}}");
            }
        });
        market.start();
        try {
            // The market URL is set before the dashboard opens, so the app's first price request
            // goes to the server.
            AppStart.useMarketApi(component, market.url("/").toString());
            AppActivity app = (AppActivity) open("0").requireActivity();
            kotlinx.coroutines.flow.StateFlow<? extends java.util.List<com.walletconnect.TotalWalletDto>> wallets = kotlinx.coroutines.BuildersKt.runBlocking(
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> component.walletRepositoryProvider.get().getWallets(k));
            // compareTo is used because BigDecimal.equals also compares scale, so 2500 and 2500.0
            // would not be equal.
            for (int i = 0; i < 40 && wallets.getValue().get(0).getPriceForCoin().compareTo(new java.math.BigDecimal(2500)) != 0; i++) AppStart.idle();
            // The wallet is selected again so that the tab is rebuilt with the new price.
            View header = AppStart.reselect(app, "Main").getChildFragmentManager().findFragmentByTag("f0").requireView();

            // $125.00 matches the stored 0.05 times the answered price of 2500.
            assertEquals("$125.00", ((TextView) header.findViewById(R.id.usdBalanceTV)).getText().toString());
            // $125 now after -20% was $156.25 24 hours ago.
            assertEquals("-20.00% ($31.25)", ((TextView) header.findViewById(R.id.valueDiffTV)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            market.shutdown();
        }
    }

    @Test
    public void withoutThePermissionTheTabAsksOnceAndItsOkayOpensTheNotificationSettings() throws Exception {
        AppActivity app = (AppActivity) open("0").requireActivity();
        InfoDialogFragment dialog = null;
        // Keeps the last InfoDialogFragment found; if there is none, dialog stays null and the
        // click below throws.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) if (f instanceof InfoDialogFragment) dialog = (InfoDialogFragment) f;
        AppStart.click(dialog.requireView().findViewById(R.id.dialogPositive));
        AppStart.idle();

        // Pressing Okay leaves notifications disabled in local storage and sends the user to the
        // system's notification settings for this package instead.
        assertFalse(component.localStorageProvider.get().areNotificationsEnabled());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
