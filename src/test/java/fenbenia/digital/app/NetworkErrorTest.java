/*
 * Checks two reactions to trouble. The first test removes the active network from the shadow
 * ConnectivityManager and broadcasts the change. It expects the network error screen with its
 * message and no extra back stack entry from a repeated offline broadcast. It then restores the
 * saved network and expects the intro screen again. The second test stores a token, mnemonic and
 * PIN, opens the app from a wc: link and enters the PIN. It then waits for the crash dialog, whose
 * text must name a malformed pairing URI.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import fenbenia.digital.R;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.walletconnect.IntroFragment;
import com.walletconnect.NetworkErrorFragment;
import fenbenia.digital.app.activity.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A lost connection shows the network error screen, which goes back once the connection returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class NetworkErrorTest {

    @Test
    public void theErrorScreenGoesBackWhenTheConnectionReturns() throws Exception {
        AndroidKeyStoreStandIn.install();
        AppActivity app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        ShadowConnectivityManager connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // Saved before going offline, so this same network info can be restored.
        NetworkInfo online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        // Changing the shadow's state is followed by a CONNECTIVITY_ACTION broadcast, so receivers
        // registered for it run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View screen = AppStart.screen(app, NetworkErrorFragment.class).requireView();
        assertEquals(app.getString(R.string.NetworkError_Text), ((TextView) screen.findViewById(R.id.messageTV)).getText().toString());
        // A further offline report while the screen is shown opens no second one.
        int screens = app.getSupportFragmentManager().getBackStackEntryCount();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.idle();
        assertEquals(screens, app.getSupportFragmentManager().getBackStackEntryCount());
        connectivity.setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reaching the intro screen again shows the error screen went back.
        AppStart.screen(app, IntroFragment.class);
    }

    /** A wc: link from another app that cannot be paired shows the crash dialog with the error's message once the dashboard opens. */
    @Test
    public void failedPairingShowsTheCrashDialog() throws Exception {
        AndroidKeyStoreStandIn.install();
        com.walletconnect.LocalStorage storage = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.localStorageProvider.get();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // The token, mnemonic and PIN are stored before launch; the launch is then expected to
        // show PinFragment.
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        // Opened as an ACTION_VIEW intent, the way another app would send the link.
        AppActivity app = AppStart.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wc:@2?relay-protocol=irn")));
        View pad = AppStart.screen(app, com.walletconnect.PinFragment.class).requireView();
        // Indexed by digit: '1' - '0' is 1, so keys[1] is the one button.
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        for (char digit : "135790".toCharArray()) AppStart.click(pad.findViewById(keys[digit - '0']));
        AppStart.screen(app, com.walletconnect.RootFragment.class);
        // Up to 80 idle rounds, since the dialog only appears after the dashboard is shown.
        for (int i = 0; i < 80 && app.getSupportFragmentManager().getFragments().stream().noneMatch(com.walletconnect.InfoDialogFragment.class::isInstance); i++) AppStart.idle();

        com.walletconnect.InfoDialogFragment dialog = (com.walletconnect.InfoDialogFragment) app.getSupportFragmentManager().getFragments().stream()
                .filter(com.walletconnect.InfoDialogFragment.class::isInstance).findFirst().orElseThrow(() -> new AssertionError("no crash dialog"));
        // The text is read from the dialog's window, where the InfoDialogFragment's content lives.
        String message = ((TextView) dialog.getDialog().getWindow().getDecorView().findViewById(R.id.dialogMessage)).getText().toString();
        // The message must begin with the connection hint and also contain the pairing error's
        // text.
        assertTrue(message, message.startsWith("Error occurred. Please check the internet connection") && message.contains("Malformed pairing URI"));
    }
}
