/*
 * Robolectric tests of the dashboard that opens after the PIN unlock. AppStart.unlockDashboard
 * drives the app to RootFragment, and the tests read its TabLayout and ViewPager2. One test checks
 * the default start tab and its wallet page. The other replaces the root screen through the app
 * component's router with a dashboard screen built for "TAB_NFT", then checks that pager position
 * 2 is shown. Pages are looked up by the "f" plus position tags that ViewPager2's
 * FragmentStateAdapter gives its fragments, so each tag index must match the pager position being
 * checked.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.DashboardFragment;
import com.walletconnect.DependencyUtil;
import com.walletconnect.DiscoverFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.Provider2;
import com.walletconnect.RootFragment;
import com.walletconnect.WalletDetailsFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import java.lang.reflect.Field;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import stubs.keystore.AndroidKeyStoreStandIn;

/** Start path step 6: the PIN unlock opens RootFragment with its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class DashboardTest {
    @Test
    public void unlockOpensTheDashboardOnTheWalletTab() throws Exception {
        RootFragment root = AppStart.unlockDashboard();
        TabLayout tabs = root.requireView().findViewById(R.id.tabLayout);
        // Five tabs; DiscoverTest reaches Discover at index 4 and lands on the browser at index 3.
        assertEquals(5, tabs.getTabCount());
        assertEquals(RootFragment.START_TAB_INDEX, ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(root.getChildFragmentManager().findFragmentByTag("f0") instanceof WalletDetailsFragment);
    }

    @Test
    public void nftRouteOpensTheDashboardOnTheNftTab() throws Exception {
        // Installed here because this test calls AppStart.launch directly rather than going
        // through unlockDashboard.
        AndroidKeyStoreStandIn.install();
        AppActivity app = AppStart.launch();
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The "TAB_NFT" argument is expected below to select pager position 2.
        component.routerProvider.get().newRootScreen(component.dashboardScreensProvider.get().dashboard("TAB_NFT"));
        RootFragment root = AppStart.screen(app, RootFragment.class);
        // Idles after the screen is found, so the pager has applied the requested tab before its
        // current item is read.
        AppStart.idle();
        assertEquals(2, ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(root.getChildFragmentManager().findFragmentByTag("f2") instanceof DashboardFragment);
    }

}
