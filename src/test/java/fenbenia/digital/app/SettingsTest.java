/*
 * Tests the settings screen and the security screen it opens under Robolectric. setUp stores a
 * session token, a mnemonic and a PIN, makes biometrics unavailable and opens settings for one
 * wallet. Tests reach screens by clicks, flip switches through touch so they count as the user's,
 * and enter PINs through type on whichever PinFragment is showing. Changing the PIN and turning
 * the lock off run in a separate activity that startedOver finds and backTo leaves, and assertions
 * read the same LocalStorage the screens write.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.view.View;
import android.widget.Checkable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.AppearanceSheet;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.LanguageFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.PinState;
import com.walletconnect.SecurityPinActivity;
import com.walletconnect.SettingsActivity;
import com.walletconnect.SecurityFragment;
import com.walletconnect.SettingsFragment;
import fenbenia.digital.R;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.app.activity.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The settings screen on its profile route, and the security screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SettingsTest {
    /**
     * Keypad button ids in digit order: type indexes this array by digit value, so zero must stay
     * first and nine last.
     */
    private static final int[] PAD = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
            R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};

    private LocalStorage storage;
    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        // The app component's LocalStorage, the one the screens read and write. Biometrics start
        // unavailable below; fingerprint tests turn them on with canAuthenticate(true).
        storage = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.localStorageProvider.get();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(false);
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        // The PIN tests type as the right one; its hash is what getPinHash is compared with.
        storage.savePin("135790");
        // openSettings returns a fragment; its activity is the AppActivity every test drives and
        // inspects.
        app = (AppActivity) AppStart.openSettings(new WalletEntity("w1", null, "g", null, "eth:mainnet", false,
                "0x1111111111111111111111111111111111111111", "Main", "", 0, "", "", "", "", "", 0L)).requireActivity();
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheIntro() throws Exception {
        View settings = AppStart.screen(app, SettingsFragment.class).requireView();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logoutButton).getVisibility());
        AppStart.click(settings.findViewById(R.id.logoutButton));
        AppStart.click(dialog().findViewById(R.id.dialogPositive));
        AppStart.screen(app, IntroFragment.class);
        // Log out clears both the session token and the PIN hash.
        assertNull(storage.getToken());
        assertNull(storage.getPinHash());
        // The intro replaces the session's screens: nothing is left for Back to return to.
        assertEquals(0, app.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void cancelledLogOutKeepsTheSession() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.logoutButton));
        AppStart.click(dialog().findViewById(R.id.dialogNegative));
        AppStart.idle();
        // Cancelling the dialog leaves the token as setUp stored it, and settings stays on screen.
        assertEquals("session-token", storage.getToken());
        AppStart.screen(app, SettingsFragment.class);
    }

    @Test
    public void changePinAsksTheCurrentOneThenSavesTheNewOne() throws Exception {
        touch(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.changeSwitch));
        SettingsActivity change = AppStart.startedOver(app, SettingsActivity.class);
        // The screen opened by the change switch starts in CHANGE mode and asks for the current
        // PIN first.
        assertEquals(PinState.CHANGE, AppStart.screen(change, PinFragment.class).getPinState());
        // The current PIN, then the new one twice; each step looks the PinFragment up again, since
        // the screen may be replaced between steps.
        type(AppStart.screen(change, PinFragment.class), "135790");
        type(AppStart.screen(change, PinFragment.class), "246810");
        type(AppStart.screen(change, PinFragment.class), "246810");
        AppStart.backTo(app, change);
        AppStart.screen(app, SettingsFragment.class);
        // Compared as hashes, because storage keeps only the PIN's hash.
        assertEquals(storage.hashPin("246810"), storage.getPinHash());
    }

    @Test
    public void aWrongCurrentPinChangesNothing() throws Exception {
        touch(security().findViewById(R.id.pintTV));
        SettingsActivity change = AppStart.startedOver(app, SettingsActivity.class);
        PinFragment current = AppStart.screen(change, PinFragment.class);
        type(current, "111111");
        // A wrong current PIN keeps the same fragment in CHANGE mode instead of moving on to the
        // new-PIN step.
        assertEquals(current, AppStart.screen(change, PinFragment.class));
        assertEquals(PinState.CHANGE, current.getPinState());
        change.onBackPressed();
        AppStart.backTo(app, change);
        AppStart.screen(app, SecurityFragment.class);
        // Leaving by Back keeps the PIN from setUp.
        assertEquals(storage.hashPin("135790"), storage.getPinHash());
    }

    @Test
    public void fingerprintIsTurnedOnOnlyAfterTheRightPin() throws Exception {
        canAuthenticate(true);
        // With biometrics available, the switch asks for the PIN before it turns on.
        touch(security().findViewById(R.id.fingerprintSwitch));
        PinFragment pin = AppStart.screen(app, PinFragment.class);
        type(pin, "111111");
        // A wrong PIN leaves the setting off.
        assertFalse(storage.isBiometricEnabled());
        type(pin, "135790");
        assertTrue(storage.isBiometricEnabled());
        assertTrue(((Checkable) AppStart.screen(app, SecurityFragment.class).requireView().findViewById(R.id.fingerprintSwitch)).isChecked());
    }

    @Test
    public void theFingerprintSwitchShowsTheStoredSetting() throws Exception {
        canAuthenticate(true);
        // Stored before the security screen opens, so the switch shows storage from its first
        // draw.
        storage.setBiometricEnabled(true);
        View switchView = security().findViewById(R.id.fingerprintSwitch);
        assertTrue(switchView.isShown());
        assertTrue(((Checkable) switchView).isChecked());
    }

    @Test
    public void appLockTurnsOnAtOnceAndOffAfterThePin() throws Exception {
        // Starts from off so the first touch takes the turn-on path.
        storage.setPauseTimestampEnabled(false);
        View security = security();
        assertFalse(((Checkable) security.findViewById(R.id.lockSwitch)).isChecked());
        touch(security.findViewById(R.id.lockSwitch));
        AppStart.idle();
        // Turning on needs no PIN: one touch and an idle set the stored flag.
        assertTrue(storage.isPauseTimestampEnabled());
        touch(security.findViewById(R.id.lockSwitch));
        // Turning off opens a separate PIN activity, and the setting stays on through a wrong PIN.
        SecurityPinActivity confirm = AppStart.startedOver(app, SecurityPinActivity.class);
        type(AppStart.screen(confirm, PinFragment.class), "111111");
        assertTrue(storage.isPauseTimestampEnabled());
        type(AppStart.screen(confirm, PinFragment.class), "135790");
        AppStart.backTo(app, confirm);
        // Only the right PIN and the return to the app turn it off, and the switch follows.
        assertFalse(storage.isPauseTimestampEnabled());
        assertFalse(((Checkable) AppStart.screen(app, SecurityFragment.class).requireView().findViewById(R.id.lockSwitch)).isChecked());
    }

    @Test
    public void theLockSwitchShowsTheStoredSetting() throws Exception {
        // No test here turns the lock on, so it is on once setUp ends; the switch must match.
        assertTrue(storage.isPauseTimestampEnabled());
        assertTrue(((Checkable) security().findViewById(R.id.lockSwitch)).isChecked());
    }

    @Test
    public void aPinResultIsTakenOnceNotAgainByTheSettingsBehind() throws Exception {
        canAuthenticate(true);
        // After the PIN turns the fingerprint on, leaving security through the router shows
        // settings. The extra idle gives any result still pending a chance to act, and settings
        // must still be on screen after it, so the result was taken by the security screen alone.
        touch(security().findViewById(R.id.fingerprintSwitch));
        type(AppStart.screen(app, PinFragment.class), "135790");
        AppStart.screen(app, SecurityFragment.class);
        ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.routerProvider.get().exit();
        AppStart.screen(app, SettingsFragment.class);
        AppStart.idle();
        AppStart.screen(app, SettingsFragment.class);
    }

    @Test
    public void aPickedThemeIsStoredAndApplied() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.appearanceField));
        View sheet = AppStart.screen(app, AppearanceSheet.class).requireView();
        // System is the checked choice before any pick.
        assertTrue(((Checkable) sheet.findViewById(R.id.systemRB)).isChecked());
        AppStart.click(sheet.findViewById(R.id.darkRB));
        AppStart.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, storage.getTheme());
        // The pick is both stored and applied as AppCompat's default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aPickedLanguageBecomesTheAppsOwn() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.languageField));
        View screen = AppStart.screen(app, LanguageFragment.class).requireView();
        // English is the checked choice before any pick.
        assertTrue(((Checkable) screen.findViewById(R.id.englishRB)).isChecked());
        AppStart.click(screen.findViewById(R.id.russianRB));
        AppStart.idle();
        // AppCompat keeps the pick as the app's own locale list.
        assertEquals("ru", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // What Android shows the app in once it applies the app's language.
        Configuration applied = new Configuration(app.getResources().getConfiguration());
        // Builds a configuration with that locale so the Russian resource can be read without
        // restarting the activity.
        applied.setLocales(new LocaleList(AppCompatDelegate.getApplicationLocales().get(0)));
        // The expected text is the Russian resource for Settings_Language.
        assertEquals("Язык", app.createConfigurationContext(applied).getString(R.string.Settings_Language));
    }

    /** The language screen's volunteer row writes to support about translating, in a mail app. */
    @Test
    public void volunteeringToTranslateOpensAMailToSupport() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.languageField));
        AppStart.click(AppStart.screen(app, LanguageFragment.class).requireView().findViewById(R.id.volunteerTV));

        android.content.Intent mail = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        // ACTION_SENDTO targets mail apps; the first EXTRA_EMAIL entry is the support address, and
        // the subject is the app's localization-support text.
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@company.example", mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.Language_BecomeLocalizationSupport_Text), mail.getStringExtra(android.content.Intent.EXTRA_SUBJECT));
    }

    private View security() throws InterruptedException {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.settingsField));
        return AppStart.screen(app, SecurityFragment.class).requireView();
    }

    /**
     * Sets the same shadow that setUp sets, so a call in a test overrides the false from setUp.
     */
    private static void canAuthenticate(boolean can) {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(can);
    }

    private View dialog() throws InterruptedException {
        // Idles first so a dialog opened by the last click is attached.
        AppStart.idle();
        View shown = null;
        // The dialog on top: the dashboard may have shown its own before the settings opened.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            // Later matches replace earlier ones, so the last InfoDialogFragment in the manager's
            // list is the one returned.
            if (f instanceof InfoDialogFragment) shown = ((InfoDialogFragment) f).getDialog().getWindow().getDecorView();
        }
        if (shown == null) throw new AssertionError("no dialog shown");
        return shown;
    }

    /** A switch toggled by the user's touch, as the screens tell it from a change made by code. */
    private static void touch(View view) throws InterruptedException {
        view.setPressed(true);
        AppStart.click(view);
        // Pressed is cleared again so later changes made by code are not taken for a touch; the
        // idle lets what the toggle starts run.
        view.setPressed(false);
        AppStart.idle();
    }

    private static void type(PinFragment pin, String digits) throws InterruptedException {
        View view = pin.requireView();
        // Each char minus '0' is its digit and indexes PAD; one idle after all digits lets the PIN
        // screen act on the whole entry.
        for (char digit : digits.toCharArray()) AppStart.click(view.findViewById(PAD[digit - '0']));
        AppStart.idle();
    }
}
