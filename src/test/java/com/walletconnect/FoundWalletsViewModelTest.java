/*
 * Checks the first batch of wallets FoundWalletsViewModel offers for a mnemonic: generated
 * addresses, an already saved wallet and token balances priced in USD become list rows.
 * Dependencies are proxies from fake, each answering by method name from a map. The view model is
 * polled on the Robolectric main looper until its wallets state holds four rows, three wallets and
 * a trailing button, which are then checked one by one.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import fenbenia.digital.data.dto.wallet.CoinValueDto;
import fenbenia.digital.domain.NetworkTypeEnum;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundWalletsViewModelTest {

    /** An implementation of the interface answering each named method with the given value (suspend ones without suspending). */
    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered by identity so proxies can be compared and hashed; any
            // other method not in answers returns null.
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return type.getSimpleName();
                default: return answers.get(method.getName());
            }
        });
    }

    @Test
    public void firstBatchShowsGeneratedWalletsWithBalancesAndMarksTheSavedOne() throws Exception {
        NetworkTypeEnum network = NetworkTypeEnum.VENOM_T;
        // A wallet already saved at address 0:b with server id api-7, which the view model is
        // expected to match with the generated address 0:b.
        TotalWalletDto saved = new TotalWalletDto("api-7", null, network, "Saved", "0:b", false, "key", 1L, "", "g", 0,
                Collections.emptyList(), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, false);
        Map<String, Object> walletAnswers = new HashMap<>();
        walletAnswers.put("getWallets", StateFlowKt.MutableStateFlow(Collections.singletonList(saved)));
        Map<String, Object> generatorAnswers = new HashMap<>();
        // The generator's batch as pairs of derivation index and address.
        generatorAnswers.put("generateWallets", Arrays.asList(new Pair<>(0, "0:a"), new Pair<>(1, "0:b"), new Pair<>(2, "0:c")));
        Map<String, Object> tokenAnswers = new HashMap<>();
        // Only 0:a has a balance, 2; at the price of 0.5 below this gives the USD value of 1.0
        // asserted for the first row.
        tokenAnswers.put("fetchTokens", Collections.singletonMap(new Pair<>(network, "0:a"), new BigDecimal("2")));
        tokenAnswers.put("getPriceForUsd", Collections.singletonMap("", new CoinValueDto(new BigDecimal("0.5"), BigDecimal.ZERO)));
        Map<String, Object> args = new HashMap<>();
        args.put("MNEMONIC", "words");
        args.put("FROM_SCREEN", "INTRO");

        // Dependencies given empty answer maps return null for whatever they are asked.
        FoundWalletsViewModel viewModel = new FoundWalletsViewModel(new Router(), fake(WalletRepository.class, walletAnswers),
                fake(WalletGeneratorRepository.class, generatorAnswers), fake(AuthScreens.class, Collections.emptyMap()),
                fake(WalletScreens.class, Collections.emptyMap()), new LocalStorage(RuntimeEnvironment.getApplication(), LocalStorageTest.REVERSING),
                fake(AuthRepository.class, Collections.emptyMap()), fake(TokenRepository.class, tokenAnswers),
                fake(ContextRepository.class, Collections.emptyMap()), new SavedStateHandle(args));

        List<ListItem> rows = null;
        // Polls for about two seconds, 200 rounds of 10 ms, idling the main looper each round so
        // posted updates reach the state; if four rows never appear rows stays null and the first
        // cast below fails.
        for (int i = 0; i < 200 && rows == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Pair<List<ListItem>, Integer> state = viewModel.getWalletsState().getValue();
            if (state != null && state.getFirst().size() == 4) rows = state.getFirst();
        }

        ListItem.WalletItem first = (ListItem.WalletItem) rows.get(0);
        ListItem.WalletItem second = (ListItem.WalletItem) rows.get(1);
        ListItem.WalletItem third = (ListItem.WalletItem) rows.get(2);
        assertEquals(new BigDecimal("2"), first.value);
        // BigDecimal.equals compares scale too, so the value must be exactly 1.0, which is what 2
        // × 0.5 gives.
        assertEquals(new BigDecimal("1.0"), first.usdValue);
        assertFalse(first.isAlreadyAdded);
        // The second row's address matches the saved wallet, so it takes that wallet's title,
        // server id and added flag.
        assertEquals("Saved", second.title);
        assertTrue(second.isAlreadyAdded);
        assertEquals("api-7", second.apiId);
        // An address missing from the balance map shows a zero value; the last wallet row is
        // marked as last, ahead of the button row.
        assertEquals(BigDecimal.ZERO, third.value);
        assertTrue(third.isLastInList);
        // The button row after the wallets is no longer loading once the batch is shown.
        assertFalse(((ListItem.ButtonItem) rows.get(3)).isLoading);
        assertEquals(network, viewModel.getNetwork().getValue());
    }
}
