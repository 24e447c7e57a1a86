package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AppComponent;
import com.walletconnect.RootFragment;
import com.walletconnect.SearchFragment;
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

/**
 * A page's Venom contract call, here its wallet's own sendTransaction (1 VENOM to the second account) signed with
 * the wallet's key, reviewed on SmartContractFragment, confirmed with the PIN and sent through the chain, or one sent unsigned;
 * a Venom page's subscription and addAsset at the same connected site.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SmartContractTest {
    private static final String ABI = "{\"ABI version\":2,\"version\":\"2.3\",\"header\":[\"pubkey\",\"time\",\"expire\"],"
            + "\"functions\":[{\"name\":\"sendTransaction\",\"inputs\":[{\"name\":\"dest\",\"type\":\"address\"},"
            + "{\"name\":\"value\",\"type\":\"uint128\"},{\"name\":\"bounce\",\"type\":\"bool\"}],\"outputs\":[]}],\"events\":[]}";
    private final AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private String phrase;
    private String[] addresses;

    @Test
    public void externalCallIsSentAfterThePinAndAnswered() throws Exception {
        JSONObject result = confirmedCall("smart contract 1", "sendExternalMessage");
        assertEquals(addresses[0], result.getJSONObject("transaction").getJSONObject("inMessage").getString("dst"));
        assertEquals(0, result.getJSONObject("output").length());
        assertEquals(0, BigDecimal.ONE.compareTo(received()));
    }

    /** The delayed call is answered with the message as soon as it is out (IS_DELAYED takes the request's own flag). */
    @Test
    public void delayedExternalCallIsAnsweredWithItsMessage() throws Exception {
        JSONObject message = confirmedCall("smart contract 2", "sendExternalMessageDelayed").getJSONObject("message");
        assertEquals(addresses[0], message.getString("account"));
        assertEquals(64, message.getString("hash").length());
        assertEquals(0, BigDecimal.ONE.compareTo(received()));
    }

    /** A page's sendUnsignedExternalMessage is run on the contract with no signature and no screen, answered with its transaction, and sent to the chain. */
    @Test
    public void unsignedExternalCallIsAnsweredWithItsTransaction() throws Exception {
        InPageViewModel page = unlockAtSite("unsigned call 46").getInPageViewModel();
        String contract = "0:" + "46".repeat(32);
        stubs.nekoton.NekotonStandIn.credit(contract, java.math.BigInteger.valueOf(1_000_000_000L));
        page.setCurrentUrl("https://dapp.example/app");
        page.getUrl().observeForever(answers::add);
        page.postMessage("everscale", "{\"id\":14,\"jsonrpc\":\"2.0\",\"method\":\"sendUnsignedExternalMessage\",\"params\":{\"recipient\":\""
                + contract + "\",\"payload\":{\"abi\":" + JSONObject.quote(ABI) + ",\"method\":\"sendTransaction\",\"params\":{\"dest\":\""
                + addresses[1] + "\",\"value\":\"1\",\"bounce\":false}}}}");

        JSONObject result = answer(14);
        assertEquals(contract, result.getJSONObject("transaction").getJSONObject("inMessage").getString("dst"));
        assertEquals(0, result.getJSONObject("output").length());

        // Without local, the message is sent: its transaction is on the chain.
        String message = result.getJSONObject("transaction").getJSONObject("inMessage").getString("hash");
        page.postMessage("everscale", "{\"id\":16,\"jsonrpc\":\"2.0\",\"method\":\"findTransaction\",\"params\":{\"inMessageHash\":\"" + message + "\"}}");
        assertEquals(message, answer(16).getJSONObject("transaction").getJSONObject("inMessage").getString("hash"));
    }

    /** A connected page subscribed to an account's state hears of its new balance once coins reach it; the next page does not. */
    @Test
    public void subscribedPageHearsOfTheAccountUntilTheNextPage() throws Exception {
        RootFragment root = unlockAtSite("subscription 50!");
        PageScript dapp = PageScript.open((SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3"), "https://dapp.example/app");
        dapp.run("__venom.on('contractStateChanged', function (e) { window.balance = e.state.balance; });"
                + "__venom.request({method: 'subscribe', params: {address: '" + addresses[1] + "', subscriptions: {state: true, transactions: false}}})"
                + ".then(function (s) { window.subscribed = s.state; })");
        assertEquals("true", dapp.await("window.subscribed"));
        stubs.nekoton.NekotonStandIn.credit(addresses[1], java.math.BigInteger.valueOf(2_000_000_000L));
        assertEquals("2000000000", dapp.await("window.balance"));

        // The next page typed in starts without the last page's subscriptions: no word of the account reaches it.
        PageScript next = PageScript.open((SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3"), "https://dapp.example/next");
        next.run("__venom.on('contractStateChanged', function (e) { window.balance = e.state.balance; })");
        stubs.nekoton.NekotonStandIn.credit(addresses[1], java.math.BigInteger.valueOf(1_000_000_000L));
        assertEquals(null, next.await("window.balance"));
    }

    /** Venom: a page's addAsset of a TIP-3 token is shown on the add-token screen; Add stores it and answers the page with a new asset. */
    @Test
    public void addedAssetIsAnsweredAsNew() throws Exception {
        RootFragment root = unlockAtSite("venom add asset!");
        String token = "0:" + "47".repeat(32);
        stubs.nekoton.NekotonStandIn.deployToken(token, "Forty Seven", "FSV", 6, token);
        stubs.nekoton.NekotonStandIn.mintTokens(token, addresses[0], java.math.BigInteger.valueOf(3_000_000));
        PageScript dapp = PageScript.open((SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3"), "https://dapp.example/app");
        dapp.run("__venom.request({method: 'addAsset', params: {account: '" + addresses[0] + "', type: 'tip3_token', params: {rootContract: '"
                + token + "'}}}).then(function (r) { window.added = r.newAsset; })");
        com.walletconnect.AddTokenFragment screen = AppStart.screen(root.requireActivity(), com.walletconnect.AddTokenFragment.class);
        for (int i = 0; i < 80 && screen.getStateViewModel().getTokenLiveData().getValue() == null; i++) AppStart.idle();
        AppStart.click(screen.requireView().findViewById(R.id.addTokenBtn));

        assertEquals("true", dapp.await("window.added"));
        List<fenbenia.digital.data.dto.wallet.TokenMetadataDto> custom = call(c -> component.tokenRepositoryProvider.get()
                .getCustomTokens(addresses[0], NetworkTypeEnum.VENOM, c));
        assertEquals(token, custom.get(0).getTokenAddress());
    }

    /** A connected site: the Venom wallet of two accounts (the first holding 5 VENOM) is selected and the app unlocked on the browser tab. */
    private RootFragment unlockAtSite(String seed) throws Exception {
        AndroidKeyStoreStandIn.install();
        phrase = MnemonicUtils.generateMnemonic(seed.getBytes());
        addresses = AppStart.venomAccounts(phrase);
        DAppEntity site = new DAppEntity("d46", "dapp.example", "everscale", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(new WalletEntity("v1", null, "g", null,
                NetworkTypeEnum.VENOM.getApiName(), false, addresses[0], "Venom", phrase, 0, "", "", "", "", "", 0L), c));
        StateFlow<? extends List<TotalWalletDto>> wallets = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        call(c -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallets.getValue().get(0), c));
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        return root;
    }

    /** Unlocks on the browser tab at a connected site; the page calls method, which is confirmed with the PIN; its answer. */
    private JSONObject confirmedCall(String seed, String method) throws Exception {
        RootFragment root = unlockAtSite(seed);
        AppActivity app = (AppActivity) root.requireActivity();
        InPageViewModel page = root.getInPageViewModel();
        page.setCurrentUrl("https://dapp.example/app");
        page.getUrl().observeForever(answers::add);

        page.postMessage("everscale", "{\"id\":1,\"jsonrpc\":\"2.0\",\"method\":\"getProviderState\",\"params\":{}}");
        String key = answer(1).getJSONObject("permissions").getJSONObject("accountInteraction").getString("publicKey");
        page.postMessage("everscale", "{\"id\":12,\"jsonrpc\":\"2.0\",\"method\":\"" + method + "\",\"params\":{\"publicKey\":\""
                + key + "\",\"recipient\":\"" + addresses[0] + "\",\"payload\":{\"abi\":" + JSONObject.quote(ABI)
                + ",\"method\":\"sendTransaction\",\"params\":{\"dest\":\"" + addresses[1] + "\",\"value\":\"1000000000\",\"bounce\":false}}}}");
        AppStart.idle();
        View view = AppStart.screen(app, SmartContractFragment.class).requireView();
        AppStart.click(view.findViewById(R.id.confirmBtn));
        SendTest.enterPin(app);
        JSONObject result = answer(12);
        assertTrue(AppStart.screen(app, RootFragment.class).isResumed());
        return result;
    }

    /** The result the page got for request id, once it comes. */
    private JSONObject answer(int id) throws Exception {
        for (int i = 0; i < 80; i++) {
            for (String a : answers) {
                if (a.contains("\"id\":" + id + ",")) return new JSONObject(a.substring(a.indexOf(',') + 1, a.length() - 1)).getJSONObject("result");
            }
            AppStart.idle();
        }
        throw new AssertionError(answers.toString());
    }

    /** The second account's balance on the chain. */
    @SuppressWarnings("unchecked")
    private BigDecimal received() throws Exception {
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(new WalletEntity("v2", null, "g", null,
                NetworkTypeEnum.VENOM.getApiName(), false, addresses[1], "Other", phrase, 1, "", "", "", "", "", 0L), c));
        StateFlow<? extends List<TotalWalletDto>> stored = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        List<TotalWalletDto> balances = call(c -> component.tokenRepositoryProvider.get().getBalances((List<TotalWalletDto>) stored.getValue(), c));
        for (TotalWalletDto wallet : balances) if (wallet.getWalletAddress().equals(addresses[1])) return wallet.getBalanceCoin();
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
