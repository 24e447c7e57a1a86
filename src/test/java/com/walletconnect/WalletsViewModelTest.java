/*
 * Exercises WalletsViewModel's wallet list, grouping, scroll position and hide-wallet result under
 * Robolectric. Each test builds the view model over fakes: getWallets returns a MutableStateFlow
 * of the given wallets and getSelectedWallet returns the chosen one. awaitList then pumps the main
 * looper until the list state is filled. Wallets with a mnemonic are ordered by position, and one
 * with an empty mnemonic appears in a later section after a second title. The Fakes recorder shows
 * whether a hide result reached removeWallet, which must not happen when only one wallet exists.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import fenbenia.digital.domain.NetworkTypeEnum;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletsViewModelTest {
    /**
     * Records the calls made on each fake, so tests can ask called and argsOf by method name.
     */
    private final Fakes fakes = new Fakes();

    /**
     * Short form: the address is 0x plus the id, on ETH, with a USD value of one.
     */
    private static TotalWalletDto wallet(String id, String mnemonic, int position) {
        return wallet(id, "0x" + id, NetworkTypeEnum.ETH, mnemonic, position, BigDecimal.ONE);
    }

    /**
     * The position argument drives ordering in the flat list, and usd feeds the group totals.
     */
    private static TotalWalletDto wallet(String id, String address, NetworkTypeEnum network, String mnemonic, int position, BigDecimal usd) {
        return new TotalWalletDto(id, null, network, id, address, false, null, 1L, mnemonic, "g", position,
                Collections.emptyList(), usd, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ZERO, true);
    }

    private WalletsViewModel viewModel(List<TotalWalletDto> wallets, TotalWalletDto selected) {
        // Storage with grouping left unset, which the first test shows yields the flat list.
        return viewModel(wallets, selected, new LocalStorage(RuntimeEnvironment.getApplication(), LocalStorageTest.REVERSING));
    }

    private WalletsViewModel viewModel(List<TotalWalletDto> wallets, TotalWalletDto selected, LocalStorage storage) {
        WalletRepository repository = fakes.fake(WalletRepository.class,
                (name, args) -> name.equals("getWallets") ? StateFlowKt.MutableStateFlow(wallets) : null);
        return new WalletsViewModel(new Router(), repository, fakes.fake(WalletScreens.class, (name, args) -> null),
                fakes.fake(ContextRepository.class, (name, args) -> "title"), fakes.fake(ProfileScreens.class, (name, args) -> null),
                fakes.fake(SelectedWalletRepository.class, (name, args) -> name.equals("getSelectedWallet") ? selected : null),
                storage,
                new SavedStateHandle(Collections.singletonMap("FROM_TAB", "WALLET")));
    }

    /**
     * Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each pass so
     * posted work runs, and fails if the state stays null.
     */
    private static List<WalletsListUiModel> awaitList(WalletsViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (viewModel.getWalletListState().getValue() != null) return viewModel.getWalletListState().getValue();
        }
        throw new AssertionError("no wallet list");
    }

    @Test
    public void flatListShowsWalletsByPositionThenTheWatchOnlySectionWithTheActiveOneSelected() throws Exception {
        TotalWalletDto second = wallet("b", "words", 1);
        // The selected wallet b is listed first although its position is 1, so the order checked
        // below comes from positions, not from input order.
        List<WalletsListUiModel> rows = awaitList(viewModel(
                Arrays.asList(second, wallet("a", "words", 0), wallet("w", "", 2)), second));

        // Five rows: a title, a (position 0), b (position 1), the second section's title, then w.
        assertEquals(5, rows.size());
        assertTrue(rows.get(0) instanceof WalletsListUiModel.TitleUiModel);
        WalletsListUiModel.WalletUiModel first = (WalletsListUiModel.WalletUiModel) rows.get(1);
        WalletsListUiModel.WalletUiModel next = (WalletsListUiModel.WalletUiModel) rows.get(2);
        assertEquals("a", first.getWallet().getApiId());
        assertFalse(first.isSelected());
        assertEquals("b", next.getWallet().getApiId());
        assertTrue(next.isSelected());
        assertTrue(rows.get(3) instanceof WalletsListUiModel.TitleUiModel);
        assertEquals("w", ((WalletsListUiModel.WalletUiModel) rows.get(4)).getWallet().getApiId());
    }

    @Test
    public void groupedListPutsTheActiveGroupFirstAheadOfRicherOnesAndScrollsToIt() throws Exception {
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication(), LocalStorageTest.REVERSING);
        storage.setGroupEnabled(true);
        TotalWalletDto active = wallet("y", "0xy", NetworkTypeEnum.ETH, "words", 0, BigDecimal.ONE);
        // x1 and x2 share the address 0xx and become one group, y is alone, and w has an empty
        // mnemonic.
        WalletsViewModel viewModel = viewModel(Arrays.asList(active,
                wallet("x1", "0xx", NetworkTypeEnum.ETH, "words", 1, new BigDecimal("5")),
                wallet("x2", "0xx", NetworkTypeEnum.BSC, "words", 2, new BigDecimal("7")),
                wallet("w", "0xw", NetworkTypeEnum.ETH, "", 3, BigDecimal.ONE)), active, storage);
        List<WalletsListUiModel> rows = awaitList(viewModel);

        // Four rows: y's group, the 0xx group, a title and one row after it.
        assertEquals(4, rows.size());
        WalletsListUiModel.WalletGroupUiModel first = (WalletsListUiModel.WalletGroupUiModel) rows.get(0);
        WalletsListUiModel.WalletGroupUiModel second = (WalletsListUiModel.WalletGroupUiModel) rows.get(1);
        // The active group leads although its USD total of 1 is below the other group's 12.
        assertEquals("y", first.getWallets().get(0).getWallet().getApiId());
        // Within the group x2 (USD 7) comes before x1 (USD 5), although x1 has the lower position.
        assertEquals("x2", second.getWallets().get(0).getWallet().getApiId());
        // The group total sums USD values, 5 + 7 = 12; compareTo ignores BigDecimal scale, unlike
        // equals.
        assertEquals(0, new BigDecimal("12").compareTo(second.getTotalBalance()));
        assertTrue(rows.get(2) instanceof WalletsListUiModel.TitleUiModel);
        // The scroll target is row 0, where the active group sits.
        assertEquals(Integer.valueOf(0), viewModel.getScrollPositionState().getValue());
    }

    @Test
    public void confirmedHideRemovesTheWalletFromTheDialogBundle() throws Exception {
        TotalWalletDto hidden = wallet("b", "words", 1);
        WalletsViewModel viewModel = viewModel(Arrays.asList(wallet("a", "words", 0), hidden), hidden);
        awaitList(viewModel);

        Bundle bundle = new Bundle();
        // The hide dialog's result carries the wallet as a parcelable under the Position key.
        bundle.putParcelable("Position", WalletMappers.toTotalWalletModel(hidden));
        viewModel.onResult(bundle);
        // Removal runs asynchronously, so poll for the call for about two seconds.
        for (int i = 0; i < 200 && !fakes.called("removeWallet"); i++) Thread.sleep(10);

        assertEquals("b", ((TotalWalletDto) fakes.argsOf("removeWallet").get(0)).getApiId());
    }

    @Test
    public void theLastWalletIsNeverRemoved() throws Exception {
        TotalWalletDto only = wallet("a", "words", 0);
        WalletsViewModel viewModel = viewModel(Collections.singletonList(only), only);
        awaitList(viewModel);

        Bundle bundle = new Bundle();
        bundle.putParcelable("Position", WalletMappers.toTotalWalletModel(only));
        viewModel.onResult(bundle);
        // There is no call to wait for, so a fixed 200 ms sleep and a looper idle give a removal
        // time to happen before asserting it did not.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fakes.called("removeWallet"));
    }
}
