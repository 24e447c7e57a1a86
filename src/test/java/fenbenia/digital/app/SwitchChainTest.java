/*
 * Checks how the browser tab answers a page's wallet_switchEthereumChain request. openBrowser
 * saves wallets with the same address and key on ETH and on BSC, selects the ETH one, unlocks the
 * dashboard on the browser page and sets the page's URL. post sends the JSON-RPC request through
 * the InPageViewModel and returns the latest value of the page's getUrl LiveData, which the tests
 * read as the answer. The tests cover accepting with Change, refusing with Cancel, and a chain
 * with no saved wallet. call runs the app's suspend functions to completion from Java.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AppComponent;
import com.walletconnect.RootFragment;
import com.walletconnect.SwitchNetworkFragment;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A page's wallet_switchEthereumChain, posted from the browser tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SwitchChainTest {
    /**
     * The same address is saved on both networks, and the tests expect the request for 0x38 to
     * match its BSC copy.
     */
    private static final String ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    /**
     * Before it is stored, the key is passed through the app's string codec.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    /**
     * These are set by openBrowser, which every test calls first.
     */
    private AppComponent component;
    private AppActivity app;
    private InPageViewModel page;

    /** The same address on ETH (selected) and BSC; the app unlocked on the browser tab, at a page. */
    private void openBrowser() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.emptyBackend(component);
        for (NetworkTypeEnum network : new NetworkTypeEnum[]{NetworkTypeEnum.ETH, NetworkTypeEnum.BSC}) {
            // The network's name serves as the wallet's id and name, so the two saved entities
            // differ only by network.
            WalletEntity wallet = new WalletEntity(network.name(), null, "g", component.stringCodecProvider.get().encode(KEY), network.getApiName(), true,
                    ADDRESS, network.name(), "", 0, "", "0", "0", "0", "0", 0L);
            call(c -> component.walletRepositoryProvider.get().saveWalletEntity(wallet, c));
        }
        // getWallets returns a StateFlow; its current value is filtered for the ETH wallet, and
        // get throws if none was saved.
        StateFlow<? extends List<TotalWalletDto>> wallets = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        TotalWalletDto eth = wallets.getValue().stream().filter(w -> w.getNetworkType() == NetworkTypeEnum.ETH).findFirst().get();
        call(c -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(eth, c));
        RootFragment root = AppStart.unlockDashboard();
        app = (AppActivity) root.requireActivity();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        page = root.getInPageViewModel();
        // The URL gives the request a site to come from; the Change test later checks that no dApp
        // connection was saved for it.
        page.setCurrentUrl("https://dapp.example/app");
    }

    private String post(int id, String chainId) throws InterruptedException {
        // Builds a JSON-RPC 2.0 request with the given id and a single chainId parameter, posted
        // on the "ethereum" channel; the idle pass lets the page model handle it before its answer
        // is read.
        page.postMessage("ethereum", "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"method\":\"wallet_switchEthereumChain\",\"params\":[{\"chainId\":\"" + chainId + "\"}]}");
        AppStart.idle();
        return page.getUrl().getValue();
    }

    /** The switch screen shows the wallet on BSC; Change selects it and answers the page. */
    @Test
    public void changeSelectsTheWalletOnTheRequestedChain() throws Exception {
        openBrowser();
        post(7, "0x38");
        SwitchNetworkFragment screen = AppStart.screen(app, SwitchNetworkFragment.class);
        AppStart.idle();
        // The switch screen is expected to offer the BSC copy of the selected wallet.
        assertEquals(NetworkTypeEnum.BSC, screen.getStateViewModel().getNewWalletLiveData().getValue().getNetwork());

        // The wallet change is also notified to the page, before or after the answer: every message sent is kept.
        List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // observeForever delivers the LiveData's current value at once and then each later one.
        // Every message is therefore collected, whichever order the answer and the wallet-change
        // notice arrive in.
        page.getUrl().observeForever(sent::add);
        android.widget.Button change = screen.requireView().findViewById(R.id.changeBtn);
        assertEquals("Change", change.getText().toString());
        AppStart.click(change);
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
        // The switch is answered null, as a provider answers it; the site, which never asked to connect, stays unconnected.
        assertTrue(sent.toString(), sent.stream().anyMatch(message -> message.contains("\"id\":7,\"result\":null")));
        // An empty dApp list shows that the switch saved no connection for the page's site.
        assertTrue(((List<?>) call(c -> component.dataBaseProvider.get().getConfigProvider().getAllDApps(c))).isEmpty());
        TotalWalletDto selected = call(c -> component.selectedWalletRepositoryProvider.get().getSelectedWallet(c));
        // Reading the selected wallet back confirms that Change selected the BSC one.
        assertEquals(NetworkTypeEnum.BSC, selected.getNetworkType());
    }

    @Test
    public void cancelRefusesTheSwitch() throws Exception {
        openBrowser();
        post(9, "0x38");
        AppStart.click(AppStart.screen(app, SwitchNetworkFragment.class).requireView().findViewById(R.id.cancelBtn));
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
        String answer = page.getUrl().getValue();
        // The answer must echo request id 9 and carry 4001, the code this test expects for a
        // refusal.
        assertTrue(answer, answer.contains("\"id\":9,") && answer.contains("4001"));
    }

    /** A chain the address has no wallet on gets error 4902 with no screen. */
    @Test
    public void unknownChainIsRefusedWith4902() throws Exception {
        openBrowser();
        // No wallet is saved on 0x89, so the answer is read straight from post without any screen
        // step.
        String answer = post(8, "0x89");
        assertTrue(answer, answer.contains("4902"));
        // RootFragment is still resumed, which shows that no switch screen was opened.
        assertTrue(AppStart.screen(app, RootFragment.class).isResumed());
    }

    /**
     * Runs a suspend call as a block that takes a Continuation and waits for it with runBlocking.
     * The result is cast to T without a check, so a wrong T fails only where the caller uses the
     * value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
