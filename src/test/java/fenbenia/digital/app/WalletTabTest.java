/*
 * Drives the wallet tab under Robolectric against one stored ETH wallet whose token list is given
 * as JSON, then reads what the tab shows and what the repositories hold. Each test goes through
 * open, which saves any custom token, starts the app unlocked on the dashboard and returns the
 * fragment tagged f0. The call helper runs the repositories' suspend functions under runBlocking.
 * The tall h1200dp screen lets every row of the list be laid out at once, so walking the
 * RecyclerView's children reaches all of them.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.walletconnect.AppComponent;
import com.walletconnect.IntroFragment;
import com.walletconnect.SwipeActionsCallback;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.WalletDetailsFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.wallet.TokenDto;
import fenbenia.digital.data.dto.wallet.TokenMetadataDto;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The wallet tab shows the active wallet's coin and tokens, by USD value, and their total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class, qualifiers = "h1200dp")
public class WalletTabTest {
    /**
     * Two tokens with zero decimals, so balance times coefficientUsd is their USD value directly:
     * Small is 5 × 1 = $5 and Big is 2 × 10 = $20, which puts Big above Small when rows are
     * ordered by value.
     */
    private static final String TOKENS = "[{\"token_address\":\"0xa\",\"name\":\"Small\",\"symbol\":\"SML\",\"decimals\":\"0\","
            + "\"balance\":\"5\",\"coefficientUsd\":1,\"coingeckoId\":\"small\",\"logo\":\"https://logo.example/small.png\"},{\"token_address\":\"0xb\",\"name\":\"Big\",\"symbol\":\"BIG\","
            + "\"decimals\":\"0\",\"balance\":\"2\",\"coefficientUsd\":10,\"coingeckoId\":\"big\",\"logo\":\"https://logo.example/big.png\"}]";

    /**
     * Used both as the stored wallet's address and as the key under which its custom tokens are
     * saved and read back.
     */
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";

    private AppComponent component;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        // Taken from the running application, so the tests read the same repositories that the
        // screens write to.
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
    }

    @Test
    public void activeWalletShowsCoinThenTokensByValueAndTheTotal() throws Exception {
        View view = open(TOKENS).requireView();

        // $125.00 is Big's $20 plus Small's $5 plus $100 for the coin, which matches 0.05 × 2000
        // among the stored wallet's values.
        assertEquals("$125.00", ((TextView) view.findViewById(R.id.usdBalanceTV)).getText().toString());
        RecyclerView rows = view.findViewById(R.id.detailsRV);
        List<String> names = new ArrayList<>();
        // Only laid-out children are visited, and rows without a tokenNameTV are skipped, so the
        // list ends up with token names alone, in screen order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tokenNameTV);
            if (name != null) names.add(name.getText().toString());
        }
        // The coin row comes first, then the tokens from the highest USD value down.
        assertEquals(List.of("Ethereum", "Big", "Small"), names);
    }

    /** The hide action of a swiped custom token's row drops it from the wallet and from the stored custom tokens. */
    @Test
    public void hidingACustomTokenRemovesItFromTheWallet() throws Exception {
        // The pattern "coefficientUsd":1, matches only Small, because Big's value continues with
        // 0. So only 0xa is marked custom, and open also saves it as a custom token.
        WalletDetailsFragment fragment = open(TOKENS.replace("\"coefficientUsd\":1,", "\"coefficientUsd\":1,\"isCustom\":true,"));
        RecyclerView rows = fragment.requireView().findViewById(R.id.detailsRV);
        // Adapter position 3 is taken as Small's row, and the same index is passed to the hide
        // action below.
        RecyclerView.ViewHolder small = rows.findViewHolderForAdapterPosition(3);
        SwipeActionsCallback swipe = fragment.tokenAdapter;
        // Drawing the row as swiped 200 pixels to the left in the swipe action state, then calling
        // onSwiped, follows the order ItemTouchHelper uses during a left swipe. The callback has
        // therefore drawn the row's actions before one of them is clicked. The bitmap only gives
        // the canvas a surface.
        swipe.onChildDraw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)), rows, small, -200f, 0f,
                ItemTouchHelper.ACTION_STATE_SWIPE, true);
        swipe.onSwiped(small, ItemTouchHelper.LEFT);
        // The first current action is the hide action. Idling afterwards lets the repository work
        // it starts finish before the checks run.
        swipe.currentActions.get(0).onClick.invoke(3);
        AppStart.idle();

        // The stored custom tokens for this address on ETH must now be empty.
        assertEquals(List.of(), call(c -> component.tokenRepositoryProvider.get().getCustomTokens(ADDRESS, NetworkTypeEnum.ETH, c)));
        List<String> left = new ArrayList<>();
        // The first wallet's remaining tokens, read from the repository's StateFlow value, must be
        // Big alone.
        for (TokenDto token : call((Continuation<? super StateFlow<? extends List<TotalWalletDto>>> c) ->
                component.walletRepositoryProvider.get().getWallets(c)).getValue().get(0).getTokens()) left.add(token.getName());
        assertEquals(List.of("Big"), left);
    }

    /** Starts the app with one stored ETH wallet holding the given tokens (0xa also saved as a custom token when marked so; the app's refresh keeps only custom tokens and those with a price id and logo or a known contract), selects it, unlocks the app and shows the dashboard's wallet tab. */
    private WalletDetailsFragment open(String tokens) throws Exception {
        // The wallet is stored on eth:mainnet, with the given JSON passed as its token string.
        WalletEntity stored = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "", 0, tokens, "0.05", "100", "2000", "0", 0L);
        // Saved before the dashboard opens, so the first refresh already finds 0xa among the
        // custom tokens.
        if (tokens.contains("isCustom")) call(c -> component.tokenRepositoryProvider.get().saveCustomToken(ADDRESS, NetworkTypeEnum.ETH,
                new TokenMetadataDto("0xa", "Small", "SML", "0", null), c));

        // The dashboard's child fragment tagged f0 is the wallet tab. Idling lets its first load
        // and layout finish before any view is read.
        WalletDetailsFragment fragment = (WalletDetailsFragment) AppStart.unlockDashboard(stored).getChildFragmentManager().findFragmentByTag("f0");
        AppStart.idle();
        return fragment;
    }

    /**
     * Runs one suspend function to completion on the test thread. The lambda receives
     * runBlocking's continuation and hands it to the block, and the unchecked casts give the
     * block's result the caller's type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
