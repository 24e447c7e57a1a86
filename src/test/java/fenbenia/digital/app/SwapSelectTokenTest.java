/*
 * Selects a wallet holding one USDC token, opens the swap tab, then opens the token picker from
 * the pay token's name. It checks that a search with no match shows the no-tokens text and that
 * clearing the search lists the tokens again. It then picks USDC and checks that the swap screen
 * shows it as the token to pay. Each UI step is followed by AppStart.idle so that posted work runs
 * before the next check.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AppComponent;
import fenbenia.digital.app.activity.AppActivity;
import com.walletconnect.RootFragment;
import com.walletconnect.SwapFragment;
import com.walletconnect.SwapSelectTokenFragment;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.data.dto.wallet.TokenDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The token to pay is picked from the wallet's tokens in the picker the swap screen opens (a search matching none says so). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SwapSelectTokenTest {

    @Test
    public void aWalletTokenPickedToPayIsShownOnTheSwapScreen() throws Exception {
        stubs.keystore.AndroidKeyStoreStandIn.install();
        AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The wallet's token list holds only USDC; the picker is expected to list it after the
        // wallet's own coin.
        TotalWalletDto wallet = new TotalWalletDto("w1", null, NetworkTypeEnum.ETH, "Main", "0xabc", false, "key", 1L, "", "g", 0,
                List.of(new TokenDto("0xa0b8", "USD Coin", "USDC", "", "6", "2500000", BigDecimal.ONE, BigDecimal.ZERO, "", false, "usd-coin")),
                BigDecimal.TEN, BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ZERO, true);
        // runBlocking waits for the suspend setter, so the wallet is selected before the dashboard
        // opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> c.selectedWalletRepositoryProvider.get().setSelectedWallet(wallet, continuation));
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppStart.idle();
        // ViewPager2 tags page 1's fragment "f1"; that page is the swap screen.
        SwapFragment swap = (SwapFragment) root.getChildFragmentManager().findFragmentByTag("f1");

        // Tapping the pay token's name opens the picker as a separate screen of the activity,
        // which AppStart.screen then returns.
        AppStart.click(swap.binding.payTokenNameTV);
        AppActivity app = (AppActivity) swap.requireActivity();
        SwapSelectTokenFragment picker = AppStart.screen(app, SwapSelectTokenFragment.class);
        AppStart.idle();
        // A search that matches no token says so; cleared, the tokens are listed again.
        TextView search = picker.requireView().findViewById(R.id.searchET);
        TextView none = picker.requireView().findViewById(R.id.noTokensFoundTV);
        search.setText("zzqx");
        AppStart.idle();
        org.junit.Assert.assertTrue(none.isShown());
        // The text is compared with the app's own string resource, so the check holds whatever the
        // wording is.
        assertEquals(app.getString(R.string.SwapSelectToken_NoTokensFound), none.getText().toString());
        search.setText("");
        AppStart.idle();
        RecyclerView rows = picker.requireView().findViewById(R.id.tokensRV);
        // measure and layout give the RecyclerView a size so it binds rows. Without them,
        // findViewHolderForAdapterPosition finds no holder and returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Rows: the header, the wallet's own coin, its USDC, the closing spacer.
        TextView name = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.symbolTV);
        assertEquals("USDC", name.getText().toString());
        // Tapping the row chooses the token and closes the picker, and the root screen is fetched
        // again before the swap screen is read.
        AppStart.click(rows.findViewHolderForAdapterPosition(2).itemView);
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();

        assertEquals("USDC", swap.binding.payTokenNameTV.getText().toString());
    }
}
