/*
 * Launches the app to its intro screen and checks that the walkthrough player holds five items.
 * Tapping the next and previous areas moves the current item from 0 to 1 and back. The create
 * button must then reach the wallet creation screen.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.ExoPlayer;
import com.walletconnect.CreatingWalletFragment;
import com.walletconnect.IntroFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The intro walkthrough plays its five steps, steps with the tap areas, and "Create wallet" opens wallet creation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class IntroTest {

    @Before
    public void deviceKeyStore() {
        // Runs before each test, ahead of the launch.
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void walkthroughStepsAndCreateWalletOpensWalletCreation() throws Exception {
        AppActivity app = AppStart.launch();
        IntroFragment intro = AppStart.screen(app, IntroFragment.class);
        ExoPlayer player = intro.getPlayer();
        assertEquals(5, player.getMediaItemCount());

        AppStart.click(intro.requireView().findViewById(R.id.clickableAreaNext));
        assertEquals(1, player.getCurrentMediaItemIndex());
        AppStart.click(intro.requireView().findViewById(R.id.clickableAreaPrevious));
        assertEquals(0, player.getCurrentMediaItemIndex());

        AppStart.click(intro.requireView().findViewById(R.id.createNewWalletBtn));
        // This step has no assert of its own; it relies on AppStart.screen finding
        // CreatingWalletFragment.
        AppStart.screen(app, CreatingWalletFragment.class);
    }
}
