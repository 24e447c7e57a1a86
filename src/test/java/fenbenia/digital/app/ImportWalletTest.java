/*
 * Robolectric tests of importing a wallet from a recovery phrase. deviceKeyStore sets up the key
 * store, disables biometrics and starts a MockWebServer backend. That backend answers a PUT with a
 * nonce and session id and echoes any other request's wallets back with ids and positions. Each
 * test launches the app, reaches the phrase entry through phraseEntry, pastes a whole phrase into
 * the first field and submits. credit funds Venom testnet accounts beforehand so the preview has
 * wallets to find. The tests then follow the screens that come next and check the saved wallets
 * and selection through the app component's providers, and tip steps the dashboard's tips sheet
 * frame by frame.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.ImportWalletsCustomiseFragment;
import com.walletconnect.ImportMnemonicFragment;
import com.walletconnect.IntroFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.MnemonicUtils;
import stubs.keystore.AndroidKeyStoreStandIn;

/** "Import wallet" opens the phrase entry; an unknown word or a failed checksum is flagged, a valid 12-word phrase moves on to the preview, its networks' wallets are chosen, and the found ones saved; with none found, the chosen networks' wallets are created. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ImportWalletTest {
    /**
     * Sixteen bytes of entropy make a valid 12-word phrase. No account of it is credited, so an
     * import of it finds no used wallet.
     */
    private static final String PHRASE = MnemonicUtils.generateMnemonic(new byte[16]);

    /** A phrase whose first three Venom testnet accounts hold coins on the stand-in chain. */
    private static final String USED_PHRASE = MnemonicUtils.generateMnemonic(new byte[] {
            7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7});
    /** A phrase whose first Venom testnet account alone holds coins. */
    private static final String ONE_USED_PHRASE = MnemonicUtils.generateMnemonic(new byte[] {
            9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9});
    /**
     * Button ids indexed by digit value, used as PAD[digit - '0'] when typing a PIN.
     */
    private static final int[] PAD = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
            R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};

    /** The backend: the sign-up nonce, then the subscribed wallets as they were sent. */
    private final okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();

    @Before
    public void deviceKeyStore() throws Exception {
        AndroidKeyStoreStandIn.install();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // A PUT gets the sign-up nonce and session. Any other body is parsed as JSON, and each
        // entry of its "wallets" array gets id "w" + i and position i. The array comes back with
        // access token "t1", so the app receives exactly the wallets it sent: two wallets return
        // as "w0" at 0 and "w1" at 1. A body that is not JSON or has no "wallets" throws, and the
        // request is answered with 500.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                try {
                    if (request.getMethod().equals("PUT")) {
                        return new okhttp3.mockwebserver.MockResponse().setBody("{\"nonce\":\"n1\",\"session_id\":\"s1\"}");
                    }
                    org.json.JSONObject sent = new org.json.JSONObject(request.getBody().readUtf8());
                    org.json.JSONArray wallets = sent.getJSONArray("wallets");
                    for (int i = 0; i < wallets.length(); i++) wallets.getJSONObject(i).put("id", "w" + i).put("position", i);
                    return new okhttp3.mockwebserver.MockResponse().setBody(new org.json.JSONObject()
                            .put("access_token", "t1").put("wallets", wallets).toString());
                } catch (Exception e) {
                    return new okhttp3.mockwebserver.MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // The app component is pointed at the server's root URL, so the app's backend calls reach
        // the dispatcher above.
        AppStart.useBackend(((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        // JUnit makes a new instance, and so a new server, for each test; each one is shut down
        // here.
        server.shutdown();
    }

    private static View phraseEntry(AppActivity app) throws InterruptedException {
        // The intro's have-wallet button opens the entry with an empty MNEMONIC argument, so no
        // phrase is filled in beforehand.
        AppStart.click(AppStart.screen(app, IntroFragment.class).requireView().findViewById(R.id.haveWalletBtn));
        ImportMnemonicFragment entry = AppStart.screen(app, ImportMnemonicFragment.class);
        assertEquals("", entry.requireArguments().getString("MNEMONIC"));
        return entry.requireView();
    }

    @Test
    public void anUnknownWordIsFlagged() throws Exception {
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        List<String> words = new ArrayList<>(List.of(PHRASE.split(" ")));
        // Index 4 is the fifth word, so the fifth field (seed5ET) must be flagged and the fourth
        // must not be, which shows the pasted phrase is spread one word per field.
        words.set(4, "notaword");
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(String.join(" ", words));
        AppStart.click(entry.findViewById(R.id.submitBtn));
        AppStart.idle();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.errorTV).getVisibility());
        assertTrue(entry.findViewById(R.id.seed5ET).isActivated());
        assertFalse(entry.findViewById(R.id.seed4ET).isActivated());
    }

    @Test
    public void knownWordsFailingTheChecksumAreFlagged() throws Exception {
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        List<String> words = new ArrayList<>(List.of(PHRASE.split(" ")));
        // The seventh word is replaced by a word from the list, so the test expects only the
        // checksum to fail. It then checks that the seventh field is flagged and that the same
        // entry view is still shown.
        words.set(6, "river");
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(String.join(" ", words));
        AppStart.click(entry.findViewById(R.id.submitBtn));
        AppStart.idle();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.errorTV).getVisibility());
        assertTrue(entry.findViewById(R.id.seed7ET).isActivated());
        assertEquals(entry, AppStart.screen(app, ImportMnemonicFragment.class).requireView());
    }

    /** A valid phrase with no used address goes from the preview to "no wallets found"; the networks chosen there get the phrase's first wallet each, saved with the backend, and the PIN is made. */
    @Test
    public void aPhraseWithNoUsedAddressCreatesWalletsOnTheChosenNetworks() throws Exception {
        com.walletconnect.AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(PHRASE);
        AppStart.click(entry.findViewById(R.id.submitBtn));
        // Any fragment is taken here, and its type is checked by simple name.
        Fragment preview = AppStart.screen(app, Fragment.class);
        assertEquals("ImportWalletsPreviewFragment", preview.getClass().getSimpleName());
        Fragment shown = preview;
        // Polls up to 400 idles, reading the fragment in app_navigation_content until the
        // not-found screen replaces the preview.
        for (int i = 0; i < 400 && !(shown instanceof com.walletconnect.WalletsNotFoundFragment); i++) {
            AppStart.idle();
            shown = app.getSupportFragmentManager().findFragmentById(R.id.app_navigation_content);
        }
        com.walletconnect.WalletsNotFoundFragment notFound = AppStart.screen(app, com.walletconnect.WalletsNotFoundFragment.class);
        assertEquals(PHRASE, notFound.requireArguments().getString("MNEMONIC"));
        RecyclerView networks = notFound.requireView().findViewById(R.id.networksRV);
        // Robolectric does not lay out the list by itself, so it is measured and laid out at 1000
        // by 2000 to create its rows. The first two rows are then tapped, and the expected list
        // below pairs them with VENOM_T and ETH.
        networks.measure(0, 0);
        networks.layout(0, 0, 1000, 2000);
        AppStart.click(networks.getChildAt(0));
        AppStart.click(networks.getChildAt(1));
        AppStart.idle();
        View create = notFound.requireView().findViewById(R.id.createBtn);
        // Create stays disabled until the policy switch is turned on.
        assertFalse(create.isEnabled());
        AppStart.click(notFound.requireView().findViewById(R.id.policySwitch));
        AppStart.click(create);
        com.walletconnect.PinFragment pin = AppStart.screen(app, com.walletconnect.PinFragment.class);
        // The PIN screen is read again, up to 200 times, until it reaches its CREATE state.
        for (int i = 0; i < 200 && pin.getPinState() != com.walletconnect.PinState.CREATE; i++) pin = AppStart.screen(app, com.walletconnect.PinFragment.class);
        assertEquals(com.walletconnect.PinState.CREATE, pin.getPinState());
        List<String> saved = new ArrayList<>();
        // runBlocking calls the suspend repository method from Java, and the lambda passes the
        // continuation k through.
        List<fenbenia.digital.data.entities.WalletEntity> entities = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, k) -> component.walletRepositoryProvider.get().getWalletEntities(k));
        for (fenbenia.digital.data.entities.WalletEntity wallet : entities) saved.add(wallet.getNetwork() + " " + wallet.getAddress());
        List<String> expected = new ArrayList<>();
        // For each chosen network, generateWallet at index 0 gives a pair whose second value is
        // the address. Both lists hold "apiName address" strings and are sorted, so the order of
        // saving does not matter.
        for (fenbenia.digital.domain.NetworkTypeEnum network : List.of(fenbenia.digital.domain.NetworkTypeEnum.VENOM_T, fenbenia.digital.domain.NetworkTypeEnum.ETH)) {
            expected.add(network.getApiName() + " " + ((kotlin.Pair<String, String>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> component.walletGeneratorProvider.get().generateWallet(0, PHRASE, network, k))).getSecond());
        }
        java.util.Collections.sort(saved);
        java.util.Collections.sort(expected);
        assertEquals(expected, saved);
        // The PIN is typed twice, once to create it and once on the confirmation screen.
        for (char digit : "135790".toCharArray()) AppStart.click(pin.requireView().findViewById(PAD[digit - '0']));
        AppStart.idle();
        pin = AppStart.screen(app, com.walletconnect.PinFragment.class);
        for (char digit : "135790".toCharArray()) AppStart.click(pin.requireView().findViewById(PAD[digit - '0']));
        AppStart.assertDashboardOpened(app);
    }

    /** Customise: a network's found wallet left out on its customise screen is no longer among the preview's wallets. */
    @Test
    public void aWalletLeftOutOnItsNetworkLeavesThePreview() throws Exception {
        com.walletconnect.AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Only the first Venom testnet account is funded, so the preview is expected to count one
        // found wallet.
        credit(component, ONE_USED_PHRASE, 1);
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(ONE_USED_PHRASE);
        AppStart.click(entry.findViewById(R.id.submitBtn));
        com.walletconnect.ImportWalletsPreviewFragment preview = AppStart.screen(app, com.walletconnect.ImportWalletsPreviewFragment.class);
        // Items stay null until the scan ends. Up to 400 idles are allowed, and the pair's second
        // value is the count of found wallets.
        for (int i = 0; i < 400 && preview.getStateViewModel().getItems().getValue() == null; i++) AppStart.idle();
        assertEquals(Integer.valueOf(1), preview.getStateViewModel().getItems().getValue().getSecond());
        RecyclerView networks = preview.requireView().findViewById(R.id.walletsRV);
        networks.measure(0, 0);
        networks.layout(0, 0, 1000, 2000);
        View first = networks.getChildAt(0);
        // The network's name is kept to check that the customise screen opens for the same
        // network.
        String network = ((TextView) first.findViewById(R.id.networkTV)).getText().toString();
        AppStart.click(first);
        AppStart.idle();
        networks.measure(0, 0);
        networks.layout(0, 0, 1000, 2000);
        // Opened, the network shows its wallet and, under it, its customise row.
        AppStart.click(networks.getChildAt(2));
        ImportWalletsCustomiseFragment customise = AppStart.screen(app, ImportWalletsCustomiseFragment.class);
        assertEquals(ONE_USED_PHRASE, customise.requireArguments().getString("MNEMONIC"));
        AppStart.idle();
        assertEquals(network, ((TextView) customise.requireView().findViewById(R.id.networkTV)).getText().toString());
        RecyclerView wallets = customise.requireView().findViewById(R.id.walletsRV);
        // Waits until the customise list has at least two wallets, then taps the first one to
        // leave it out. After submitting, the preview's count drops from 1 to 0.
        for (int i = 0; i < 400 && wallets.getAdapter().getItemCount() < 2; i++) AppStart.idle();
        wallets.measure(0, 0);
        wallets.layout(0, 0, 1000, 2000);
        AppStart.click(wallets.getChildAt(0));
        AppStart.idle();
        AppStart.click(customise.requireView().findViewById(R.id.submitBtn));
        preview = AppStart.screen(app, com.walletconnect.ImportWalletsPreviewFragment.class);
        AppStart.idle();
        assertEquals(Integer.valueOf(0), preview.getStateViewModel().getItems().getValue().getSecond());
    }

    /** Lets the tips' motion run until the tip holding the button is the one shown, alone. Robolectric draws no frames, so the
     *  sheet is drawn here as a display would draw it (MotionLayout moves on each frame it draws). */
    private static void tip(View sheet, int button) throws InterruptedException {
        // The expected list marks the group that holds the button, so walletTipNextButton gives
        // [true, false, false]. Each round idles, draws the sheet and compares that with the
        // groups' isShown values, for up to 100 rounds. The bitmap size is at least 1 by 1 because
        // Bitmap.createBitmap rejects a width or height of zero, which the sheet has before
        // layout.
        int[] tips = {R.id.walletTipGroup, R.id.collectionTipGroup, R.id.openWalletTipGroup};
        View shown = (View) sheet.findViewById(button).getParent();
        List<Boolean> expected = new ArrayList<>();
        List<Boolean> seen = new ArrayList<>();
        for (int i = 0; i < 100 && (seen.isEmpty() || !seen.equals(expected)); i++) {
            AppStart.idle();
            sheet.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, sheet.getWidth()),
                    Math.max(1, sheet.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
            expected.clear();
            seen.clear();
            for (int id : tips) {
                expected.add(sheet.findViewById(id) == shown);
                seen.add(sheet.findViewById(id).isShown());
            }
        }
        assertEquals(expected, seen);
    }

    /** Puts coins on the first count Venom testnet accounts of the phrase, as a local chain's funded accounts; their addresses. */
    private static List<String> credit(com.walletconnect.AppComponent component, String phrase, int count) throws Exception {
        // For account index i, the Venom testnet address comes from generateWallet, and
        // NekotonStandIn.credit puts 5_000_000_000 on it. index is copied because the lambda needs
        // an effectively final value.
        List<String> used = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int index = i;
            String address = ((kotlin.Pair<String, String>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> component.walletGeneratorProvider.get().generateWallet(index, phrase, fenbenia.digital.domain.NetworkTypeEnum.VENOM_T, k))).getSecond();
            stubs.nekoton.NekotonStandIn.credit(address, java.math.BigInteger.valueOf(5_000_000_000L));
            used.add(address);
        }
        return used;
    }

    /** Whole: the found wallets are saved, the backup is put off, a PIN is made; the dashboard shows one of them, and the next start asks for that PIN. */
    @Test
    public void foundWalletsAreSavedAndTheNextStartAsksForThePin() throws Exception {
        com.walletconnect.AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Three accounts are credited, so the preview must count 3 and the same three addresses
        // must be saved.
        List<String> used = credit(component, USED_PHRASE, 3);
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(USED_PHRASE);
        AppStart.click(entry.findViewById(R.id.submitBtn));
        com.walletconnect.ImportWalletsPreviewFragment preview = AppStart.screen(app, com.walletconnect.ImportWalletsPreviewFragment.class);
        View submit = preview.requireView().findViewById(R.id.submitBtn);
        for (int i = 0; i < 400 && preview.getStateViewModel().getItems().getValue() == null; i++) AppStart.idle();
        assertEquals(Integer.valueOf(3), preview.getStateViewModel().getItems().getValue().getSecond());
        AppStart.click(submit);
        androidx.fragment.app.DialogFragment backup = null;
        // Polls up to 200 idles for the dialog tagged "FenbeniaDialog". Its negative button puts
        // the backup off and leads to PIN creation.
        for (int i = 0; i < 200 && backup == null; i++) {
            AppStart.idle();
            backup = (androidx.fragment.app.DialogFragment) app.getSupportFragmentManager().findFragmentByTag("FenbeniaDialog");
        }
        AppStart.click(backup.requireView().findViewById(R.id.dialogNegative));
        com.walletconnect.PinFragment pin = AppStart.screen(app, com.walletconnect.PinFragment.class);
        // The new PIN "246810" is typed and then typed again to confirm it; the relaunch below
        // expects the same digits.
        for (char digit : "246810".toCharArray()) AppStart.click(pin.requireView().findViewById(PAD[digit - '0']));
        AppStart.idle();
        pin = AppStart.screen(app, com.walletconnect.PinFragment.class);
        for (char digit : "246810".toCharArray()) AppStart.click(pin.requireView().findViewById(PAD[digit - '0']));
        AppStart.assertDashboardOpened(app);
        AppStart.idle();
        // The dashboard's tips follow the first PIN, one at a time: Next and Back move between them; skipped, they are not shown again.
        androidx.fragment.app.DialogFragment tips = (androidx.fragment.app.DialogFragment) app.getSupportFragmentManager().findFragmentByTag("OnboardingFragment");
        View sheet = tips.requireView();
        assertEquals(app.getString(R.string.ButtonTitle_Next), ((TextView) sheet.findViewById(R.id.walletTipNextButton)).getText().toString());
        tip(sheet, R.id.walletTipNextButton);
        AppStart.click(sheet.findViewById(R.id.walletTipNextButton));
        tip(sheet, R.id.collectionTipNextButton);
        AppStart.click(sheet.findViewById(R.id.collectionTipNextButton));
        tip(sheet, R.id.openWalletTipStartButton);
        AppStart.click(sheet.findViewById(R.id.openWalletTipPreviousButton));
        tip(sheet, R.id.collectionTipPreviousButton);
        AppStart.click(sheet.findViewById(R.id.collectionTipPreviousButton));
        tip(sheet, R.id.walletTipCloseButton);
        assertEquals(app.getString(R.string.ButtonTitle_Skip), ((TextView) sheet.findViewById(R.id.walletTipCloseButton)).getText().toString());
        AppStart.click(sheet.findViewById(R.id.walletTipCloseButton));
        AppStart.idle();
        // Skip removes the sheet and marks onboarding completed in local storage, which is why the
        // later start shows no tips.
        assertFalse(tips.isAdded());
        assertTrue(component.localStorageProvider.get().isOnboardingCompleted());
        List<String> saved = new ArrayList<>();
        List<fenbenia.digital.data.entities.WalletEntity> entities = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, k) -> component.walletRepositoryProvider.get().getWalletEntities(k));
        for (fenbenia.digital.data.entities.WalletEntity wallet : entities) saved.add(wallet.getAddress());
        // Equal sizes and containsAll together mean the saved addresses are the credited ones, as
        // long as neither list holds duplicates.
        assertEquals(used.size(), saved.size());
        assertTrue(saved.containsAll(used));
        com.walletconnect.TotalWalletDto selected = component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue();
        // The selected wallet comes from the repository's flow, and it must be one of the credited
        // addresses.
        assertTrue("a restored wallet is selected: " + selected, selected != null && used.contains(selected.getWalletAddress()));

        assertEquals(USED_PHRASE, component.localStorageProvider.get().getMnemonic());
        // The started activity is released before a second launch, which stops at the PIN screen
        // in its AUTH state. One entry of "246810" opens the dashboard.
        AppStart.releaseStarted();
        AppActivity next = AppStart.launch();
        pin = AppStart.screen(next, com.walletconnect.PinFragment.class);
        assertEquals(com.walletconnect.PinState.AUTH, pin.getPinState());
        for (char digit : "246810".toCharArray()) AppStart.click(pin.requireView().findViewById(PAD[digit - '0']));
        AppStart.assertDashboardOpened(next);
        AppStart.idle();
        assertEquals(null, next.getSupportFragmentManager().findFragmentByTag("OnboardingFragment"));
    }
}
