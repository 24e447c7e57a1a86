/*
 * End-to-end Robolectric tests of the Google Drive backup. A wallet created from the intro is
 * backed up with a password, listed and restored after logging out, switched on from the security
 * settings, and re-encrypted after a password change. Two servers stand behind the app. backend's
 * dispatcher answers the account API and keeps signed-up wallets in accounts, keyed by address.
 * LocalDrive holds files and contents maps that the tests inspect and edit directly. Helpers walk
 * the screens through AppStart and follow the app's order: create and back up, create the PIN,
 * then log out before listing or restoring.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.AvailableBackupsFragment;
import com.walletconnect.BackupFragment;
import com.walletconnect.CreatingWalletFragment;
import com.walletconnect.DriveRepositoryImpl;
import com.walletconnect.IntroFragment;
import com.walletconnect.LocalStorage;
import com.walletconnect.MnemonicIntroFragment;
import com.walletconnect.PinFragment;
import com.walletconnect.PinState;
import com.walletconnect.RestoreFromDriveFragment;
import com.walletconnect.SecurityFragment;
import com.walletconnect.SecurityPinActivity;
import com.walletconnect.SettingsFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.google.GoogleSignInStandIn;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A new wallet backed up to Google Drive, restored from it after logging out, the backup switched on in the settings, its password changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class DriveBackupTest {
    private static final String EMAIL = "owner@example.com";
    private static final String PASSWORD = "Drive-pass-7";
    /**
     * Six digits, each typed on PAD by its digit value.
     */
    private static final String PIN = "246810";
    /**
     * The twelve phrase fields on the mnemonic screen, read in this order to rebuild the phrase.
     */
    private static final int[] SHOWN = {R.id.seed1ET, R.id.seed2ET, R.id.seed3ET, R.id.seed4ET, R.id.seed5ET, R.id.seed6ET,
            R.id.seed7ET, R.id.seed8ET, R.id.seed9ET, R.id.seed10ET, R.id.seed11ET, R.id.seed12ET};
    /**
     * Indexed by digit: PAD[d] is the key for d, so entry 0 is zeroButton.
     */
    private static final int[] PAD = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
            R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};

    /** The backend: sign-up and sign-in nonces, the wallets of each signed-up address (grouped under it), the current account. */
    private final MockWebServer backend = new MockWebServer();
    /**
     * Sign-up wallets of each address, with id, position and group added. Sign-in for an address
     * missing here gets 404.
     */
    private final Map<String, JSONArray> accounts = new HashMap<>();
    private LocalDrive drive;
    private AppComponent component;
    private LocalStorage storage;

    @Before
    public void setUp() throws Exception {
        // Installed before any launch, in every test, because the app stores keys through the
        // Android keystore.
        AndroidKeyStoreStandIn.install();
        // A device without biometrics: no fingerprint offer after the PIN is made.
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        backend.setDispatcher(new Dispatcher() {
            // Address taken from the latest PUT body; the sign-up or sign-in that follows is
            // answered for it.
            private String address;

            @Override
            public synchronized MockResponse dispatch(RecordedRequest request) {
                try {
                    String path = request.getPath();
                    // The body can be read only once, so it is read here for all branches.
                    String body = request.getBody().readUtf8();
                    // The account and wallet-add endpoints get fixed ids whatever the method; the
                    // wallet-add path does not end with "accounts/current", so the two checks
                    // don't overlap.
                    if (path.endsWith("accounts/current")) return new MockResponse().setBody("{\"id\":\"user-1\"}");
                    if (path.endsWith("accounts/current/wallets")) return new MockResponse().setBody("{\"id\":\"k1\",\"position\":1}");
                    if (request.getMethod().equals("PUT")) {
                        // A PUT asks for a nonce: the first 0x-prefixed 40-hex-digit address in
                        // the body is remembered, or null if there is none.
                        Matcher sent = Pattern.compile("0x[0-9a-fA-F]{40}").matcher(body);
                        address = sent.find() ? sent.group() : null;
                        return new MockResponse().setBody("{\"nonce\":\"n1\",\"session_id\":\"s1\"}");
                    }
                    if (path.endsWith("accounts/signup")) {
                        JSONArray wallets = new JSONObject(body).getJSONArray("wallets");
                        for (int i = 0; i < wallets.length(); i++) {
                            // Wallet i gets id "w"+i, position i and the address without "0x" as
                            // group; two wallets become w0 at 0 and w1 at 1.
                            wallets.getJSONObject(i).put("id", "w" + i).put("position", i).put("group", address.substring(2));
                        }
                        accounts.put(address, wallets);
                    }
                    // Every other request, sign-up included, is answered like a sign-in: token t1
                    // plus the stored wallets. accounts.get(null) gives null, so a missing address
                    // also ends in 404.
                    JSONArray wallets = accounts.get(address);
                    if (wallets == null) return new MockResponse().setResponseCode(404);
                    return new MockResponse().setBody(new JSONObject().put("access_token", "t1").put("wallets", wallets).toString());
                } catch (Exception e) {
                    // Any thrown error, for example substring on a null address during sign-up,
                    // becomes a 500.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        backend.start();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        storage = component.localStorageProvider.get();
        // Points the freshly taken component's network calls at backend's root.
        AppStart.useBackend(component, backend.url("/").toString());
        // LocalDrive gets the token GoogleSignInStandIn issues for EMAIL, the account that
        // setPassword and backups pick.
        drive = new LocalDrive(GoogleSignInStandIn.tokenFor(EMAIL));
        // A static setting; stop restores the default root URL so later tests don't reach a
        // shut-down server.
        DriveRepositoryImpl.setRootUrl(drive.url());
    }

    @After
    public void stop() throws Exception {
        DriveRepositoryImpl.setRootUrl(com.google.api.services.drive.Drive.DEFAULT_ROOT_URL);
        drive.server.shutdown();
        backend.shutdown();
    }

    @Test
    public void aNewWalletIsBackedUpToDriveEncryptedWithThePassword() throws Exception {
        AppActivity app = AppStart.launch();
        String phrase = backUpNewWallet(app);

        // The PIN screen in create mode means the backup finished and the flow went on.
        assertEquals(PinState.CREATE, AppStart.screen(app, PinFragment.class).getPinState());
        assertTrue(storage.isDriveBackupEnabled());
        // The account's folder (named by its backend id) holds its key file and the phrase's file, neither in plain text.
        JSONObject folder = drive.named("user-1").get(0);
        assertEquals("application/vnd.google-apps.folder", folder.getString("mimeType"));
        List<JSONObject> account = drive.named(".account");
        assertEquals(1, account.size());
        assertEquals(folder.getString("id"), account.get(0).getJSONArray("parents").getString(0));
        // Three entries: the folder itself plus its two files.
        assertEquals(3, drive.files.size());
        for (byte[] content : drive.contents.values()) {
            String text = new String(content, StandardCharsets.UTF_8);
            // Searches for the first two words joined by a space; the file's own text is the
            // failure message.
            assertFalse(text, text.contains(phrase.split(" ")[0] + " " + phrase.split(" ")[1]));
        }
    }

    @Test
    public void afterLoggingOutTheBackupIsListedAndRestoredWithItsPasswordOnly() throws Exception {
        AppActivity app = AppStart.launch();
        backUpNewWallet(app);
        createPin(app);
        // Sorted "network address" pairs taken before logout, compared with the restored ones.
        List<String> backedUp = addresses();
        assertFalse(backedUp.isEmpty());
        logOut(app);

        // A wrong password first: the incorrect-password toast is shown and no wallet is stored.
        restore(app, "Wrong-pass-1");
        assertEquals(app.getString(R.string.Backup_Error_IncorrectPasswordError), ShadowToast.getTextOfLatestToast());
        assertEquals(0, wallets().size());
        // The restore form stays open after the failure, so the right password is typed on the
        // same screen.
        type(AppStart.screen(app, RestoreFromDriveFragment.class).requireView().findViewById(R.id.passwordET), PASSWORD);
        AppStart.click(AppStart.screen(app, RestoreFromDriveFragment.class).requireView().findViewById(R.id.restoreBtn));

        assertEquals(PinState.CREATE, AppStart.screen(app, PinFragment.class).getPinState());
        assertEquals(backedUp, addresses());
        // A successful restore also turns the Drive backup on.
        assertTrue(storage.isDriveBackupEnabled());
    }

    /** A backup whose wallet file carries no date is listed too, after the dated one. */
    @Test
    public void aBackupWithoutADateIsListedAfterTheDatedOne() throws Exception {
        AppActivity app = AppStart.launch();
        backUpNewWallet(app);
        createPin(app);
        // Leaves two backups: the original, whose wallet files lose created_at, and a copy under
        // user-2 that keeps it.
        datedCopyOfTheBackupWithoutTheFirstsDate();
        logOut(app);

        RecyclerView rows = backups(app);
        assertEquals(2, rows.getChildCount());
        // The first row is titled as backup 2, so the copy that keeps its date is listed before
        // the undated original.
        assertEquals(app.getString(R.string.myBackupX, 2), ((TextView) rows.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
    }

    /** A second account's folder with the backup's files, and the first backup's wallet files stripped of their creation date. */
    private void datedCopyOfTheBackupWithoutTheFirstsDate() throws Exception {
        synchronized (drive) {
            // Id of the user-1 folder, whose children are copied.
            String folder = drive.named("user-1").get(0).getString("id");
            drive.files.put("folder-2", new JSONObject().put("id", "folder-2").put("name", "user-2")
                    .put("mimeType", "application/vnd.google-apps.folder").put("parents", new JSONArray()));
            // Iterates over a copy of the values because files gains entries inside the loop.
            for (JSONObject file : new java.util.ArrayList<>(drive.files.values())) {
                // Keeps only children of the user-1 folder. optString gives "" for an empty
                // parents array, so folders are skipped.
                if (!folder.equals(file.getJSONArray("parents").optString(0))) continue;
                String id = file.getString("id");
                // The copy's id is the original's plus "-2", its parent is folder-2, and it keeps
                // the same bytes.
                drive.files.put(id + "-2", new JSONObject(file.toString()).put("id", id + "-2").put("parents", new JSONArray().put("folder-2")));
                drive.contents.put(id + "-2", drive.contents.get(id));
                // .account is only copied. Wallet files are parsed as JSON so the original can be
                // rewritten.
                if (file.getString("name").equals(".account")) continue;
                JSONObject wallet = new JSONObject(new String(drive.contents.get(id), StandardCharsets.UTF_8));
                wallet.remove("created_at");
                // Only the original loses created_at; the copy stored above keeps the dated bytes.
                drive.contents.put(id, wallet.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** After the app is started again (a new process: its component built anew), a wallet imported from its key joins the backup's folder. */
    @Test
    public void aWalletAddedAfterARestartIsUploadedToTheBackupFolder() throws Exception {
        AppActivity first = AppStart.launch();
        backUpNewWallet(first);
        createPin(first);
        // Folder id from before the restart, compared with the upload's parent at the end.
        String folder = drive.named("user-1").get(0).getString("id");

        FenbeniaApp process = (FenbeniaApp) RuntimeEnvironment.getApplication();
        // onCreate builds appComponent again, so component is taken anew and pointed at backend
        // again.
        process.onCreate();
        component = process.appComponent;
        AppStart.useBackend(component, backend.url("/").toString());
        AppActivity app = AppStart.launch();
        // The PIN stored before the restart unlocks the new launch.
        enterPin(AppStart.screen(app, PinFragment.class), PIN);
        AppStart.idle();
        // Tapping the address on the wallet page (tag f0) opens the wallets list.
        AppStart.click(AppStart.screen(app, com.walletconnect.RootFragment.class).getChildFragmentManager().findFragmentByTag("f0")
                .requireView().findViewById(R.id.walletAddressTV));
        com.walletconnect.WalletsFragment2 list = AppStart.screen(app, com.walletconnect.WalletsFragment2.class);
        AppStart.idle();
        AppStart.click(list.requireView().findViewById(R.id.rightImageView));
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("ImportWalletBottomSheet");
        AppStart.click(sheet.requireView().findViewById(R.id.importWalletBtn));
        View screen = AppStart.screen(app, com.walletconnect.WalletImportFragment.class).requireView();
        AppStart.idle();
        // A hex private key typed into the import form.
        type(screen.findViewById(R.id.valueET), "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();
        AppStart.click(screen.findViewById(R.id.submitBtn));
        String group = null;
        // Polls for up to 100 idles, until the imported wallet's group is known and a Drive file
        // named by it exists.
        for (int i = 0; i < 100 && (group == null || drive.named(group).isEmpty()); i++) {
            AppStart.idle();
            // The address is compared case-insensitively, since stored addresses may differ in
            // letter case.
            for (WalletEntity wallet : wallets()) if (wallet.getAddress().equalsIgnoreCase("0x2c7536e3605d9c16a7a3d7b1898e529396a65c23")) group = wallet.getGroup();
        }

        List<JSONObject> uploaded = drive.named(group);
        assertEquals(1, uploaded.size());
        // The new wallet's file goes into the folder found before the restart.
        assertEquals(folder, uploaded.get(0).getJSONArray("parents").getString(0));
    }

    @Test
    public void theBackupIsSwitchedOnInTheSecuritySettings() throws Exception {
        // A stored session, phrase and PIN but no Drive backup: launch opens the PIN screen, and
        // the switch starts off.
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        storage.savePin("135790");
        AppActivity app = AppStart.launch();
        AppStart.screen(app, PinFragment.class);
        View security = security(app);
        android.widget.CompoundButton driveSwitch = security.findViewById(R.id.driveSwitch);
        assertFalse(driveSwitch.isChecked());
        // Turning the switch on asks for the PIN before the backup form opens.
        touch(driveSwitch);
        enterPin(AppStart.screen(app, PinFragment.class), "135790");

        BackupFragment backup = AppStart.screen(app, BackupFragment.class);
        // FROM_SETTING is not CHANGE_PASSWORD, so setPassword picks the Google account on this
        // form.
        assertEquals("FROM_SETTING", backup.requireArguments().getString("SCREEN_ENUM"));
        setPassword(app, backup, PASSWORD);
        AppStart.screen(app, SecurityFragment.class);
        AppStart.idle();
        assertTrue(storage.isDriveBackupEnabled());
        // One .account file once the backup is on.
        assertEquals(1, drive.named(".account").size());
        assertTrue(((android.widget.CompoundButton) AppStart.screen(app, SecurityFragment.class).requireView().findViewById(R.id.driveSwitch)).isChecked());
    }

    @Test
    public void aChangedPasswordReEncryptsTheBackupAndOnlyItRestores() throws Exception {
        AppActivity app = AppStart.launch();
        backUpNewWallet(app);
        createPin(app);
        List<String> backedUp = addresses();
        touch(security(app).findViewById(R.id.changePassTV));
        enterPin(AppStart.screen(app, PinFragment.class), PIN);
        AppStart.screen(app, SecurityFragment.class);
        AppStart.idle();
        // The password change runs in a SecurityPinActivity started over app. Its form is in
        // CHANGE_PASSWORD mode, so setPassword skips the account pick.
        SecurityPinActivity over = AppStart.startedOver(app, SecurityPinActivity.class);
        BackupFragment change = AppStart.screen(over, BackupFragment.class);
        assertEquals("CHANGE_PASSWORD", change.requireArguments().getString("SCREEN_ENUM"));
        setPassword(over, change, "New-pass-8");
        // Returns to app from the activity started over it.
        AppStart.backTo(app, over);
        // Still one .account file: the change doesn't add a second one.
        assertEquals(1, drive.named(".account").size());

        logOut(app);
        // The old password now fails with the incorrect-password toast; only the new one restores.
        restore(app, PASSWORD);
        assertEquals(app.getString(R.string.Backup_Error_IncorrectPasswordError), ShadowToast.getTextOfLatestToast());
        type(AppStart.screen(app, RestoreFromDriveFragment.class).requireView().findViewById(R.id.passwordET), "New-pass-8");
        AppStart.click(AppStart.screen(app, RestoreFromDriveFragment.class).requireView().findViewById(R.id.restoreBtn));
        assertEquals(PinState.CREATE, AppStart.screen(app, PinFragment.class).getPinState());
        assertEquals(backedUp, addresses());
    }

    /** A new wallet from the intro, its phrase backed up to Drive with PASSWORD after signing in with Google; returns the phrase. */
    private String backUpNewWallet(AppActivity app) throws Exception {
        AppStart.click(AppStart.screen(app, IntroFragment.class).requireView().findViewById(R.id.createNewWalletBtn));
        CreatingWalletFragment creating = AppStart.screen(app, CreatingWalletFragment.class);
        // The policy switch must be on before Create.
        AppStart.click(creating.requireView().findViewById(R.id.policySwitch));
        AppStart.click(creating.requireView().findViewById(R.id.createBtn));
        MnemonicIntroFragment intro = AppStart.screen(app, MnemonicIntroFragment.class);
        AppStart.idle();
        StringBuilder phrase = new StringBuilder();
        // Joins the twelve shown words with single spaces.
        for (int id : SHOWN) phrase.append(phrase.length() == 0 ? "" : " ").append(((TextView) intro.requireView().findViewById(id)).getText());
        AppStart.click(intro.requireView().findViewById(R.id.backUpGoogleDriveBtn));
        BackupFragment backup = AppStart.screen(app, BackupFragment.class);
        // FROM_AUTH is the mode this form has when opened from the mnemonic screen.
        assertEquals("FROM_AUTH", backup.requireArguments().getString("SCREEN_ENUM"));
        setPassword(app, backup, PASSWORD);
        return phrase.toString();
    }

    /** On the backup form: the account picked on the Google sign-in it opens (but for a password change), the password typed twice, the notice confirmed. */
    private static void setPassword(FragmentActivity activity, BackupFragment form, String password) throws Exception {
        AppStart.idle();
        // Picks EMAIL on the Google sign-in this form opens.
        if (!"CHANGE_PASSWORD".equals(form.requireArguments().getString("SCREEN_ENUM"))) GoogleSignInStandIn.pickAccount(activity, EMAIL);
        AppStart.idle();
        View view = form.requireView();
        type(view.findViewById(R.id.passFirstET), password);
        type(view.findViewById(R.id.passSecondET), password);
        AppStart.click(view.findViewById(R.id.pinBtn));
        AppStart.idle();
        // The confirmation dialog is found on the activity's fragment manager by its tag.
        DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FenbeniaDialog");
        AppStart.click(notice.requireView().findViewById(R.id.dialogPositive));
        AppStart.idle();
    }

    /** After logging out: the intro's check for backups and Google sign-in; the list of backups. */
    private static RecyclerView backups(AppActivity app) throws Exception {
        AppStart.click(AppStart.screen(app, IntroFragment.class).requireView().findViewById(R.id.checkForBackupsBtn));
        AppStart.screen(app, AvailableBackupsFragment.class);
        AppStart.idle();
        // Picks EMAIL on the sign-in the backup list opens.
        GoogleSignInStandIn.pickAccount(app, EMAIL);
        RecyclerView rows = AppStart.screen(app, AvailableBackupsFragment.class).requireView().findViewById(R.id.backupsRV);
        // Waits up to 100 idles for rows to be laid out, as the list fills only after the Drive
        // listing returns.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) AppStart.idle();
        return rows;
    }

    /** After logging out: the intro's check for backups, Google sign-in, the listed backup picked, the password typed and Restore. */
    private void restore(AppActivity app, String password) throws Exception {
        RecyclerView rows = backups(app);
        // Exactly one backup is expected here; the list numbers it 1.
        assertEquals(1, rows.getChildCount());
        assertEquals(app.getString(R.string.myBackupX, 1), ((TextView) rows.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        AppStart.click(rows.getChildAt(0));
        View form = AppStart.screen(app, RestoreFromDriveFragment.class).requireView();
        type(form.findViewById(R.id.passwordET), password);
        AppStart.click(form.findViewById(R.id.restoreBtn));
        // Stops at the first toast (a failed password) or once PinFragment is shown (a restore),
        // after at most 100 idles.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null
                && !(app.getSupportFragmentManager().findFragmentById(R.id.app_navigation_content) instanceof PinFragment); i++) {
            AppStart.idle();
        }
    }

    /** The PIN created (typed, then confirmed): the dashboard opens. */
    private static void createPin(AppActivity app) throws Exception {
        enterPin(AppStart.screen(app, PinFragment.class), PIN);
        PinFragment confirm = AppStart.screen(app, PinFragment.class);
        // Re-fetched on each pass, because the PIN screen shown for confirming may be a new
        // PinFragment that reaches SUBMIT_NEW_PIN only later.
        for (int i = 0; i < 100 && confirm.getPinState() != PinState.SUBMIT_NEW_PIN; i++) confirm = AppStart.screen(app, PinFragment.class);
        enterPin(confirm, PIN);
        AppStart.assertDashboardOpened(app);
    }

    /** The settings (the profile route), Log out confirmed: the intro. */
    private void logOut(AppActivity app) throws Exception {
        // Opens the settings through the profile route from wherever the app is.
        component.routerProvider.get().navigateTo(component.profileScreensProvider.get().profile());
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.logoutButton));
        AppStart.idle();
        DialogFragment confirm = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("FenbeniaDialog");
        // The confirm button is looked up in the dialog's window via requireDialog.
        AppStart.click(confirm.requireDialog().findViewById(R.id.dialogPositive));
        AppStart.screen(app, IntroFragment.class);
    }

    /** The security settings, opened from the settings (the profile route). */
    private View security(AppActivity app) throws InterruptedException {
        component.routerProvider.get().navigateTo(component.profileScreensProvider.get().profile());
        AppStart.click(AppStart.screen(app, SettingsFragment.class).requireView().findViewById(R.id.settingsField));
        View view = AppStart.screen(app, SecurityFragment.class).requireView();
        AppStart.idle();
        return view;
    }

    private List<WalletEntity> wallets() throws InterruptedException {
        // Runs the repository's suspend getWalletEntities on the test thread and blocks until it
        // returns; k is its continuation.
        return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, k) -> component.walletRepositoryProvider.get().getWalletEntities(k));
    }

    /** The stored wallets' networks and addresses, sorted. */
    private List<String> addresses() throws InterruptedException {
        List<String> found = new java.util.ArrayList<>();
        for (WalletEntity wallet : wallets()) found.add(wallet.getNetwork() + " " + wallet.getAddress());
        // Sorted so lists from before and after a restore compare equal whatever order the
        // repository gives.
        java.util.Collections.sort(found);
        return found;
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private static void touch(View view) throws InterruptedException {
        // The pressed state is held during the click, so a handler that checks isPressed sees a
        // user touch.
        view.setPressed(true);
        AppStart.click(view);
        view.setPressed(false);
        AppStart.idle();
    }

    private static void enterPin(PinFragment pin, String digits) throws InterruptedException {
        View view = pin.requireView();
        // digit - '0' turns '2' into 2, so PAD gives twoButton; digits must be 0 to 9.
        for (char digit : digits.toCharArray()) AppStart.click(view.findViewById(PAD[digit - '0']));
        AppStart.idle();
    }
}
