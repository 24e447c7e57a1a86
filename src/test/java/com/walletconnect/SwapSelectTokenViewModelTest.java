/*
 * Drives SwapSelectTokenViewModel with a fake ETH wallet holding USDC and DAI, and with a fake
 * token repository, then reads the row list it publishes. The IS_SELECTING_TOKEN_TO_PAY
 * saved-state entry carries the toPay flag. When paying, only the wallet's coin and tokens are
 * listed; when getting, the network's contracts are listed too. rows pumps the main looper until
 * the list reaches an expected size. symbols keeps only the symbols of token and contract rows.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.SavedStateHandle;
import fenbenia.digital.data.dto.auth.TokenContractDto;
import fenbenia.digital.data.dto.wallet.TokenDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The swap token picker lists the wallet's coin and tokens, and the search narrows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwapSelectTokenViewModelTest {
    /**
     * Shared by viewModel and the second test, which uses argsOf to read back the argument the
     * token repository's getContractDetails received.
     */
    private final Fakes fakes = new Fakes();

    /**
     * contracts answers getCachedContracts as a whole, and its first entry answers
     * getContractDetails. Any other repository call gets null.
     */
    private SwapSelectTokenViewModel viewModel(boolean toPay, List<TokenContractDto> contracts) {
        List<TokenDto> tokens = Arrays.asList(
                new TokenDto("0xa0b8", "USD Coin", "USDC", "", "6", "2500000", BigDecimal.ONE, BigDecimal.ZERO, "", false, "usd-coin"),
                new TokenDto("0x6b17", "Dai", "DAI", "", "18", "0", BigDecimal.ONE, BigDecimal.ZERO, "", false, "dai"));
        TotalWalletDto wallet = new TotalWalletDto("a", null, NetworkTypeEnum.ETH, "main", "0xabc", false, null, 1L, "words", "g", 0,
                tokens, BigDecimal.TEN, BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ZERO, true);
        return new SwapSelectTokenViewModel(new Router(),
                new SavedStateHandle(Collections.singletonMap("IS_SELECTING_TOKEN_TO_PAY", toPay)),
                fakes.fake(SelectedWalletRepository.class,
                        (name, args) -> name.equals("getSelectedWalletFlow") ? StateFlowKt.MutableStateFlow(wallet) : null),
                fakes.fake(TokenRepository.class, (name, args) -> name.equals("getCachedContracts") ? contracts
                        : name.equals("getContractDetails") ? contracts.get(0) : null));
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 10 ms. It returns as soon as the
     * list has exactly size entries, so a list at another size is never handed back, and it fails
     * showing the last value if that size never comes.
     */
    private static List<SwapTokenItems> rows(SwapSelectTokenViewModel viewModel, int size) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<SwapTokenItems> rows = viewModel.getRowItems().getValue();
            if (rows != null && rows.size() == size) return rows;
            Thread.sleep(10);
        }
        throw new AssertionError("rows: " + viewModel.getRowItems().getValue());
    }

    private static List<String> symbols(List<SwapTokenItems> rows) {
        List<String> shown = new ArrayList<>();
        for (SwapTokenItems row : rows) {
            // Only these two row kinds carry a symbol, and every other row is skipped. That is why
            // five rows give three symbols.
            if (row instanceof SwapTokenItems.TokenListEntry) shown.add(((SwapTokenItems.TokenListEntry) row).token.symbol);
            if (row instanceof SwapTokenItems.TokenContractItem) shown.add(((SwapTokenItems.TokenContractItem) row).contract.getSymbol());
        }
        return shown;
    }

    @Test
    public void theTokenToPayComesFromTheWalletAndTheSearchNarrowsIt() throws Exception {
        SwapSelectTokenViewModel viewModel = viewModel(true, Collections.emptyList());
        List<SwapTokenItems> all = rows(viewModel, 5);
        assertEquals(Arrays.asList("ETH", "USDC", "DAI"), symbols(all));
        // Index 1 holds the first token row, the wallet's native coin ETH, so index 0 is a row of
        // another kind.
        assertTrue(((SwapTokenItems.TokenListEntry) all.get(1)).token.isNative);
        assertEquals(Arrays.asList(10, 20, 30), Arrays.asList(all.get(1).getViewType(), all.get(2).getViewType(), all.get(3).getViewType()));

        // "usd" keeps USDC but drops ETH and DAI. Both "USD Coin" and "USDC" are upper case, so
        // the match cannot be case-sensitive.
        viewModel.search("usd");
        List<SwapTokenItems> found = rows(viewModel, 3);
        assertEquals(Collections.singletonList("USDC"), symbols(found));
        assertEquals(10, found.get(1).getViewType());

        // Nothing matches "btc", and the list empties completely, dropping even its non-token
        // rows.
        viewModel.search("btc");
        rows(viewModel, 0);
    }

    @Test
    public void theTokenToGetAlsoListsTheNetworksContractsThatHaveAnIcon() throws Exception {
        TokenContractDto wbtc = new TokenContractDto("0x2260", BigDecimal.ZERO, BigDecimal.valueOf(8), "wrapped-bitcoin", null, "wbtc.png",
                "wbtc", null, null, "Wrapped BTC", "eth", null, "WBTC");
        // Unlike wbtc, which has "wbtc.png" in this position, noIcon has null here, so only WBTC
        // may appear.
        TokenContractDto noIcon = new TokenContractDto("0x1f98", BigDecimal.ZERO, BigDecimal.valueOf(18), "uniswap", null, null,
                "uni", null, null, "Uniswap", "eth", null, "UNI");
        SwapSelectTokenViewModel viewModel = viewModel(false, Arrays.asList(wbtc, noIcon));

        // Eight rows hold the three wallet tokens, the one contract with an icon, and four other
        // rows. Among those is a count row at index 5 reporting one contract.
        List<SwapTokenItems> rows = rows(viewModel, 8);
        assertEquals(Arrays.asList("ETH", "USDC", "DAI", "WBTC"), symbols(rows));
        assertEquals(1, ((SwapTokenItems.CountItem) rows.get(5)).count);
        assertEquals(30, rows.get(6).getViewType());

        // Index 6 is the WBTC contract row. Choosing it looks up details by "wbtc" and then
        // publishes a pending pair tagged SELECTED_TOKEN_TO_GET that holds the contract's address.
        viewModel.selectNetworkWithTokenOptions((SwapTokenItems.TokenContractItem) rows.get(6));
        // Polls until the pending pair is set, because the lookup finishes off the test thread.
        for (int i = 0; i < 200 && viewModel.getPendingTokenPairs().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("SELECTED_TOKEN_TO_GET", viewModel.getPendingTokenPairs().getValue().getFirst());
        assertEquals("0x2260", viewModel.getPendingTokenPairs().getValue().getSecond().tokenAddress);
        assertEquals("wbtc", fakes.argsOf("getContractDetails").get(0));
    }
}
