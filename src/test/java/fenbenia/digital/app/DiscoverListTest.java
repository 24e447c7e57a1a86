package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppActivityViewModelFactory;
import com.walletconnect.AppComponent;
import com.walletconnect.BrowserScreens;
import com.walletconnect.CloseableCache;
import com.walletconnect.DependencyUtil;
import com.walletconnect.DiscoverFragment;
import com.walletconnect.Provider2;
import com.walletconnect.ViewModelProviderFactory;
import com.walletconnect.WalletViewModel;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import kotlinx.coroutines.flow.SharedFlow;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * J42/J26 on the Discover tab, hosted alone in AppActivity until RootFragment is in (then see DiscoverTest.java.pending):
 * the CDN's catalogue is listed, a dApp tap hands its address to the browser, the scan icon starts the QR scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class DiscoverListTest {
    @Test
    public void listsTheCatalogueOpensADappAndScans() throws Exception {
        AndroidKeyStoreStandIn.install();
        MockWebServer cdn = new MockWebServer();
        cdn.enqueue(new MockResponse().setBody("{\"discovery\":{\"blockchains\":{\"eth\":{\"name\":\"Ethereum\",\"icon\":\"e\",\"supported\":true}},"
                + "\"categories\":[{\"title\":\"DeFi\",\"dapps\":[{\"name\":\"Swapper\",\"description\":\"d\",\"url\":\"https://swap.example\","
                + "\"icon_url\":\"i\",\"blockchains\":[\"eth\"]}]}]}}"));
        AppActivity app = AppStart.launch();
        AppComponent c = ((FenbeniaApp) app.getApplication()).appComponent;
        String url = cdn.url("/configs/discovery.json").toString();
        Field catalogue = AppComponent.class.getDeclaredField("dependencyUtilProvider");
        catalogue.setAccessible(true);
        catalogue.set(c, (Provider2<DependencyUtil>) () -> new DependencyUtil(new OkHttpClient(), url));
        // The activity's WalletViewModel, which the wallet tab (WalletDetailsComponent) makes first in the app.
        BrowserScreens screens = (BrowserScreens) Proxy.newProxyInstance(BrowserScreens.class.getClassLoader(),
                new Class<?>[] {BrowserScreens.class}, (proxy, method, args) -> null);
        new ViewModelProvider(app, new AppActivityViewModelFactory(new ViewModelProviderFactory() {
            @SuppressWarnings("unchecked")
            public <T extends CloseableCache> T create(SavedStateHandle state, Class<T> type) {
                return (T) new WalletViewModel(c.routerProvider.get(), c.walletConnectRepositoryProvider.get(), screens,
                        c.selectedWalletRepositoryProvider.get(), c.browserRepositoryProvider.get(), c.walletRepositoryProvider.get());
            }
        })).get(WalletViewModel.class);

        DiscoverFragment discover = new DiscoverFragment();
        app.getSupportFragmentManager().beginTransaction().replace(R.id.app_navigation_content, discover).commitNow();
        AppStart.idle();
        RecyclerView dapps = discover.requireView().findViewById(R.id.dappsRV);
        assertEquals(2, dapps.getAdapter().getItemCount());
        RecyclerView.ViewHolder swapper = dapps.findViewHolderForAdapterPosition(1);
        assertEquals("Swapper", ((TextView) swapper.itemView.findViewById(R.id.dappNameTV)).getText().toString());

        swapper.itemView.performClick();
        AppStart.idle();
        assertEquals(List.of("https://swap.example"), ((SharedFlow<?>) c.browserRepositoryProvider.get().observeSearchQueries()).getReplayCache());

        discover.requireView().findViewById(R.id.scanIV).performClick();
        AppStart.idle();
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(app).getNextStartedActivity().getAction());
        cdn.shutdown();
    }
}
