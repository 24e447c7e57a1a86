package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.AppearanceSheet;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.LanguageFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.SecurityFragment;
import com.walletconnect.SettingsFragment;
import fenbenia.digital.R;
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

/** J60-J64 and J67: the settings screen on its profile route, and the security screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SettingsTest {
    private static final int[] PAD = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
            R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};

    private LocalStorage storage;
    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        storage = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.localStorageProvider.get();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(false);
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        app = AppStart.launch();
        AppStart.screen(app, PinFragment.class);
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        component.routerProvider.get().navigateTo(component.profileScreensProvider.get().profile());
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheIntro() throws Exception {
        View settings = AppStart.screen(app, SettingsFragment.class).requireView();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logoutButton).getVisibility());
        AppStart.click(settings.findViewById(R.id.logoutButton));
        AppStart.click(dialog().findViewById(R.id.dialogPositive));
        AppStart.screen(app, IntroFragment.class);
        assertNull(storage.getToken());
        assertNull(storage.getPinHash());
    }

    @Test
    public void cancelledLogOutKeepsTheSession() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.logoutButton));
        AppStart.click(dialog().findViewById(R.id.dialogNegative));
        AppStart.idle();
        assertEquals("session-token", storage.getToken());
        AppStart.screen(app, SettingsFragment.class);
    }

    @Test
    public void changePinAsksTheCurrentOneThenSavesTheNewOne() throws Exception {
        touch(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.changeSwitch));
        type(AppStart.screen(app, PinFragment.class), "135790");
        type(AppStart.screen(app, PinFragment.class), "246810");
        type(AppStart.screen(app, PinFragment.class), "246810");
        AppStart.screen(app, SettingsFragment.class);
        assertEquals(storage.hashPin("246810"), storage.getPinHash());
    }

    @Test
    public void fingerprintIsTurnedOnOnlyAfterTheRightPin() throws Exception {
        touch(security().findViewById(R.id.fingerprintSwitch));
        PinFragment pin = AppStart.screen(app, PinFragment.class);
        type(pin, "111111");
        assertFalse(storage.isBiometricEnabled());
        type(pin, "135790");
        AppStart.screen(app, SecurityFragment.class);
        assertTrue(storage.isBiometricEnabled());
    }

    @Test
    public void appLockTurnsOnAtOnceAndOffAfterThePin() throws Exception {
        View security = security();
        touch(security.findViewById(R.id.lockSwitch));
        AppStart.idle();
        assertTrue(storage.isPauseTimestampEnabled());
        touch(security.findViewById(R.id.lockSwitch));
        type(AppStart.screen(app, PinFragment.class), "135790");
        AppStart.screen(app, SecurityFragment.class);
        assertFalse(storage.isPauseTimestampEnabled());
    }

    @Test
    public void aPinResultIsTakenOnceNotAgainByTheSettingsBehind() throws Exception {
        touch(security().findViewById(R.id.fingerprintSwitch));
        type(AppStart.screen(app, PinFragment.class), "135790");
        AppStart.screen(app, SecurityFragment.class);
        ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.routerProvider.get().exit();
        AppStart.screen(app, SettingsFragment.class);
        AppStart.idle();
        assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.app_navigation_content) instanceof SettingsFragment);
    }

    @Test
    public void appearanceRowOpensTheAppearanceSheet() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.appearanceField));
        AppStart.screen(app, AppearanceSheet.class);
    }

    @Test
    public void languageRowOpensTheLanguageScreen() throws Exception {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.languageField));
        AppStart.screen(app, LanguageFragment.class);
    }

    private View security() throws InterruptedException {
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.settingsField));
        return AppStart.screen(app, SecurityFragment.class).requireView();
    }

    private View dialog() throws InterruptedException {
        AppStart.idle();
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialogFragment) return ((InfoDialogFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no dialog shown");
    }

    /** A switch toggled by the user's touch, as the screens tell it from a change made by code. */
    private static void touch(View view) throws InterruptedException {
        view.setPressed(true);
        AppStart.click(view);
        view.setPressed(false);
        AppStart.idle();
    }

    private static void type(PinFragment pin, String digits) throws InterruptedException {
        View view = pin.requireView();
        for (char digit : digits.toCharArray()) AppStart.click(view.findViewById(PAD[digit - '0']));
        AppStart.idle();
    }
}
