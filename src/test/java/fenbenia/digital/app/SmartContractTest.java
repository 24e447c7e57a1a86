package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AppComponent;
import com.walletconnect.RootFragment;
import com.walletconnect.SmartContractFragment;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.DAppEntity;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.MnemonicUtils;
import stubs.keystore.AndroidKeyStoreStandIn;

/** J46: a page's Venom contract call (sendExternalMessage) reviewed on SmartContractFragment, confirmed with the PIN and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SmartContractTest {
    private static final String ABI = "{\"ABI version\":2,\"version\":\"2.3\",\"header\":[\"pubkey\",\"time\",\"expire\"],"
            + "\"functions\":[{\"name\":\"sendTransaction\",\"inputs\":[{\"name\":\"dest\",\"type\":\"address\"},"
            + "{\"name\":\"value\",\"type\":\"uint128\"},{\"name\":\"bounce\",\"type\":\"bool\"}],\"outputs\":[]}],\"events\":[]}";

    /** The wallet's own contract is called by the page, signed with its key: sendTransaction moves 1 VENOM to the second account. */
    @Test
    public void externalCallIsSentAfterThePinAndAnswered() throws Exception {
        AndroidKeyStoreStandIn.install();
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        String phrase = MnemonicUtils.generateMnemonic("smart contract 1".getBytes());
        String[] addresses = AppStart.venomAccounts(phrase);
        DAppEntity site = new DAppEntity("d46", "dapp.example", "everscale", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(new WalletEntity("v1", null, "g", null,
                NetworkTypeEnum.VENOM.getApiName(), false, addresses[0], "Venom", phrase, 0, "", "", "", "", "", 0L), c));
        StateFlow<? extends List<TotalWalletDto>> wallets = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        call(c -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallets.getValue().get(0), c));
        RootFragment root = AppStart.unlockDashboard();
        AppActivity app = (AppActivity) root.requireActivity();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        InPageViewModel page = root.getInPageViewModel();
        page.setCurrentUrl("https://dapp.example/app");
        List<String> answers = new CopyOnWriteArrayList<>();
        page.getUrl().observeForever(answers::add);

        page.postMessage("everscale", "{\"id\":1,\"jsonrpc\":\"2.0\",\"method\":\"getProviderState\",\"params\":{}}");
        String state = answer(answers, 1);
        String key = new JSONObject(state.substring(state.indexOf(',') + 1, state.length() - 1)).getJSONObject("result")
                .getJSONObject("permissions").getJSONObject("accountInteraction").getString("publicKey");
        page.postMessage("everscale", "{\"id\":12,\"jsonrpc\":\"2.0\",\"method\":\"sendExternalMessage\",\"params\":{\"publicKey\":\""
                + key + "\",\"recipient\":\"" + addresses[0] + "\",\"payload\":{\"abi\":" + JSONObject.quote(ABI)
                + ",\"method\":\"sendTransaction\",\"params\":{\"dest\":\"" + addresses[1] + "\",\"value\":\"1000000000\",\"bounce\":false}}}}");
        AppStart.idle();
        View view = AppStart.screen(app, SmartContractFragment.class).requireView();
        view.findViewById(R.id.confirmBtn).performClick();
        SendTest.enterPin(app);

        String answer = answer(answers, 12);
        JSONObject result = new JSONObject(answer.substring(answer.indexOf(',') + 1, answer.length() - 1)).getJSONObject("result");
        assertEquals(addresses[0], result.getJSONObject("transaction").getJSONObject("inMessage").getString("dst"));
        assertEquals(0, result.getJSONObject("output").length());
        assertTrue(AppStart.screen(app, RootFragment.class).isResumed());
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(new WalletEntity("v2", null, "g", null,
                NetworkTypeEnum.VENOM.getApiName(), false, addresses[1], "Other", phrase, 1, "", "", "", "", "", 0L), c));
        StateFlow<? extends List<TotalWalletDto>> stored = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        @SuppressWarnings("unchecked")
        List<TotalWalletDto> balances = call(c -> component.tokenRepositoryProvider.get().getBalances((List<TotalWalletDto>) stored.getValue(), c));
        BigDecimal received = null;
        for (TotalWalletDto wallet : balances) if (wallet.getWalletAddress().equals(addresses[1])) received = wallet.getBalanceCoin();
        assertEquals(0, BigDecimal.ONE.compareTo(received));
    }

    /** The page's answer to request id, once it comes. */
    private static String answer(List<String> answers, int id) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            for (String a : answers) if (a.contains("\"id\":" + id + ",")) return a;
            AppStart.idle();
        }
        return answers.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
