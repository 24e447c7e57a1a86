/*
 * Robolectric tests of the wallet import screen against a MockWebServer that answers every POST
 * with a wallet id w2 and every other request with an empty object. importScreen() opens the
 * screen from the wallet list's import sheet, submit() types input and presses the button once,
 * and storedWith() reads the repository's current wallets to find one by address. The last test
 * reaches the same screen from the dashboard for a watch-only wallet and expects the key to be
 * added to that wallet.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.walletconnect.AppComponent;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.WalletImportFragment;
import com.walletconnect.WalletsFragment2;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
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
import org.web3j.crypto.Keys;
import stubs.keystore.AndroidKeyStoreStandIn;

/** From the wallet list's import sheet, a private key imports its EVM wallet, an address a watch-only one; other input is rejected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class WalletImportTest {
    /**
     * The key and its address form a pair: the tests expect a wallet imported from KEY to be
     * stored under KEY_ADDRESS.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String KEY_ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    private final MockWebServer server = new MockWebServer();
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any POST gets id w2 at position 1, which is how the app learns the id of the
                // wallet it creates.
                return new MockResponse().setBody(request.getMethod().equals("POST") ? "{\"id\":\"w2\",\"position\":1}" : "{}");
            }
        });
        server.start();
        // The backend is pointed at the server before any screen opens, so the first request
        // already goes there.
        AppStart.useBackend(component, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The backend creates each posted wallet as w2. A stored wallet, the wallet list, its first toolbar icon, then the sheet's import button. */
    private View importScreen() throws Exception {
        WalletsFragment2 list = AppStart.openWallets(new WalletEntity("a1", null, "g", null, "eth:mainnet", false,
                "0x1111111111111111111111111111111111111111", "First", "seed words", 0, "", "", "", "", "", 0L));
        AppActivity app = (AppActivity) list.requireActivity();
        AppStart.click(list.requireView().findViewById(R.id.rightImageView));
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("ImportWalletBottomSheet");
        AppStart.click(sheet.requireView().findViewById(R.id.importWalletBtn));
        View screen = AppStart.screen(app, WalletImportFragment.class).requireView();
        AppStart.idle();
        return screen;
    }

    private static void submit(View screen, String input) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.valueET)).setText(input);
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();
    }

    private TotalWalletDto storedWith(String address) throws InterruptedException {
        // getWallets suspends and returns a StateFlow; getValue() gives its current list at the
        // moment of the call.
        StateFlow<? extends List<TotalWalletDto>> wallets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.walletRepositoryProvider.get().getWallets(continuation));
        // Addresses are compared ignoring case because one test stores a checksum-cased address;
        // the method returns null when no wallet matches.
        return wallets.getValue().stream().filter(w -> w.getWalletAddress().equalsIgnoreCase(address)).findFirst().orElse(null);
    }

    @Test
    public void aPrivateKeyImportsTheWalletOfItsAddress() throws Exception {
        View screen = importScreen();
        // The first press recognises the key and relabels the button; only the second press
        // imports.
        submit(screen, KEY);
        assertEquals("Import wallet", ((Button) screen.findViewById(R.id.submitBtn)).getText().toString());
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();

        TotalWalletDto imported = storedWith(KEY_ADDRESS);
        // The default name joins the first six characters of KEY_ADDRESS, "0x2c75", and its last
        // four, "5c23", with an ellipsis.
        assertEquals("0x2c75…5c23", imported.getName());
        // The key is stored encoded; decoding it with the app's codec must give back KEY.
        assertEquals(KEY, component.stringCodecProvider.get().decode(imported.getPKey()));
    }

    @Test
    public void anAddressIsImportedWatchOnly() throws Exception {
        View screen = importScreen();
        String address = "0x3333333333333333333333333333333333333333";
        submit(screen, address);
        assertEquals("Import read-only wallet", ((Button) screen.findViewById(R.id.submitBtn)).getText().toString());
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();

        TotalWalletDto watched = storedWith(address);
        // A wallet imported from an address is marked as imported and has no key.
        assertTrue(watched.isImported());
        assertNull(watched.getPKey());
    }

    @Test
    public void inputThatIsNeitherKeyNorAddressIsRejected() throws Exception {
        View screen = importScreen();
        submit(screen, "not a key");

        // Invalid input shows the error and hides the label field; nothing is stored.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorTV).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.labelTIL).getVisibility());
        assertNull(storedWith(KEY_ADDRESS));
    }

    /** The wallet tab's import button, shown for a watch-only wallet, opens the screen that takes its key and stores it on that wallet. */
    @Test
    public void theKeyOfAWatchOnlyWalletIsAddedToIt() throws Exception {
        // Stored in checksum case; storedWith still finds it by matching case-insensitively.
        String address = Keys.toChecksumAddress(KEY_ADDRESS);
        // Passes true where the other tests pass false, with no seed words, as a watch-only
        // wallet.
        com.walletconnect.RootFragment root = AppStart.unlockDashboardWith(new WalletEntity("a1", null, "g", null, "eth:mainnet", true, address, "Watched", "", 0, "", "", "", "", "", 0L));
        AppActivity app = (AppActivity) root.requireActivity();
        AppStart.idle();
        AppStart.click(root.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.importWalletBtn));
        View screen = AppStart.screen(app, WalletImportFragment.class).requireView();
        AppStart.idle();
        // The label field is prefilled with the existing wallet's name.
        assertEquals("Watched", ((EditText) screen.findViewById(R.id.labelET)).getText().toString());
        submit(screen, KEY);

        TotalWalletDto wallet = storedWith(address);
        // The key goes onto the existing wallet a1 instead of creating w2 on the backend.
        assertEquals("a1", wallet.getApiId());
        assertEquals(KEY, component.stringCodecProvider.get().decode(wallet.getPKey()));
    }
}
