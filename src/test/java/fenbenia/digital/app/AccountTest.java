/*
 * Runs the About screen flows of the real app activity against a MockWebServer backend under
 * Robolectric: terms and privacy opening in the browser, and account deletion answered 204, 401 or
 * 500. setUp stores a session token, mnemonic and PIN, opens settings on one wallet and taps the
 * About row, so each test starts on AboutFragment. The deleteCode field decides how the server
 * answers DELETE and must be set before the delete button is tapped. deleteScreen opens the delete
 * form, and deleteSent reads recorded requests until the DELETE.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.walletconnect.AboutFragment;
import com.walletconnect.AppComponent;
import com.walletconnect.DeleteAccountFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.SettingsFragment;
import fenbenia.digital.R;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.resources.constants.Constants;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowToast;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The legal documents, deleting the account and an ended session logging out, from the settings' About row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class AccountTest {
    /** The backend: the account removal answers with deleteCode, the rest (the version check) is not found. */
    private final MockWebServer server = new MockWebServer();
    /**
     * HTTP status for DELETE requests, set by each delete test before it taps the button.
     */
    private int deleteCode;
    private LocalStorage storage;
    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        // Installed first, before the component's storage is used below.
        AndroidKeyStoreStandIn.install();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only PUT on this path receives the nonce; any other method on it gets 404.
                if (request.getPath().endsWith("/signin/native")) {
                    // The session's renewal: a nonce is given, but the account is not found.
                    return request.getMethod().equals("PUT")
                            ? new MockResponse().setBody("{\"nonce\":\"n-1\",\"session_id\":\"s-1\"}")
                            : new MockResponse().setResponseCode(404);
                }
                // DELETE on any other path answers deleteCode; every other request there gets 404.
                return new MockResponse().setResponseCode(request.getMethod().equals("DELETE") ? deleteCode : 404);
            }
        });
        server.start();
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Points the app's backend at the local server before any screen is opened.
        AppStart.useBackend(component, server.url("/").toString());
        storage = component.localStorageProvider.get();
        // The token must exist so the delete request can carry it and the tests can see whether it
        // is cleared.
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        SettingsFragment settings = AppStart.openSettings(new WalletEntity("w1", null, "g", null, "eth:mainnet", false,
                "0x1111111111111111111111111111111111111111", "Main", "", 0, "", "", "", "", "", 0L));
        app = (AppActivity) settings.requireActivity();
        // After this tap each test begins on the About screen.
        AppStart.click(settings.requireView().findViewById(R.id.aboutField));
    }

    @After
    public void stop() throws Exception {
        // Shutting the server down after each test frees its port for the next one.
        server.shutdown();
    }

    @Test
    public void termsAndPrivacyOpenInTheBrowser() throws Exception {
        AppStart.click(AppStart.screen(app, AboutFragment.class).requireView().findViewById(R.id.termsField));
        AppStart.idle();
        // getNextStartedActivity removes the intent it returns, so the second check sees the
        // privacy intent rather than the terms one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Constants.TERMS_LINK, opened.getDataString());
        AppStart.click(AppStart.screen(app, AboutFragment.class).requireView().findViewById(R.id.privacyField));
        AppStart.idle();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Constants.PRIVACY_LINK, opened.getDataString());
    }

    @Test
    public void deleteIsEnabledByTheExactPhraseAndEndsTheSession() throws Exception {
        deleteCode = 204;
        // The lower-case phrase leaves the button disabled: the match is exact and case-sensitive.
        View screen = deleteScreen();
        ((EditText) screen.findViewById(R.id.deleteET)).setText("delete account");
        assertFalse(screen.findViewById(R.id.deleteBtn).isEnabled());
        ((EditText) screen.findViewById(R.id.deleteET)).setText("Delete Account");
        assertTrue(screen.findViewById(R.id.deleteBtn).isEnabled());
        AppStart.click(screen.findViewById(R.id.deleteBtn));
        RecordedRequest delete = deleteSent();
        assertEquals("/wallet/v0/accounts/current", delete.getPath());
        // The client was made before the session was stored; the request still carries it.
        assertEquals("Bearer session-token", delete.getHeader("Authorization"));
        // Waiting for IntroFragment confirms the app returned to its start screen.
        AppStart.screen(app, IntroFragment.class);
        assertEquals(null, storage.getToken());
        assertEquals(app.getString(R.string.DeleteAccount_Deleted_Text), ShadowToast.getTextOfLatestToast());
        // An empty back stack means Back cannot return to the signed-in screens.
        assertEquals(0, app.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anExpiredSessionWhoseAccountIsGoneLogsOut() throws Exception {
        // A 401 on DELETE leads into the renewal answered above, where the account is not found,
        // and the test expects logout.
        deleteCode = 401;
        View screen = deleteScreen();
        ((EditText) screen.findViewById(R.id.deleteET)).setText("Delete Account");
        AppStart.click(screen.findViewById(R.id.deleteBtn));
        AppStart.screen(app, IntroFragment.class);
        assertEquals(null, storage.getToken());
        assertEquals(0, app.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void refusedDeleteKeepsTheSession() throws Exception {
        deleteCode = 500;
        View screen = deleteScreen();
        ((EditText) screen.findViewById(R.id.deleteET)).setText("Delete Account");
        AppStart.click(screen.findViewById(R.id.deleteBtn));
        // deleteSent waits for the request to reach the server, and the idle lets the app handle
        // the 500 before the token is checked.
        deleteSent();
        AppStart.idle();
        assertEquals("session-token", storage.getToken());
    }

    private RecordedRequest deleteSent() throws InterruptedException {
        RecordedRequest sent;
        // Skips any other request such as the version check; a five-second wait with no request
        // yields null, which ends the loop.
        do sent = server.takeRequest(5, TimeUnit.SECONDS); while (sent != null && !sent.getMethod().equals("DELETE"));
        return sent;
    }

    private View deleteScreen() throws InterruptedException {
        // Opens the delete form from About and waits for DeleteAccountFragment, returning its
        // view.
        AppStart.click(AppStart.screen(app, AboutFragment.class).requireView().findViewById(R.id.deleteAccountButton));
        return AppStart.screen(app, DeleteAccountFragment.class).requireView();
    }

}
