package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AddNetworkFragment;
import com.walletconnect.AppComponent;
import com.walletconnect.NetworkNotSupportedFragment;
import com.walletconnect.RootFragment;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Adding a chain, and a switch to an unknown one: a page's wallet_addEthereumChain, posted from the browser tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class AddChainTest {
    private static final String ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    private AppComponent component;
    private AppActivity app;
    private InPageViewModel page;

    /** An ETH wallet only (the backend registers new wallets); the app unlocked on the browser tab, at a page that asks to add a chain. */
    private void post(int id, String chain) throws Exception {
        stubs.keystore.AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        MockWebServer backend = new MockWebServer();
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getMethod().equals("POST") ? "{\"id\":\"bsc\",\"position\":1}" : "{}");
            }
        });
        backend.start();
        AppStart.useBackend(component, backend.url("/").toString());
        RootFragment root = AppStart.unlockDashboard(new WalletEntity("ETH", null, "g",
                component.stringCodecProvider.get().encode("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"),
                NetworkTypeEnum.ETH.getApiName(), true, ADDRESS, "ETH", "", 0, "", "0", "0", "0", "0", 0L));
        app = (AppActivity) root.requireActivity();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        page = root.getInPageViewModel();
        page.setCurrentUrl("https://dapp.example/app");
        page.postMessage("ethereum", "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"method\":\"wallet_addEthereumChain\",\"params\":[" + chain + "]}");
        AppStart.idle();
    }

    /** A known chain the address isn't on: Create adds the wallet there, selects it and answers the page. */
    @Test
    public void createAddsTheWalletOnTheRequestedChain() throws Exception {
        post(5, "{\"chainId\":\"0x38\"}");
        AddNetworkFragment screen = AppStart.screen(app, AddNetworkFragment.class);
        assertTrue(((TextView) screen.requireView().findViewById(R.id.newNetworkNameTV)).getText().toString()
                .contains(NetworkTypeEnum.BSC.getNetworkName()));

        // The new wallet's selection is also notified to the page, before or after the answer: every message sent is kept.
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        page.getUrl().observeForever(sent::add);
        assertEquals("Create", ((TextView) screen.requireView().findViewById(R.id.createBtn)).getText().toString());
        AppStart.click(screen.requireView().findViewById(R.id.createBtn));
        AppStart.screen(app, RootFragment.class);
        TotalWalletDto selected = component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue();
        for (int i = 0; i < 200 && (selected.getNetworkType() != NetworkTypeEnum.BSC
                || sent.stream().noneMatch(message -> message.contains("\"id\":5,"))); i++) {
            AppStart.idle();
            selected = component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue();
        }
        assertEquals(NetworkTypeEnum.BSC, selected.getNetworkType());
        assertEquals(ADDRESS, selected.getWalletAddress());
        // The add is answered null, and the page's next request is answered on the new chain.
        assertTrue(sent.toString(), sent.stream().anyMatch(message -> message.contains("\"id\":5,\"result\":null")));
        page.postMessage("ethereum", "{\"id\":6,\"jsonrpc\":\"2.0\",\"method\":\"net_version\"}");
        for (int i = 0; i < 200 && !page.getUrl().getValue().contains("\"id\":6,"); i++) AppStart.idle();
        assertTrue(page.getUrl().getValue(), page.getUrl().getValue().contains("\"id\":6,\"result\":56"));
    }

    /** A chain the app doesn't know: its details are shown, and Close refuses the request. */
    @Test
    public void unknownChainIsShownAndRefusedOnClose() throws Exception {
        post(6, "{\"chainId\":\"0x7a69\",\"chainName\":\"Local chain\",\"rpcUrls\":[\"http://127.0.0.1:8545\"]}");
        NetworkNotSupportedFragment screen = AppStart.screen(app, NetworkNotSupportedFragment.class);
        AppStart.idle();
        assertEquals("Close", ((TextView) screen.requireView().findViewById(R.id.closeBtn)).getText().toString());
        assertEquals("31337", ((TextView) screen.requireView().findViewById(R.id.chainField).findViewById(R.id.valueTV)).getText().toString());

        AppStart.click(screen.requireView().findViewById(R.id.closeBtn));
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
        String answer = page.getUrl().getValue();
        assertTrue(answer, answer.contains("\"id\":6,") && answer.contains("4001"));
    }
}
