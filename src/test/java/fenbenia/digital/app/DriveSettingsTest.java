/*
 * Robolectric tests of the Drive backup settings and of the Google-account prompt that appears
 * when the app starts with Drive backup on. setUp stores a session token, a mnemonic, the PIN
 * "135790" and the Drive backup flag, turns biometric authentication off and launches the app to
 * its PIN screen. Two tests answer the account dialog. The other two open the security screen
 * through security() and confirm a switch or password change by typing the PIN with type(). The
 * tests share the storage and the app field, which security() replaces with the settings screen's
 * activity, so later dialog() lookups search that activity's fragments.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.BackupFragment;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.PinFragment;
import com.walletconnect.SecurityFragment;
import com.walletconnect.SecurityPinActivity;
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

/** The Drive backup switch and password in the security settings, and the reconnect prompt at start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class DriveSettingsTest {
    private static final String MNEMONIC = "abandon ability able about above absent absorb abstract absurd abuse access accident";
    private LocalStorage storage;
    private AppActivity app;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        // Storage comes from the app's own component, so the values saved below are the ones the
        // launched app reads. Biometrics are then reported unavailable, which leaves the PIN pad
        // as the only way to confirm.
        storage = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.localStorageProvider.get();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(false);
        storage.saveToken("session-token");
        storage.saveMnemonic(MNEMONIC);
        storage.savePin("135790");
        // With backup enabled, the launch below is expected to show the account dialog, and the
        // security screen's switch starts checked.
        storage.setDriveBackupEnabled(true);
        app = AppStart.launch();
        // A token and a PIN are saved, so the launch is expected to stop at the PIN screen.
        AppStart.screen(app, PinFragment.class);
    }

    @Test
    public void noGoogleAccountAtStartOffersToDisableTheDriveBackup() throws Exception {
        // The negative button declines reconnecting; once pending work has run, the stored backup
        // flag must be off.
        AppStart.click(dialog(R.string.Error_GoogleAccountNotAccessible_Title).findViewById(R.id.dialogNegative));
        AppStart.idle();
        assertFalse(storage.isDriveBackupEnabled());
    }

    @Test
    public void reconnectingTheGoogleAccountOpensTheDriveBackupFromSettings() throws Exception {
        // The positive button leads to the backup screen opened in its "FROM_SETTING" mode, and
        // the flag stays on.
        AppStart.click(dialog(R.string.Error_GoogleAccountNotAccessible_Title).findViewById(R.id.dialogPositive));
        BackupFragment backup = AppStart.screen(app, BackupFragment.class);
        assertEquals("FROM_SETTING", backup.requireArguments().getString("SCREEN_ENUM"));
        assertTrue(storage.isDriveBackupEnabled());
    }

    @Test
    public void driveBackupIsSwitchedOffAfterThePinAndTheNotice() throws Exception {
        View security = security();
        CompoundButton drive = security.findViewById(R.id.driveSwitch);
        assertTrue(drive.isChecked());
        // The tap does not switch backup off at once: the PIN is asked first, and back on the
        // security screen the flag is still true until the removal notice is confirmed.
        touch(drive);
        type(AppStart.screen(app, PinFragment.class), "135790");
        AppStart.screen(app, SecurityFragment.class);
        assertTrue(storage.isDriveBackupEnabled());
        AppStart.click(dialog(R.string.Security_RemoveBackupNotice_Dialog_Title).findViewById(R.id.dialogPositive));
        AppStart.idle();
        assertFalse(storage.isDriveBackupEnabled());
        // The switch is looked up again from the fragment shown now, and it must read unchecked.
        assertFalse(((CompoundButton) AppStart.screen(app, SecurityFragment.class).requireView().findViewById(R.id.driveSwitch)).isChecked());
    }

    @Test
    public void changingTheDrivePasswordOpensTheBackupFormAfterThePin() throws Exception {
        touch(security().findViewById(R.id.changePassTV));
        type(AppStart.screen(app, PinFragment.class), "135790");
        AppStart.screen(app, SecurityFragment.class);
        // Lets the confirmed PIN's result reach the security screen before the restarted activity
        // is looked for.
        AppStart.idle();
        // The confirmation hands back ChangePassword, and the security screen opens the password change over the app.
        BackupFragment backup = AppStart.screen(AppStart.startedOver(app, SecurityPinActivity.class), BackupFragment.class);
        assertEquals("CHANGE_PASSWORD", backup.requireArguments().getString("SCREEN_ENUM"));
        // Two different passwords are refused in words.
        View form = backup.requireView();
        ((TextView) form.findViewById(R.id.passFirstET)).setText("harbor-71");
        ((TextView) form.findViewById(R.id.passSecondET)).setText("harbor-17");
        // The two entries differ only in their digit order ("harbor-71" against "harbor-17"), so
        // only the match check can refuse them.
        AppStart.click(form.findViewById(R.id.pinBtn));
        TextView error = form.findViewById(R.id.errorHint);
        assertTrue(error.isShown());
        assertEquals(backup.getString(R.string.Backup_PasswordsDoNotMatch_Error), error.getText().toString());
    }

    private View security() throws InterruptedException {
        // Opens settings for a wallet entity with id "w1" on "eth:mainnet" and keeps the hosting
        // activity in app, then taps the settings field to reach the security screen.
        app = (AppActivity) AppStart.openSettings(new fenbenia.digital.data.entities.WalletEntity("w1", null, "g", null, "eth:mainnet", false,
                "0x1111111111111111111111111111111111111111", "Main", "", 0, "", "", "", "", "", 0L)).requireActivity();
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.settingsField));
        View view = AppStart.screen(app, SecurityFragment.class).requireView();
        // Idles after taking the view so pending work settles before the caller reads the switch
        // or rows.
        AppStart.idle();
        return view;
    }

    /** The shown dialog with the given title. */
    private View dialog(int title) throws InterruptedException {
        AppStart.idle();
        // Only InfoDialogFragment instances are checked: each dialog's title text is compared with
        // the string resource, and the first match is returned. If none matches, an AssertionError
        // naming the expected title fails the test.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof InfoDialogFragment)) continue;
            View view = ((InfoDialogFragment) f).getDialog().getWindow().getDecorView();
            if (app.getString(title).equals(((TextView) view.findViewById(R.id.dialogTitle)).getText().toString())) return view;
        }
        throw new AssertionError("no dialog " + app.getString(title));
    }

    private static void touch(View view) throws InterruptedException {
        // The view is pressed around the click and released after it, as a finger would do, and
        // then pending work is run.
        view.setPressed(true);
        AppStart.click(view);
        view.setPressed(false);
        AppStart.idle();
    }

    private static void type(PinFragment pin, String digits) throws InterruptedException {
        // The pad is indexed by digit value: '7' - '0' = 7 picks sevenButton. A character that is
        // not a digit would index outside the array and throw.
        int[] pad = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        View view = pin.requireView();
        for (char digit : digits.toCharArray()) AppStart.click(view.findViewById(pad[digit - '0']));
        AppStart.idle();
    }
}
