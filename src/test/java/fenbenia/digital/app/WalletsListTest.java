package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.IntroFragment;
import com.walletconnect.WalletsFragment2;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** J6: the wallet list, opened by its route, shows the stored wallets; tapping one makes it the active wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class WalletsListTest {
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
    }

    private static WalletEntity wallet(String apiId, String address, String name, int position) {
        return new WalletEntity(apiId, null, "g", null, "ETH", false, address, name, "seed words", position, "",
                "", "", "", "", 0L);
    }

    private WalletsFragment2 openList(AppActivity app) throws Exception {
        AppStart.screen(app, IntroFragment.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> component.walletRepositoryProvider.get()
                .saveWalletEntities(List.of(wallet("a1", "0x1111111111111111111111111111111111111111", "First", 0),
                        wallet("a2", "0x2222222222222222222222222222222222222222", "Second", 1)), true, continuation));
        component.routerProvider.get().navigateTo(component.walletScreensProvider.get().createWalletsRoute("WALLET"));
        WalletsFragment2 list = AppStart.screen(app, WalletsFragment2.class);
        AppStart.idle();
        return list;
    }

    private static RecyclerView.ViewHolder row(WalletsFragment2 list, String name) {
        RecyclerView rows = list.requireView().findViewById(R.id.walletsRV);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.titleTV);
            if (title != null && title.getText().toString().equals(name)) return rows.getChildViewHolder(rows.getChildAt(i));
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void tappingTheSecondWalletMakesItTheActiveOne() throws Exception {
        AppActivity app = AppStart.launch();
        WalletsFragment2 list = openList(app);
        row(list, "Second").itemView.performClick();
        AppStart.idle();

        assertEquals("a2", component.localStorageProvider.get().getSelectedAddress());
        assertEquals("a2", component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue().getApiId());
    }
}
