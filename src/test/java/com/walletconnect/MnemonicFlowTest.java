/*
 * Drives the recovery phrase screens through their view models, using the real multichain wallet
 * generator under Robolectric. MnemonicViewModel is checked for the quick check, which blanks
 * three words and flags wrong answers, and for passing unknown words to observers.
 * ImportWalletsCustomiseViewModel is checked for offering addresses derived from a fixed phrase,
 * with balances and prices from a fake token repository. Fakes built here fail on any call their
 * answer function leaves unanswered, and asynchronous results are awaited by idling the main
 * looper in a bounded polling loop.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.SavedStateHandle;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.data.dto.wallet.CoinValueDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.MnemonicUtils;

/** The recovery phrase check and entry, and the wallets offered for import from a phrase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MnemonicFlowTest {
    /**
     * A valid 12-word BIP-39 phrase; ETH_ADDRESS_0 is the address at index 0 derived from it.
     */
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String ETH_ADDRESS_0 = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94";
    /**
     * USD price per coin that the fake token repository returns for price lookups.
     */
    private static final BigDecimal PRICE = new BigDecimal("1000");

    @Test
    public void quickCheckBlanksThreeWordsAndFailsOnAWrongAnswer() throws Exception {
        MnemonicViewModel vm = mnemonicViewModel(PHRASE);
        // Runs the continueClick suspend function to completion, then idles the looper so the
        // posted state reaches uiState2.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> MnemonicContinueCoroutineKt.continueClick(vm, c));
        shadowOf(Looper.getMainLooper()).idle();
        SeedUiState state = vm.getUiState2().getValue();
        List<Integer> indexes = state.getCorrectIndices();
        // Three distinct indices are blanked; the set drops duplicates, so a repeated index would
        // fail this.
        assertEquals(3, new java.util.HashSet<>(indexes).size());
        for (int i : indexes) assertEquals("", state.getWords().get(i));
        // The first blank is the one the user is asked to fill first.
        assertEquals(indexes.get(0), state.getWhatToSelect());

        // Enters the whole phrase correctly, then spoils one blanked position, so the result
        // should name only that index.
        enterPhrase(vm);
        vm.enteredWords.put(indexes.get(1), "zoo");
        vm.onSeedEntered();
        // The check result is a pair of success flag and the indices of wrong words.
        assertEquals(new Pair<>(false, Arrays.asList(indexes.get(1))), vm.getSeedCheckResult().getValue());
    }

    @Test
    public void anObserverOfAFailedEntrySeesTheUnknownWords() {
        MnemonicViewModel vm = mnemonicViewModel("");
        enterPhrase(vm);
        // A misspelling at position 4 that isn't in the word list.
        vm.enteredWords.put(4, "abandonn");
        AtomicReference<Pair<Boolean, List<Integer>>> seen = new AtomicReference<>();
        // The observer copies the list when notified, so the assertion sees what was delivered
        // even if the view model later changes the list it sent.
        vm.getSeedCheckResult().observeForever(result -> seen.set(new Pair<>(result.getFirst(), new ArrayList<>(result.getSecond()))));
        vm.onSeedEntered();
        assertEquals(new Pair<>(false, Arrays.asList(4)), seen.get());
    }

    @Test
    public void customiseWithoutPreselectedWalletsOffersTheFirstElevenAddressesAtTheCoinPrice() {
        // With no preselected wallets the view model derives the first batch itself.
        ImportWalletsCustomiseViewModel vm = customiseViewModel(new ArrayList<>());
        AtomicReference<Pair<NetworkTypeEnum, List<ListItem.WalletItem>>> offered = new AtomicReference<>();
        vm.getNetworkWalletsState().observeForever(offered::set);
        // Waits up to 20 seconds for derivation and pricing to post the first value.
        awaitMain(() -> offered.get() != null);
        assertEquals(NetworkTypeEnum.ETH, offered.get().getFirst());
        List<ListItem.WalletItem> wallets = offered.get().getSecond();
        // Eleven wallets with ids 0 to 10; on this path each row's usdValue is the coin price,
        // whatever its balance.
        assertEquals(11, wallets.size());
        for (int i = 0; i < wallets.size(); i++) {
            assertEquals(i, wallets.get(i).walletId);
            assertEquals(PRICE, wallets.get(i).usdValue);
        }
        // Index 0 must match the address derived from the same phrase in
        // MultiChainWalletGeneratorTest.
        assertEquals(ETH_ADDRESS_0, wallets.get(0).walletAddress);
    }

    @Test
    public void findMoreWalletsAddsTheNextAddressesWithTheirBalances() throws Exception {
        ArrayList<ListItem.WalletItem> preselected = new ArrayList<>();
        // One preselected wallet holding the index-0 address, so the view model starts with one
        // wallet already listed.
        preselected.add(new ListItem.WalletItem("a", NetworkTypeEnum.ETH, BigDecimal.ZERO, BigDecimal.ZERO, ETH_ADDRESS_0, false, 0, null, true, 0));
        ImportWalletsCustomiseViewModel vm = customiseViewModel(preselected);
        awaitMain(() -> !vm.getWallets().isEmpty());
        // findMoreWallets appends ten more, giving ids 0 to 10 in order.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FindMoreWalletsCoroutineKt.findMoreWallets(vm, c));
        assertEquals(11, vm.getWallets().size());
        for (int i = 0; i < 11; i++) assertEquals(i, vm.getWallets().get(i).walletId);
        // Only the first new address has a balance (2), worth twice the coin price.
        assertEquals(new BigDecimal("2"), vm.getWallets().get(1).value);
        assertEquals(PRICE.multiply(new BigDecimal("2")), vm.getWallets().get(1).usdValue);
        // Addresses after the first new one get a zero balance from the fake.
        assertEquals(BigDecimal.ZERO, vm.getWallets().get(2).value);
    }

    private static void enterPhrase(MnemonicViewModel vm) {
        // Puts the correct word at every position, 0 to 11.
        String[] words = PHRASE.split(" ");
        for (int i = 0; i < words.length; i++) vm.enteredWords.put(i, words[i]);
    }

    /**
     * Starts Venom before building the real generator with the reversing codec, a Room-backed
     * VenomStorage and LocalStorage.
     */
    private static WalletGeneratorRepository generator() {
        Venom.INSTANCE.start();
        Application context = RuntimeEnvironment.getApplication();
        return new MultiChainWalletGenerator(LocalStorageTest.REVERSING,
                new VenomStorage(new DatabaseModule().provideDb(context).getTransactionDao()),
                new LocalStorage(context, LocalStorageTest.REVERSING));
    }

    private static MnemonicViewModel mnemonicViewModel(String mnemonic) {
        Map<String, Object> args = new HashMap<>();
        args.put("MNEMONIC", mnemonic);
        // Phrase validation uses web3j's BIP-39 checker; any other WalletRepository call returns
        // null and so fails the test.
        WalletRepository wallets = fake(WalletRepository.class, (name, a) ->
                name.equals("isValidMnemonic") ? MnemonicUtils.validateMnemonic((String) a[0]) : null);
        // Fakes given a null answer fail on every call, so these dependencies must stay unused on
        // the tested paths.
        return new MnemonicViewModel(new SavedStateHandle(args), new Router(), fake(AuthScreens.class, null), wallets,
                fake(AuthRepository.class, null), fake(ContextRepository.class, null),
                new LocalStorage(RuntimeEnvironment.getApplication(), LocalStorageTest.REVERSING), fake(UserRepository.class, null), generator());
    }

    private static ImportWalletsCustomiseViewModel customiseViewModel(ArrayList<ListItem.WalletItem> preselected) {
        // Prices are keyed by coin id; fetchTokens gets a list of addresses first and reports 2
        // for the first and 0 for the rest, keyed by network and address. Every other call gets an
        // empty map, which is non-null and so doesn't fail.
        TokenRepository tokens = fake(TokenRepository.class, (name, a) -> {
            Map<Object, Object> answer = new HashMap<>();
            if (name.equals("getPriceForUsd")) answer.put("ethereum", new CoinValueDto(PRICE, BigDecimal.ZERO));
            if (!name.equals("fetchTokens")) return answer;
            List<?> addresses = (List<?>) a[0];
            for (int i = 0; i < addresses.size(); i++)
                answer.put(new Pair<>(NetworkTypeEnum.ETH, addresses.get(i)), i == 0 ? new BigDecimal("2") : BigDecimal.ZERO);
            return answer;
        });
        Map<String, Object> args = new HashMap<>();
        args.put("MNEMONIC", PHRASE);
        // The network argument in network:chain form; the offered wallets are then expected on
        // ETH.
        args.put("NETWORK", "eth:mainnet");
        args.put("PRESELECTED_WALLETS", preselected);
        return new ImportWalletsCustomiseViewModel(new Router(), tokens, generator(), new SavedStateHandle(args));
    }

    private static void awaitMain(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        // Stops when done holds or 20 seconds pass; a timeout doesn't fail here, the caller's
        // assertions do.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Interruption becomes a test failure because this loop declares no checked
            // exceptions.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** A dependency answering only the calls this path makes. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // A null answer function or a null result makes every call fail, toString, equals and
            // hashCode included.
            Object result = answer == null ? null : answer.apply(method.getName(), a);
            if (result == null) throw new AssertionError(method.getName() + " is not on this path");
            return result;
        });
    }
}
