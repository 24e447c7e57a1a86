/*
 * Runs the app against a local MockWebServer whose dispatcher answers the version request with the
 * status a test sets before launch, and answers every other call with an empty JSON object. The
 * version answer is held on a latch until the test counts it down after AppStart.launch returns,
 * so it arrives once a first screen is up. Each test then checks which UI the status leads to and
 * that its button starts a view intent for Constants.STORE_LINK.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.UpdateRequiredFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.resources.constants.Constants;
import java.util.concurrent.CountDownLatch;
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
import stubs.keystore.AndroidKeyStoreStandIn;

/** The version check at start; a deprecated version is made to update, an outdated one is offered it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class AppUpdateTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Read on the server's dispatch thread when the version request arrives, so it is set before
     * launch, which may already send that request.
     */
    private String status;
    /**
     * The path of the last version request; it stays null if the app never asked.
     */
    private String asked;
    /** The version answer waits for the first screen, as a real backend answers after the app has opened it. */
    private final CountDownLatch opened = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any call other than the version check gets an empty object, so the app's other
                // startup calls still get an answer.
                if (!request.getPath().contains("/versions/")) return new MockResponse().setBody("{}");
                asked = request.getPath();
                try {
                    // The wait is capped at five seconds and its result is ignored, so a test that
                    // never counts down still gets an answer rather than hanging the server
                    // thread.
                    opened.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return new MockResponse().setBody("{\"status\":\"" + status + "\"}");
            }
        });
        server.start();
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Points the app's backend at this server before launch, so its first calls already reach
        // it.
        AppStart.useBackend(component, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aDeprecatedVersionOpensTheUpdateScreenWhichOpensTheStore() throws Exception {
        status = "deprecated";
        AppActivity app = AppStart.launch();
        // launch has returned only once some fragment is shown, so releasing the answer here makes
        // it come after the first screen.
        opened.countDown();
        View screen = AppStart.screen(app, UpdateRequiredFragment.class).requireView();
        assertEquals(app.getString(R.string.UpdateRequired_Text), ((TextView) screen.findViewById(R.id.messageTV)).getText().toString());
        assertEquals(app.getString(R.string.UpdateAvailableDialog_Button_Update), ((TextView) screen.findViewById(R.id.openStoreBtn)).getText().toString());
        AppStart.click(screen.findViewById(R.id.openStoreBtn));
        AppStart.idle();
        // Checked after the click, by which time the version request has been made; it must end
        // with the versions route, the app id and the version.
        assertTrue(asked.endsWith("/app/v0/versions/android.fenbenia/1.0.10"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Constants.STORE_LINK, opened.getDataString());
    }

    @Test
    public void anOutdatedVersionOffersTheStoreInADialog() throws Exception {
        status = "outdated";
        AppActivity app = AppStart.launch();
        opened.countDown();
        AppStart.idle();
        // Keeps the last InfoDialogFragment among the activity's fragments; if none is shown,
        // dialog stays null and the click below fails the test.
        InfoDialogFragment dialog = null;
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment) dialog = (InfoDialogFragment) f;
        }
        // The button lives in the dialog's window, so it is looked up from the decor view, not
        // from the fragment's view.
        AppStart.click(dialog.getDialog().getWindow().getDecorView().findViewById(R.id.dialogPositive));
        AppStart.idle();
        assertEquals(Constants.STORE_LINK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
