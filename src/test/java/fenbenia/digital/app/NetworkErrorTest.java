package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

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

/** J69: a lost connection shows the network error screen, which goes back once the connection returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class NetworkErrorTest {

    @Test
    public void theErrorScreenGoesBackWhenTheConnectionReturns() throws Exception {
        AndroidKeyStoreStandIn.install();
        AppActivity app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        ShadowConnectivityManager connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        NetworkInfo online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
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
        AppStart.screen(app, IntroFragment.class);
    }
}
