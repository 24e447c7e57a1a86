/*
 * Tests how the in-page provider carries a JSON-RPC message, posted to InPageViewModel on the
 * "ethereum" channel, back to the page as a script call in the view model's url value. The first
 * test uses the unlocked dashboard's view model, so the app's own repository answers. The second
 * builds the view model over proxy collaborators, so the test fixes the repository's answer. Each
 * test runs AppStart.idle() after posting, so the queued reply is set before it is read.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AppComponent;
import com.walletconnect.BrowserRepository;
import com.walletconnect.BrowserScreens;
import com.walletconnect.InPageMessageBuilder;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.WalletConnectEvent;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The in-page provider (J: page JS -> InPageViewModel.postMessage -> reply through url): the unlocked dashboard's view
 * model answers from the app's BrowserRepository; the refused connection is a given answer, to check how it is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class InPageTest {
    /**
     * Set by the hand-built view model, so the test can search this activity's fragments for the
     * dialog.
     */
    private AppActivity app;

    private InPageViewModel viewModel(WalletConnectEvent answer) throws Exception {
        // The dynamic proxy answers every submitted request with the given event. Both flow
        // getters return a shared flow with no replay and no buffer, so collectors receive
        // nothing. Every other method returns null.
        BrowserRepository repository = (BrowserRepository) Proxy.newProxyInstance(BrowserRepository.class.getClassLoader(),
                new Class<?>[] {BrowserRepository.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "submitInPageRequest" -> answer;
                    case "getEvmFlow", "getVenomFlow" -> SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
                    default -> null;
                });
        return viewModel(repository);
    }

    private InPageViewModel viewModel(BrowserRepository repository) throws Exception {
        // The app is launched and the intro screen awaited before the component's providers are
        // read. Only the repository and the screens come from the test.
        AndroidKeyStoreStandIn.install();
        app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        BrowserScreens screens = (BrowserScreens) Proxy.newProxyInstance(BrowserScreens.class.getClassLoader(),
                new Class<?>[] {BrowserScreens.class}, (proxy, method, args) -> null);
        return new InPageViewModel(c.routerProvider.get(), repository, screens, c.selectedWalletRepositoryProvider.get(),
                c.venomSubscriptionHandlerProvider.get(), c.walletRepositoryProvider.get());
    }

    @Test
    public void theProvidersAnswerReachesThePageAndWalletMethodsNeedAWallet() throws Exception {
        InPageViewModel viewModel = AppStart.unlockDashboard().getInPageViewModel();
        viewModel.postMessage("ethereum", "{\"id\":1,\"jsonrpc\":\"2.0\",\"method\":\"net_version\"}");
        AppStart.idle();
        // The reply is one call that takes the channel name and then the response, which carries
        // request id 1 and result 1.
        assertEquals("__fenbenia_receive(\"ethereum\",{\"id\":1,\"result\":1,\"jsonrpc\":\"2.0\"})", viewModel.getUrl().getValue());
        viewModel.postMessage("ethereum", "{\"id\":2,\"jsonrpc\":\"2.0\",\"method\":\"eth_chainId\"}");
        AppStart.idle();
        // eth_chainId with id 2 gets an error object with code 4100 instead of a result. The whole
        // url value is the failure message.
        assertTrue(viewModel.getUrl().getValue(), viewModel.getUrl().getValue().contains("{\"id\":2,\"error\":{\"code\":4100"));
    }

    @Test
    public void aRefusedConnectionIsAnsweredAndExplained() throws Exception {
        // The refusal is built with id 2, the same id as the request below.
        String error = InPageMessageBuilder.INSTANCE.buildErrorResponseFrom(4001, BigInteger.TWO, "ethereum");
        InPageViewModel viewModel = viewModel(new WalletConnectEvent.ConnectionInfo(error, R.string.walletChangedText,
                R.string.walletChangedToNotReadOnlyText));
        viewModel.postMessage("ethereum", "{\"id\":2,\"method\":\"eth_requestAccounts\"}");
        AppStart.idle();
        assertTrue(viewModel.getUrl().getValue(), viewModel.getUrl().getValue().contains("\"code\":4001,\"message\":\"User Rejected Request\""));
        // The ConnectionInfo answer must also open an InfoDialogFragment in the launched activity.
        assertTrue(app.getSupportFragmentManager().getFragments().stream().anyMatch(InfoDialogFragment.class::isInstance));
    }
}
