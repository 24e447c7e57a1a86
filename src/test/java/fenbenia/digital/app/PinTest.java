/*
 * Drives the PIN screen through its pad buttons under Robolectric. The tests cover creating and
 * confirming a PIN, unlocking a stored session, relocking after time in the background,
 * fingerprint unlock, the fingerprint offer, and logging out. Each test writes LocalStorage state
 * (token, mnemonic, PIN, biometric flag) before launch, so the launched app finds it, then asserts
 * on PinFragment states and on what storage holds afterwards. setUp switches the biometric shadow
 * off, and only the fingerprint tests turn it back on.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.walletconnect.AppComponent;
import androidx.fragment.app.Fragment;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.PinState;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import stubs.keystore.AndroidKeyStoreStandIn;

/** Creating a PIN, and unlocking with it at start and after a pause (the fingerprint offer), through the app's PIN screen and pad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class PinTest {
    /**
     * Button ids indexed by digit, so digit - '0' picks the button: '4' gives index 4, fourButton.
     * The order must stay 0 to 9.
     */
    private static final int[] PAD = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
            R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};

    /**
     * Taken from the application's component, so values written here go through the app's own
     * storage.
     */
    private LocalStorage storage;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        storage = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.localStorageProvider.get();
        // A device without biometrics: no fingerprint offer after the PIN is set.
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(false);
    }

    @Test
    public void createdPinIsConfirmedSavedAndOpensTheDashboard() throws Exception {
        AppActivity app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        // The wallet flows end on PIN creation; their last screens are still left out, so it is opened as they open it.
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        component.routerProvider.get().navigateTo(component.authScreensProvider.get().pinScreen(PinState.CREATE, null, false));
        PinFragment create = AppStart.screen(app, PinFragment.class);
        assertEquals(PinState.CREATE, create.getPinState());
        // A full six-digit entry in CREATE moves on to a second PinFragment in SUBMIT_NEW_PIN,
        // which asks for the code again.
        type(create, "246810");
        PinFragment confirm = AppStart.screen(app, PinFragment.class);
        assertEquals(PinState.SUBMIT_NEW_PIN, confirm.getPinState());

        // A confirmation whose last digit differs saves nothing, so the stored hash stays null.
        type(confirm, "246811");
        assertEquals(null, storage.getPinHash());
        // Retyping the first code matches and opens the dashboard; only then is a hash stored, and
        // it equals hashPin of that code.
        typeAndOpenDashboard(app, confirm, "246810");
        assertEquals(storage.hashPin("246810"), storage.getPinHash());
    }

    @Test
    public void storedSessionStartsOnThePinAndOnlyTheRightPinUnlocks() throws Exception {
        // A saved token, mnemonic and PIN make the app start on a PIN screen in AUTH rather than
        // on the intro.
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        AppActivity app = AppStart.launch();
        PinFragment pin = AppStart.screen(app, PinFragment.class);
        assertEquals(PinState.AUTH, pin.getPinState());

        // One digit off: the same PinFragment stays on screen and nothing navigates.
        type(pin, "135791");
        assertEquals(pin, AppStart.screen(app, PinFragment.class));
        typeAndOpenDashboard(app, pin, "135790");
    }

    @Test
    public void afterMoreThanTwoMinutesAwayThePinLocksTheAppUntilTheRightOne() throws Exception {
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        AppActivity app = AppStart.launch();
        typeAndOpenDashboard(app, AppStart.screen(app, PinFragment.class), "135790");
        // The dashboard asks for the notification permission first; the user says no.
        AppStart.idle();
        // Declines every InfoDialogFragment present, here the notification permission dialog, so
        // it no longer covers the dashboard.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment) AppStart.click(((InfoDialogFragment) f).getDialog().getWindow().getDecorView().findViewById(R.id.dialogNegative));
        }
        AppStart.idle();
        // One minute in the background is under the lock threshold, so the dashboard is still
        // there on return.
        AppStart.background(app, 60_000);
        AppStart.assertDashboardOpened(app);

        // After 121 seconds away, more than two minutes, the app comes back on a PIN screen in
        // RE_AUTH.
        AppStart.background(app, 121_000);
        PinFragment lock = AppStart.screen(app, PinFragment.class);
        assertEquals(PinState.RE_AUTH, lock.getPinState());
        // Back cannot skip the lock: after idling, the same PinFragment is still shown.
        app.onBackPressed();
        AppStart.idle();
        assertEquals(lock, AppStart.screen(app, PinFragment.class));
        type(lock, "135791");
        assertEquals(lock, AppStart.screen(app, PinFragment.class));
        typeAndOpenDashboard(app, lock, "135790");
    }

    @Test
    public void theFingerprintIsOfferedOnceTurnedOnAndUnlocks() throws Exception {
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        // A second start: the splash animation has been shown already.
        storage.disableSplashAnimation();
        // With biometrics turned on in storage and the shadow able to authenticate, the PIN screen
        // shows the fingerprint icon and opens a prompt on its own.
        storage.setBiometricEnabled(true);
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        AppActivity app = AppStart.launch();
        View pin = AppStart.screen(app, PinFragment.class).requireView();
        AppStart.idle();
        assertEquals(View.VISIBLE, pin.findViewById(R.id.fingerprintIV).getVisibility());
        // The prompt opened with the screen; a recognised finger unlocks.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppStart.assertDashboardOpened(app);
    }

    @Test
    public void theFingerprintOfferAfterANewPinTurnsItOnWhenAccepted() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // No biometric flag is stored first; the offer after a new PIN is what turns it on.
        AppActivity app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        component.routerProvider.get().navigateTo(component.authScreensProvider.get().pinScreen(PinState.CREATE, null, false));
        type(AppStart.screen(app, PinFragment.class), "246810");
        PinFragment confirm = AppStart.screen(app, PinFragment.class);
        assertEquals(PinState.SUBMIT_NEW_PIN, confirm.getPinState());
        type(confirm, "246810");
        InfoDialogFragment offer = null;
        // The offer dialog appears asynchronously after confirmation, so the test polls up to 200
        // idle passes and stops once a dialog is found.
        for (int i = 0; i < 200 && offer == null; i++) {
            AppStart.idle();
            for (Fragment f : app.getSupportFragmentManager().getFragments()) {
                if (f instanceof InfoDialogFragment) offer = (InfoDialogFragment) f;
            }
        }
        assertNotNull(offer);
        // Accepting the offer opens the dashboard and sets the stored biometric flag.
        AppStart.click(offer.getDialog().getWindow().getDecorView().findViewById(R.id.dialogPositive));
        AppStart.assertDashboardOpened(app);
        assertTrue(storage.isBiometricEnabled());
    }

    /** The sign-in PIN's Log out: a cancelled dialog still asks for the PIN, a confirmed one ends the session. */
    @Test
    public void logOutFromTheSignInPinEndsTheSessionOnlyWhenConfirmed() throws Exception {
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        AppActivity app = AppStart.launch();
        PinFragment pin = AppStart.screen(app, PinFragment.class);
        // The back arrow on the sign-in PIN opens the log-out confirmation dialog.
        AppStart.click(pin.requireView().findViewById(R.id.backArrowTV));
        // Cancelling keeps both the PIN screen and the stored token.
        AppStart.click(shownDialog(app).findViewById(R.id.dialogNegative));
        AppStart.idle();
        assertEquals(pin, AppStart.screen(app, PinFragment.class));
        assertEquals("session-token", storage.getToken());

        AppStart.click(pin.requireView().findViewById(R.id.backArrowTV));
        // Confirming clears the token and returns to the intro.
        AppStart.click(shownDialog(app).findViewById(R.id.dialogPositive));
        AppStart.screen(app, IntroFragment.class);
        assertNull(storage.getToken());
    }

    /**
     * After idling, returns the decor view of the last added InfoDialogFragment's dialog, or null
     * when none is added; callers find the dialog's buttons in it.
     */
    private static View shownDialog(AppActivity app) throws InterruptedException {
        AppStart.idle();
        View shown = null;
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment && f.isAdded()) shown = ((InfoDialogFragment) f).getDialog().getWindow().getDecorView();
        }
        return shown;
    }

    /**
     * Presses each digit, then requires the dashboard to open; used where the code is expected to
     * unlock.
     */
    private static void typeAndOpenDashboard(AppActivity app, PinFragment pin, String digits) throws InterruptedException {
        View view = pin.requireView();
        for (char digit : digits.toCharArray()) AppStart.click(view.findViewById(PAD[digit - '0']));
        AppStart.assertDashboardOpened(app);
    }

    /**
     * Presses each digit and idles without asserting, so it serves both right and wrong codes.
     */
    private static void type(PinFragment pin, String digits) throws InterruptedException {
        View view = pin.requireView();
        for (char digit : digits.toCharArray()) AppStart.click(view.findViewById(PAD[digit - '0']));
        AppStart.idle();
    }
}
