/*
 * Drives the create-wallet flow from the intro screen to the phrase screen, keeps its twelve
 * words, then fills the check screen, where only some fields are enabled for input. A local server
 * answers any PUT with a canned nonce and session id, and answers any other call by echoing back
 * the wallets it was sent with ids and positions added, along with an access token. One test
 * enters the asked words correctly and expects PIN creation, the phrase stored as the mnemonic,
 * and one wallet per selected network at the address the app's generator gives for index 0. The
 * other enters wrong words and expects a retry dialog that leaves the asked fields blank again.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import android.widget.TextView;
import com.walletconnect.AppComponent;
import com.walletconnect.CreatingWalletFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.MnemonicFragment;
import com.walletconnect.MnemonicIntroFragment;
import com.walletconnect.PinFragment;
import com.walletconnect.PinState;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The new phrase is backed up by hand; three of its words asked back, right, lead to PIN creation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class BackupPhraseTest {
    /**
     * The check screen's twelve input fields in phrase order, so FIELDS[i] is where words[i]
     * belongs.
     */
    private static final int[] FIELDS = {R.id.seed1ET, R.id.secondWord, R.id.ThirdWord, R.id.FourthWord, R.id.FifthWord,
            R.id.SixthWord, R.id.SeventhWord, R.id.EighthWord, R.id.NinethWord, R.id.TenthWord, R.id.EleventhWord, R.id.TwelthWord};
    /**
     * The phrase screen's twelve word views in the same order, read to fill words.
     */
    private static final int[] SHOWN = {R.id.seed1ET, R.id.seed2ET, R.id.seed3ET, R.id.seed4ET, R.id.seed5ET, R.id.seed6ET,
            R.id.seed7ET, R.id.seed8ET, R.id.seed9ET, R.id.seed10ET, R.id.seed11ET, R.id.seed12ET};

    /** The backend: the sign-up nonce, then the subscribed wallets as they were sent. */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void backend() throws Exception {
        AndroidKeyStoreStandIn.install();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // A PUT is taken as the sign-up request whatever its path.
                    if (request.getMethod().equals("PUT")) {
                        return new MockResponse().setBody("{\"nonce\":\"n1\",\"session_id\":\"s1\"}");
                    }
                    // Any other request must carry a JSON body with a wallets array; a missing
                    // body or array throws and ends in a 500.
                    JSONObject sent = new JSONObject(request.getBody().readUtf8());
                    org.json.JSONArray wallets = sent.getJSONArray("wallets");
                    // Adds ids and positions by order: two wallets sent come back as id w0 at
                    // position 0 and id w1 at position 1.
                    for (int i = 0; i < wallets.length(); i++) wallets.getJSONObject(i).put("id", "w" + i).put("position", i);
                    return new MockResponse().setBody(new JSONObject().put("access_token", "t1")
                            .put("wallets", wallets).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Set before launch, so the sign-up and wallet calls of the flow reach this server.
        AppStart.useBackend(component, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }


    @Test
    public void theWordsAskedBackRightOpenPinCreation() throws Exception {
        AppActivity app = AppStart.launch();
        String[] words = new String[12];
        MnemonicFragment check = openCheck(app, words);
        int asked = 0;
        for (int i = 0; i < 12; i++) {
            EditText field = check.requireView().findViewById(FIELDS[i]);
            // Fields left disabled show words the user is not asked for, so only the enabled ones
            // are filled and counted.
            if (!field.isEnabled()) continue;
            assertEquals("", field.getText().toString());
            field.setText(words[i]);
            asked++;
        }
        assertEquals(3, asked);
        // The first click submits the words; after idling, the first field is expected to be
        // disabled, and a second click on the same button moves on.
        AppStart.click(check.requireView().findViewById(R.id.continueBtn));
        AppStart.idle();
        assertFalse(check.requireView().findViewById(FIELDS[0]).isEnabled());
        AppStart.click(check.requireView().findViewById(R.id.continueBtn));

        assertEquals(PinState.CREATE, AppStart.screen(app, PinFragment.class).getPinState());
        // The phrase stays the session's mnemonic, and a wallet of it is saved for each selected network.
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The mnemonic is stored as the twelve words joined by single spaces, which is also the
        // form handed to the generator below.
        assertEquals(String.join(" ", words), component.localStorageProvider.get().getMnemonic());
        java.util.List<fenbenia.digital.data.entities.WalletEntity> saved = kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> component.walletRepositoryProvider.get().getWalletEntities(k));
        java.util.Set<String> expected = new java.util.HashSet<>();
        // Each network name in the check screen's arguments is mapped to its type and generated at
        // index 0, giving entries of the form "network address".
        for (String network : check.requireArguments().getStringArrayList("SELECTED_NETWORKS_LIST")) {
            fenbenia.digital.domain.NetworkTypeEnum type = fenbenia.digital.domain.NetworkTypeEnum.Companion.findByApiName(network);
            expected.add(network + " " + ((kotlin.Pair<String, String>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> component.walletGeneratorProvider.get().generateWallet(0, String.join(" ", words), type, k))).getSecond());
        }
        java.util.Set<String> stored = new java.util.HashSet<>();
        for (fenbenia.digital.data.entities.WalletEntity wallet : saved) stored.add(wallet.getNetwork() + " " + wallet.getAddress());
        // The size check also catches duplicates, which the set would merge: two saved wallets
        // with the same network and address make a set of one but a list of two.
        assertEquals(expected.size(), saved.size());
        assertEquals(expected, stored);
    }

    @Test
    public void aWrongWordAsksToRetryWithTheWordsBlankAgain() throws Exception {
        AppActivity app = AppStart.launch();
        String[] words = new String[12];
        MnemonicFragment check = openCheck(app, words);
        for (int i = 0; i < 12; i++) {
            EditText field = check.requireView().findViewById(FIELDS[i]);
            // Appending a letter makes every asked word wrong.
            if (field.isEnabled()) field.setText(words[i] + "x");
        }
        AppStart.click(check.requireView().findViewById(R.id.continueBtn));
        AppStart.idle();
        // The retry dialog is found by its tag; if it is missing, the cast gives null and the
        // click below fails.
        DialogFragment retry = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("FenbeniaDialog");
        AppStart.click(retry.requireView().findViewById(R.id.dialogPositive));
        AppStart.idle();
        int blank = 0;
        for (int i = 0; i < 12; i++) {
            EditText field = check.requireView().findViewById(FIELDS[i]);
            if (field.isEnabled() && field.getText().length() == 0) blank++;
        }
        // Exactly three enabled fields must be empty again after the retry.
        assertEquals(3, blank);
        // The check screen stays shown as the same fragment instance; it is not replaced.
        assertEquals(check, AppStart.screen(app, MnemonicFragment.class));
    }

    /** From a new wallet's phrase (its words kept in words) through backUpBtn to the check's first words asked. */
    private static MnemonicFragment openCheck(AppActivity app, String[] words) throws Exception {
        AppStart.click(AppStart.screen(app, IntroFragment.class).requireView().findViewById(R.id.createNewWalletBtn));
        CreatingWalletFragment creating = AppStart.screen(app, CreatingWalletFragment.class);
        // The policy switch is clicked before createBtn.
        AppStart.click(creating.requireView().findViewById(R.id.policySwitch));
        AppStart.click(creating.requireView().findViewById(R.id.createBtn));
        MnemonicIntroFragment intro = AppStart.screen(app, MnemonicIntroFragment.class);
        // Idled so the twelve words are shown before they are read.
        AppStart.idle();
        for (int i = 0; i < 12; i++) words[i] = ((TextView) intro.requireView().findViewById(SHOWN[i])).getText().toString();
        AppStart.click(intro.requireView().findViewById(R.id.backUpBtn));

        MnemonicFragment check = AppStart.screen(app, MnemonicFragment.class);
        // One click on continueBtn is needed here before the fields to fill are enabled.
        AppStart.click(check.requireView().findViewById(R.id.continueBtn));
        AppStart.idle();
        return check;
    }
}
