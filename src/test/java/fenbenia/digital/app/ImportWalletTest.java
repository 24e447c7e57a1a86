package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.ImportWalletsCustomiseFragment;
import com.walletconnect.ImportMnemonicFragment;
import com.walletconnect.IntroFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.web3j.crypto.MnemonicUtils;
import stubs.keystore.AndroidKeyStoreStandIn;

/** J3: "Import wallet" opens the phrase entry; an unknown word is flagged, a valid 12-word phrase moves on to the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ImportWalletTest {
    private static final String PHRASE = MnemonicUtils.generateMnemonic(new byte[16]);

    @Before
    public void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    private static View phraseEntry(AppActivity app) throws InterruptedException {
        AppStart.click(AppStart.screen(app, IntroFragment.class).requireView().findViewById(R.id.haveWalletBtn));
        ImportMnemonicFragment entry = AppStart.screen(app, ImportMnemonicFragment.class);
        assertEquals("", entry.requireArguments().getString("MNEMONIC"));
        return entry.requireView();
    }

    @Test
    public void anUnknownWordIsFlagged() throws Exception {
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        List<String> words = new ArrayList<>(List.of(PHRASE.split(" ")));
        words.set(4, "notaword");
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(String.join(" ", words));
        AppStart.click(entry.findViewById(R.id.submitBtn));
        AppStart.idle();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.errorTV).getVisibility());
        assertTrue(entry.findViewById(R.id.seed5ET).isActivated());
        assertFalse(entry.findViewById(R.id.seed4ET).isActivated());
    }

    @Test
    public void aValidPhraseOpensThePreview() throws Exception {
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(PHRASE);
        AppStart.click(entry.findViewById(R.id.submitBtn));
        AppStart.idle();
        Fragment preview = AppStart.screen(app, Fragment.class);
        assertEquals("ImportWalletsPreviewFragment", preview.getClass().getSimpleName());
        assertEquals(PHRASE, preview.requireArguments().getString("MNEMONIC"));
    }

    @Test
    public void aNetworkOfThePreviewOpensItsWallets() throws Exception {
        AppActivity app = AppStart.launch();
        View entry = phraseEntry(app);
        ((EditText) entry.findViewById(R.id.seed1ET)).setText(PHRASE);
        AppStart.click(entry.findViewById(R.id.submitBtn));
        AppStart.idle();
        RecyclerView networks = AppStart.screen(app, Fragment.class).requireView().findViewById(R.id.walletsRV);
        for (int i = 0; i < 400 && networks.getAdapter().getItemCount() == 0; i++) AppStart.idle();
        networks.measure(0, 0);
        networks.layout(0, 0, 1000, 2000);
        View first = networks.getChildAt(0);
        String network = ((TextView) first.findViewById(R.id.networkTV)).getText().toString();
        AppStart.click(first);
        ImportWalletsCustomiseFragment customise = AppStart.screen(app, ImportWalletsCustomiseFragment.class);
        assertEquals(PHRASE, customise.requireArguments().getString("MNEMONIC"));
        AppStart.idle();
        assertEquals(network, ((TextView) customise.requireView().findViewById(R.id.networkTV)).getText().toString());
    }
}
