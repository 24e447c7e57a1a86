package fenbenia.digital.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        AppStart.screen(app, NetworkErrorFragment.class);
        connectivity.setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.screen(app, IntroFragment.class);
    }
}
