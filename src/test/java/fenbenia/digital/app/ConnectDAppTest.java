package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.BrowserWalletSelectionFragment;
import com.walletconnect.ConnectDAppSheet;
import com.walletconnect.IntroFragment;
import com.walletconnect.RootFragment;
import com.walletconnect.SearchFragment;
import androidx.viewpager2.widget.ViewPager2;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's eth_requestAccounts opens the connect sheet; Connect answers the page with the selected address, or the wallet picked through Change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ConnectDAppTest {
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";
    private static final String OTHER = "0x00000000000000000000000000000000000000e2";

    private InPageViewModel page;
    private ConnectDAppSheet sheet;

    /** A page typed into the search field asks through the injected provider; Connect settles its request with the address. */
    @Test
    public void connectAnswersThePageWithTheSelectedAddress() throws Exception {
        RootFragment root = unlock();
        PageScript dapp = PageScript.open((SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3"), "https://dapp.example/app");
        dapp.run("ethereum.request({method: 'eth_requestAccounts'}).then(function (accounts) { window.account = accounts[0]; })");
        sheet = (ConnectDAppSheet) root.getInPageViewModel().getBottomSheet().getValue();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));

        assertEquals(ADDRESS, dapp.await("window.account"));
        assertFalse(sheet.isAdded());
    }

    /** Change on the sheet opens the wallet picker; the wallet tapped there is the one the page is given, and it is selected. */
    @Test
    public void walletPickedOnTheSheetIsGivenToThePage() throws Exception {
        RootFragment root = unlock(new WalletEntity("w2", null, "g2", null, "eth:mainnet", false, OTHER, "Second", "abandon ability able",
                1, "", "0", "0", "0", "0", 0L));
        PageScript dapp = PageScript.open((SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3"), "https://dapp.example/app");
        dapp.run("ethereum.request({method: 'wallet_requestPermissions', params: [{eth_accounts: {}}]})"
                + ".then(function (granted) { window.account = granted[0].caveats[0].value[0]; })");
        sheet = (ConnectDAppSheet) root.getInPageViewModel().getBottomSheet().getValue();
        AppStart.click(sheet.requireView().findViewById(R.id.changeTV));
        BrowserWalletSelectionFragment picker = AppStart.screen(root.requireActivity(), BrowserWalletSelectionFragment.class);
        AppStart.idle();
        RecyclerView rows = picker.requireView().findViewById(R.id.walletsRV);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.titleTV);
            if (name.getText().toString().equals("Second")) AppStart.click(rows.getChildAt(i));
        }

        assertEquals(OTHER, dapp.await("window.account"));
        assertEquals(OTHER, root.getInPageViewModel().getSelectedWallet().getValue().getWalletAddress());
    }

    /** Cancel (as any dismissal without Connect) refuses the request: the page gets 4001. */
    @Test
    public void cancelRefusesTheRequest() throws Exception {
        openSheet();
        AppStart.click(sheet.requireView().findViewById(R.id.cancelBtn));
        AppStart.idle();

        String answer = page.getUrl().getValue();
        assertTrue(answer, answer.contains("\"id\":7,\"error\":{\"code\":4001"));
    }

    private static RootFragment unlock(WalletEntity... others) throws Exception {
        WalletEntity[] stored = java.util.Arrays.copyOf(new WalletEntity[] {new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "abandon ability able", 0, "", "0", "0", "0", "0", 0L)}, others.length + 1);
        System.arraycopy(others, 0, stored, 1, others.length);
        RootFragment root = AppStart.unlockDashboard(stored);
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        return root;
    }

    /** A stored ETH wallet is selected, the app is unlocked on the browser tab and a page asks for its accounts. */
    private void openSheet() throws Exception {
        RootFragment root = unlock();
        page = root.getInPageViewModel();
        page.setCurrentUrl("https://dapp.example/app");
        page.postMessage("ethereum", "{\"id\":7,\"jsonrpc\":\"2.0\",\"method\":\"eth_requestAccounts\"}");
        AppStart.idle();
        // The browser tab shows the sheet over its own child fragments.
        sheet = (ConnectDAppSheet) page.getBottomSheet().getValue();
        assertTrue(sheet.isAdded());
    }
}
