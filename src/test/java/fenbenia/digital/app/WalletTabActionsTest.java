package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.WalletDetailsFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The wallet tab's header: J17 the receive sheet, J85 the 24h change, J81 the notification permission dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class, qualifiers = "h1200dp")
public class WalletTabActionsTest {
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";
    private AppComponent component;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
    }

    /** One selected ETH wallet worth $100 whose coin moved by the given 24h change; the dashboard's wallet tab. */
    private WalletDetailsFragment open(String change) throws Exception {
        WalletEntity stored = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "", 0, "[]", "0.05", "100", "2000", change, 0L);
        WalletDetailsFragment tab = (WalletDetailsFragment) AppStart.unlockDashboard(stored).getChildFragmentManager().findFragmentByTag("f0");
        AppStart.idle();
        return tab;
    }

    @Test
    public void depositOpensTheReceiveSheetOfTheActiveWallet() throws Exception {
        WalletDetailsFragment tab = open("0");
        AppStart.click(tab.requireView().findViewById(R.id.depositButton));
        AppStart.idle();

        View sheet = ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("DepositBottomSheet")).requireView();
        assertEquals("Main", ((TextView) sheet.findViewById(R.id.walletNameTV)).getText().toString());
        assertEquals(ADDRESS, ((TextView) sheet.findViewById(R.id.walletAddressTV)).getText().toString());
    }

    @Test
    public void theHeaderShowsTheBalanceChangeOf24Hours() throws Exception {
        TextView diff = open("-5").requireView().findViewById(R.id.valueDiffTV);

        assertEquals(View.VISIBLE, diff.getVisibility());
        assertEquals("-5.00% ($5.00)", diff.getText().toString());
    }

    @Test
    public void withoutThePermissionTheTabAsksOnceAndItsOkayOpensTheNotificationSettings() throws Exception {
        AppActivity app = (AppActivity) open("0").requireActivity();
        InfoDialogFragment dialog = null;
        for (Fragment f : app.getSupportFragmentManager().getFragments()) if (f instanceof InfoDialogFragment) dialog = (InfoDialogFragment) f;
        AppStart.click(dialog.requireView().findViewById(R.id.dialogPositive));
        AppStart.idle();

        assertFalse(component.localStorageProvider.get().areNotificationsEnabled());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
