package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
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

/** J43: a page's eth_requestAccounts opens the connect sheet; Connect answers the page with the selected address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ConnectDAppTest {
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";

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

    /** Cancel (as any dismissal without Connect) refuses the request: the page gets 4001. */
    @Test
    public void cancelRefusesTheRequest() throws Exception {
        openSheet();
        AppStart.click(sheet.requireView().findViewById(R.id.cancelBtn));
        AppStart.idle();

        String answer = page.getUrl().getValue();
        assertTrue(answer, answer.contains("\"id\":7,\"error\":{\"code\":4001"));
    }

    private static RootFragment unlock() throws Exception {
        RootFragment root = AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "abandon ability able", 0, "", "0", "0", "0", "0", 0L));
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
