/*
 * Robolectric tests of the Discover tab. setUp serves a fixed discovery JSON from a MockWebServer
 * and uses reflection to swap the component's private dependencyUtilProvider, so the catalogue is
 * fetched from that server. Each test unlocks the dashboard, selects tab 4 through discover(),
 * then reads or taps the dapp list. The catalogue has two supported networks: eth with one DeFi
 * dapp, and venom with two. The list shows one header plus the dapps of the filtered network, so
 * its item count tells which network is shown.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AppComponent;
import com.walletconnect.DependencyUtil;
import com.walletconnect.DiscoverFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.Provider2;
import com.walletconnect.RootFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import java.lang.reflect.Field;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The Discover tab lists the catalogue the CDN serves, for the network chosen in its filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class DiscoverTest {
    /**
     * A new server for each test instance, shut down in tearDown.
     */
    private final MockWebServer cdn = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Layout of the body: discovery.blockchains is keyed by network id, and each category
        // lists dapps tagged with the ids of the networks they run on.
        cdn.enqueue(new MockResponse().setBody("{\"discovery\":{\"blockchains\":{"
                + "\"eth\":{\"name\":\"Ethereum\",\"icon\":\"e.png\",\"supported\":true},"
                + "\"venom\":{\"name\":\"Venom\",\"icon\":\"v.png\",\"supported\":true}},"
                + "\"categories\":[{\"title\":\"DeFi\",\"dapps\":["
                + "{\"name\":\"Swapper\",\"description\":\"d\",\"url\":\"https://swap.example\",\"icon_url\":\"i\",\"blockchains\":[\"eth\"]},"
                + "{\"name\":\"VenomDex\",\"description\":\"d\",\"url\":\"https://dex.example\",\"icon_url\":\"i\",\"blockchains\":[\"venom\"]},"
                + "{\"name\":\"VenomPad\",\"description\":\"d\",\"url\":\"https://pad.example\",\"icon_url\":\"i\",\"blockchains\":[\"venom\"]}]}]}}"));
        String url = cdn.url("/configs/discovery.json").toString();
        // Replaced in setUp, before the test unlocks the dashboard, so Discover's later get()
        // calls reach this server.
        Field catalogue = AppComponent.class.getDeclaredField("dependencyUtilProvider");
        catalogue.setAccessible(true);
        // Each get() builds a new DependencyUtil aimed at the server's discovery path.
        catalogue.set(component, (Provider2<DependencyUtil>) () -> new DependencyUtil(new OkHttpClient(), url));
    }

    @After
    public void tearDown() throws Exception {
        cdn.shutdown();
    }

    @Test
    public void discoverListsTheCatalogueOfTheChosenNetwork() throws Exception {
        DiscoverFragment discover = discover(AppStart.unlockDashboard());
        RecyclerView dapps = discover.requireView().findViewById(R.id.dappsRV);
        // The first supported network (Ethereum): the DeFi header and its one dapp.
        assertEquals(2, dapps.getAdapter().getItemCount());
        // Position 0 is the DeFi header, so the first dapp row is at position 1.
        assertEquals("Swapper", name(dapps, 1));

        // The first entry in optionsRV opens the network filter sheet. In the sheet, position 1 is
        // picked and confirmed with selectBtn.
        AppStart.click(((RecyclerView) discover.requireView().findViewById(R.id.optionsRV)).findViewHolderForAdapterPosition(0).itemView);
        AppStart.idle();
        View sheet = ((DialogFragment) discover.getChildFragmentManager().findFragmentByTag("NetworkFilterBottomSheet")).requireView();
        AppStart.click(((RecyclerView) sheet.findViewById(R.id.networksRV)).findViewHolderForAdapterPosition(1).itemView);
        AppStart.click(sheet.findViewById(R.id.selectBtn));
        AppStart.idle();
        // With venom filtered in: the header plus VenomDex and VenomPad makes 3 items.
        assertEquals(3, dapps.getAdapter().getItemCount());
        assertEquals("VenomDex", name(dapps, 1));
    }

    @Test
    public void tappingADappOpensTheBrowserTab() throws Exception {
        RootFragment root = AppStart.unlockDashboard();
        RecyclerView dapps = discover(root).requireView().findViewById(R.id.dappsRV);
        // Position 1 is the first dapp row, Swapper; tapping it moves the pager to position 3.
        AppStart.click(dapps.findViewHolderForAdapterPosition(1).itemView);
        AppStart.idle();
        assertEquals(3, ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The scan icon asks the scanner app for a QR code, whose address comes back to the recipient screen. */
    @Test
    public void theScanIconStartsTheScanner() throws Exception {
        // Unlocks with this single wallet on eth:mainnet, so the scan flow has a wallet to open
        // the recipient screen for.
        RootFragment root = AppStart.unlockDashboard(new fenbenia.digital.data.entities.WalletEntity("w1", null, "g", null, "eth:mainnet", false,
                "0x00000000000000000000000000000000000000e1", "Main", "abandon ability able", 0, "", "0", "0", "0", "0", 0L));
        AppStart.click(discover(root).requireView().findViewById(R.id.scanIV));
        AppStart.idle();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(root.requireActivity());
        // Takes the intent the scan icon started for a result; its action must be the ZXing
        // scanner's SCAN action.
        android.content.Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        String to = "0x00000000000000000000000000000000000000e2";
        // Delivers a RESULT_OK reply carrying SCAN_RESULT to the activity, as the scanner would,
        // which should open RecipientFragment.
        shadow.receiveResult(scan, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("SCAN_RESULT", to));
        View recipient = AppStart.screen(root.requireActivity(), com.walletconnect.RecipientFragment.class).requireView();
        // Idles after the screen appears, so the scanned address is in addressET before it is
        // read.
        AppStart.idle();
        assertEquals(to, ((TextView) recipient.findViewById(R.id.addressET)).getText().toString());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only rows
     * already on screen can be read.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dappNameTV)).getText().toString();
    }

    /**
     * Selects the fifth tab and finds its page by the pager's "f4" tag. The second idle lets the
     * new page's own work settle before the caller reads its views.
     */
    private static DiscoverFragment discover(RootFragment root) throws InterruptedException {
        ((TabLayout) root.requireView().findViewById(R.id.tabLayout)).getTabAt(4).select();
        AppStart.idle();
        DiscoverFragment discover = (DiscoverFragment) root.getChildFragmentManager().findFragmentByTag("f4");
        AppStart.idle();
        return discover;
    }

}
