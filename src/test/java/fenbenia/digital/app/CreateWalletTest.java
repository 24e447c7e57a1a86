/*
 * Runs the new-wallet path from the intro screen through the network list, the policy switch that
 * gates creation, and the recovery phrase shown afterwards. The test takes the network count from
 * the adapter and deselects the first row. It then checks that the network list handed to the
 * phrase screen's arguments is one shorter and lacks the first release-group network. The twelve
 * words read back from the phrase screen are joined and passed to the wallet repository's own
 * mnemonic check.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.CreatingWalletFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.MnemonicIntroFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A new wallet's networks are listed (a tapped one left out), creating waits for the policy, and a fresh 12-word phrase is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class CreateWalletTest {

    @Before
    public void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void acceptedPolicyCreatesATwelveWordPhraseForTheListedNetworks() throws Exception {
        AppActivity app = AppStart.launch();
        AppStart.click(AppStart.screen(app, IntroFragment.class).requireView().findViewById(R.id.createNewWalletBtn));
        View creating = AppStart.screen(app, CreatingWalletFragment.class).requireView();
        RecyclerView rows = creating.findViewById(R.id.networksRV);
        // Counted before any tap, as the baseline for the size check on the arguments.
        int networks = rows.getAdapter().getItemCount();
        // There must be more than one network so that one can be left out and some still remain.
        assertTrue(networks > 1);
        // Create stays disabled until the policy switch is turned on.
        assertFalse(creating.findViewById(R.id.createBtn).isEnabled());
        // A tapped network is left out of the new wallet.
        rows.measure(0, 0);
        // Laying the list out creates its rows as children; every network starts activated, which
        // is the selected look.
        rows.layout(0, 0, 1000, 2000);
        assertTrue(rows.getChildAt(0).isActivated());
        AppStart.click(rows.getChildAt(0));
        AppStart.idle();
        // Laid out again so the rebound first row shows the state left by the tap.
        rows.layout(0, 0, 1000, 2000);
        assertFalse(rows.getChildAt(0).isActivated());
        AppStart.click(creating.findViewById(R.id.policySwitch));
        AppStart.click(creating.findViewById(R.id.createBtn));

        MnemonicIntroFragment intro = AppStart.screen(app, MnemonicIntroFragment.class);
        // The phrase screen receives the networks still selected, by API name, under this argument
        // key.
        List<String> chosen = intro.requireArguments().getStringArrayList("SELECTED_NETWORKS_LIST");
        assertEquals(networks - 1, chosen.size());
        // Only the first release-group network in enum order is checked, because it is expected to
        // be the first, tapped row; break stops after it.
        for (fenbenia.digital.domain.NetworkTypeEnum network : fenbenia.digital.domain.NetworkTypeEnum.values()) {
            if (!network.isInReleaseGroup()) continue;
            assertFalse(chosen.contains(network.getApiName()));
            break;
        }
        AppStart.idle();
        List<String> words = new ArrayList<>();
        // Field order is word order, so the joined phrase keeps its words in sequence.
        int[] fields = {R.id.seed1ET, R.id.seed2ET, R.id.seed3ET, R.id.seed4ET, R.id.seed5ET, R.id.seed6ET,
                R.id.seed7ET, R.id.seed8ET, R.id.seed9ET, R.id.seed10ET, R.id.seed11ET, R.id.seed12ET};
        for (int field : fields) words.add(((TextView) intro.requireView().findViewById(field)).getText().toString());
        // The words are joined with single spaces for isValidMnemonic; the phrase doubles as the
        // failure message.
        String phrase = String.join(" ", words);
        assertTrue(phrase, ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent
                .walletRepositoryProvider.get().isValidMnemonic(phrase));
    }
}
