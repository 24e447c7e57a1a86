/*
 * Checks that a wallet's private key, and its seed phrase when it has one, appear only after the
 * right PIN. Before each test, a mock backend is started and a session token, the app mnemonic and
 * a PIN are stored. openKeyOf stores a wallet whose key is encoded with the app's string codec,
 * opens the wallet list and picks the key action from its menu. The Settings test reaches the same
 * PIN through the keys list instead. type enters digits on whichever PinFragment is showing, and
 * the assertions read the pages of the PrivateKeyFragment's ViewPager2.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AppComponent;
import com.walletconnect.PinFragment;
import com.walletconnect.PrivateKeyFragment;
import com.walletconnect.WalletsFragment2;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The wallet menu's private key row, or a row of Settings' keys list, asks for the PIN, then shows the wallet's stored key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class PrivateKeyTest {
    /**
     * Button ids indexed by digit, so digit - '0' selects the button for each typed character.
     */
    private static final int[] PAD = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
            R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
    /**
     * The plain text expected on the key page; the wallet stores only its encoded form, so a match
     * means the screen decoded it.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String SEED = "abandon ability able about above absent absorb abstract absurd abuse access accident";
    /**
     * Empty backend from AppStart, started in setUp and shut down after each test.
     */
    private MockWebServer server;
    private AppComponent component;
    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        server = AppStart.emptyBackend(component);
        // With a session token, mnemonic and PIN stored, the PIN screen later accepts 135790.
        component.localStorageProvider.get().saveToken("session-token");
        component.localStorageProvider.get().saveMnemonic(SEED);
        component.localStorageProvider.get().savePin("135790");
    }

    /** Stores the wallet, opens the wallet list and asks its menu for the private key. */
    private void openKeyOf(String mnemonic) throws Exception {
        // The key is encoded with the app's codec, but mnemonic is passed through as given, so
        // callers pass either empty text or an already encoded seed.
        WalletEntity wallet = new WalletEntity("a1", null, "g", component.stringCodecProvider.get().encode(KEY), "ETH", true,
                "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23", "Keyed", mnemonic, 0, "", "", "", "", "", 0L);
        WalletsFragment2 list = AppStart.openWallets(wallet);
        app = (AppActivity) list.requireActivity();
        RecyclerView rows = list.requireView().findViewById(R.id.walletsRV);
        // The wallet row is the list's second child, and its menu icon opens the actions sheet.
        AppStart.click(rows.getChildAt(1).findViewById(R.id.menuIV));
        AppStart.idle();
        // The actions sheet lives in the list fragment's child fragment manager under this tag.
        DialogFragment actions = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("WalletActionsFragment");
        AppStart.click(actions.requireView().findViewById(R.id.privateKeyTV));
        AppStart.idle();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }


    private void type(String digits) throws InterruptedException {
        // Looks up the PinFragment showing at each call, so it works whichever route opened the
        // PIN.
        View pin = AppStart.screen(app, PinFragment.class).requireView();
        for (char digit : digits.toCharArray()) AppStart.click(pin.findViewById(PAD[digit - '0']));
        AppStart.idle();
    }

    @Test
    public void theRightPinShowsTheStoredKey() throws Exception {
        // Empty mnemonic: the key screen has a single page, holding the key itself.
        openKeyOf("");
        type("135790");
        View screen = AppStart.screen(app, PrivateKeyFragment.class).requireView();
        AppStart.idle();
        RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertEquals(KEY, ((TextView) pages.getChildAt(0)).getText().toString());
    }

    @Test
    public void aWalletWithASeedPhraseShowsItAndTheKeyUnderTheirTabs() throws Exception {
        // Encoded seed: the screen has two tabs with the seed phrase first, and the first page
        // shows the decoded seed.
        openKeyOf(component.stringCodecProvider.get().encode(SEED));
        type("135790");
        View screen = AppStart.screen(app, PrivateKeyFragment.class).requireView();
        AppStart.idle();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Seed phrase", tabs.getTabAt(0).getText().toString());
        assertEquals("Private key", tabs.getTabAt(1).getText().toString());
        RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(SEED, ((TextView) pages.getChildAt(0)).getText().toString());
    }

    /** Settings' keys row lists the wallets under their sections; a keyed wallet's row asks for the PIN, then shows its key; a watch-only row opens nothing. */
    @Test
    public void theSettingsKeysListOpensAWalletsKeyBehindThePin() throws Exception {
        WalletEntity keyed = new WalletEntity("a1", null, "g", component.stringCodecProvider.get().encode(KEY), "ETH", true,
                "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23", "Keyed", "", 0, "", "", "", "", "", 0L);
        // Null key: this wallet is the one the list puts under the read-only section.
        WalletEntity watched = new WalletEntity("a2", null, "g", null, "ETH", true,
                "0x3333333333333333333333333333333333333333", "Watched", "", 1, "", "", "", "", "", 0L);
        com.walletconnect.SettingsFragment settings = AppStart.openSettings(keyed, watched);
        app = (AppActivity) settings.requireActivity();
        AppStart.click(settings.requireView().findViewById(R.id.keysField));
        View keys = AppStart.screen(app, com.walletconnect.WalletsFragment.class).requireView();
        AppStart.idle();
        RecyclerView rows = keys.findViewById(R.id.walletsRV);
        // Four rows: each section header followed by its one wallet (Wallets, Keyed, Read-only
        // wallets, Watched).
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Wallets", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Read-only wallets", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("Watched", ((TextView) rows.getChildAt(3).findViewById(R.id.titleTV)).getText().toString());
        // The watch-only row is disabled, so tapping it opens nothing.
        assertEquals(false, rows.getChildAt(3).isEnabled());
        assertEquals("Keyed", ((TextView) rows.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
        // Tapping the keyed row asks for the PIN before any key is shown.
        AppStart.click(rows.getChildAt(1));
        AppStart.idle();
        type("135790");
        View screen = AppStart.screen(app, PrivateKeyFragment.class).requireView();
        AppStart.idle();
        RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(KEY, ((TextView) pages.getChildAt(0)).getText().toString());
    }

    @Test
    public void aWrongPinShowsNothing() throws Exception {
        openKeyOf("");
        type("135791");
        // A wrong code leaves the PinFragment showing.
        AppStart.screen(app, PinFragment.class);
        // There is neither a fragment tagged with the class name nor any PrivateKeyFragment
        // instance, so the key screen never opened.
        assertNull(app.getSupportFragmentManager().findFragmentByTag(PrivateKeyFragment.class.getName()));
        for (androidx.fragment.app.Fragment f : app.getSupportFragmentManager().getFragments()) assertEquals(false, f instanceof PrivateKeyFragment);
    }
}
