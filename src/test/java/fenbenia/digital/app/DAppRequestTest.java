/*
 * Pushes dApp requests into the wallet in two ways: as page messages, posted through the browser
 * tab's InPageViewModel or run as JavaScript in a PageScript, and as WalletConnect session
 * requests handed to Web3Wallet's delegate. One MockWebServer plays both the EVM node (single or
 * batched JSON-RPC) and the token metadata API. It records the hash of any raw transaction, so
 * tests can match the page's answer against it. Page answers are read from the view model's URL
 * value, session answers from Web3Wallet's responses map by topic. The ETH URL and Web3Wallet's
 * maps are reset after every test because both outlive a test instance.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AddTokenFragment;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;
import com.walletconnect.AppComponent;
import android.widget.TextView;
import com.walletconnect.RootFragment;
import com.walletconnect.SignRequestFragment;
import com.walletconnect.TransferRequestFragment;
import android.view.View;
import java.util.Map;
import java.math.BigDecimal;
import org.web3j.crypto.Hash;
import fenbenia.digital.data.entities.DAppEntity;
import java.util.Arrays;
import kotlin.Pair;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.wallet.TokenMetadataDto;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A page's provider requests posted from the browser tab, as the page's JS bridge does; the answer the page gets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class DAppRequestTest {
    /**
     * The ETH wallet's address; signatures recovered in the sign tests must lead back to it.
     */
    private static final String ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    /**
     * The contract used both as a watched token and as the recipient of the sent transactions.
     */
    private static final String TOKEN = "0x00000000000000000000000000000000000000c7";
    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the test instance is built, before setUp redirects ETH to the mock server, so stop
     * can put the original URL back.
     */
    private final String ethUrl = NetworkTypeEnum.ETH.getUrl();
    private AppComponent component;
    private AppActivity app;
    private InPageViewModel page;
    private com.walletconnect.SearchFragment search;
    /** The node answers a raw transaction with its hash. */
    private volatile String hash;

    /** One server plays the EVM node (balanceOf answers 500) and the token metadata API. */
    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // Metadata requests are matched by path before the body is read; every other
                    // request is taken as JSON-RPC.
                    if (request.getPath().startsWith("/erc20/metadata")) return new MockResponse().setBody(
                            "[{\"address\":\"" + TOKEN + "\",\"name\":\"Test Token\",\"symbol\":\"TKN\",\"decimals\":\"2\"}]");
                    String body = request.getBody().readUtf8();
                    // A body that does not start with "[" is one call; otherwise it is a batch,
                    // and its calls are answered in order into an array.
                    if (!body.startsWith("[")) return new MockResponse().setBody(answer(new JSONObject(body)).toString());
                    org.json.JSONArray calls = new org.json.JSONArray(body), answers = new org.json.JSONArray();
                    for (int i = 0; i < calls.length(); i++) answers.put(answer(calls.getJSONObject(i)));
                    return new MockResponse().setBody(answers.toString());
                } catch (Exception e) {
                    // Any parse or lookup failure answers 500, so the client sees a failed call.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // ETH is an enum constant shared by every test, so redirecting it here is global until
        // stop restores it.
        NetworkTypeEnum.ETH.setUrl(server.url("/").toString());
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.useMarketApi(component, server.url("/").toString());
    }

    /** The node's answer to one call (a batch's calls are answered one by one); the wallet holds 1 ETH. */
    private JSONObject answer(JSONObject call) throws Exception {
        String method = call.getString("method");
        // The node computes the hash itself as Keccak-256 of the raw signed transaction. It is
        // stored before the result map is built, so this same answer already carries it.
        if (method.equals("eth_sendRawTransaction")) hash = Hash.sha3(call.getJSONArray("params").getString(0));
        // Methods not in the map get a JSON null result; hash is used only for
        // eth_sendRawTransaction, and for other methods its text is built but never returned.
        Object result = Map.of("eth_call", "0x1f4", "eth_maxPriorityFeePerGas", "0x3b9aca00", "eth_blockNumber", "0x10",
                "eth_getBlockByNumber", new JSONObject("{\"number\":\"0x10\",\"baseFeePerGas\":\"0x77359400\",\"transactions\":[]}"),
                "eth_getTransactionCount", "0x0", "eth_sendRawTransaction", String.valueOf(hash), "eth_estimateGas", "0x5208",
                "eth_getBalance", "0xde0b6b3a7640000").getOrDefault(method, JSONObject.NULL);
        // The call's id is echoed so the client can match each answer, including within a batch.
        return new JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result);
    }

    @After
    public void stop() throws Exception {
        // Undoes the global ETH redirect from setUp.
        NetworkTypeEnum.ETH.setUrl(ethUrl);
        server.shutdown();
        // Web3Wallet.INSTANCE is a single shared object, so its sessions, proposals, pending
        // requests and responses are cleared to keep one test's state out of the next.
        Web3Wallet.INSTANCE.getSessions().clear();
        Web3Wallet.INSTANCE.getProposals().clear();
        Web3Wallet.INSTANCE.getPendingRequests().clear();
        Web3Wallet.INSTANCE.getResponses().clear();
    }

    /** The stored ETH wallet (with its key) is selected; the app is unlocked on the browser tab, at a page. */
    private void openBrowser() throws Exception {
        // The key is encoded with the app's string codec before it goes into the entity.
        openBrowser(new WalletEntity("w1", null, "g", component.stringCodecProvider.get().encode(KEY), "eth:mainnet", true,
                ADDRESS, "Main", "", 0, "", "0", "0", "0", "0", 0L));
    }

    private void openBrowser(WalletEntity stored) throws Exception {
        // The wallet is saved, read back from the repository, and the first one is made the
        // selected wallet before the dashboard is unlocked, so the dashboard opens on it.
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(stored, c));
        StateFlow<? extends List<TotalWalletDto>> wallets = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        call(c -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallets.getValue().get(0), c));
        RootFragment root = AppStart.unlockDashboard();
        app = (AppActivity) root.requireActivity();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        page = root.getInPageViewModel();
        // Requests now come from dapp.example, the host the tests insert as a connected
        // DAppEntity.
        page.setCurrentUrl("https://dapp.example/app");
        // The browser page's fragment is found under its pager tag f3 and is what PageScript opens
        // pages in.
        search = (com.walletconnect.SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3");
    }

    private String post(String provider, int id, String method, String params) throws InterruptedException {
        // Wraps the id, method and raw params text into a JSON-RPC 2.0 message; provider names the
        // injected provider it comes from, "ethereum" or "everscale" here.
        page.postMessage(provider, "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"method\":\"" + method + "\",\"params\":" + params + "}");
        AppStart.idle();
        // The page's answer shows up as the view model's URL value; callers search it for their
        // request id.
        return page.getUrl().getValue();
    }

    /** A page's wallet_watchAsset shows the token as its contract describes it; Add stores it and answers true, as it does at once when asked again. */
    @Test
    public void watchAssetAddsTheTokenAndAnswersThePage() throws Exception {
        openBrowser();
        watchTwice();
    }

    /** The page asks for the token, which is added on its screen; then asks again. */
    private void watchTwice() throws Exception {
        PageScript dapp = PageScript.open(search, "https://dapp.example/app");
        String watch = "ethereum.request({method: 'wallet_watchAsset', params: {type: 'ERC20', options: {address: '" + TOKEN
                + "', symbol: 'TKN', decimals: 2}}}).then(function (added) { window.added%s = added; })";
        dapp.run(String.format(watch, 1));
        AddTokenFragment screen = AppStart.screen(app, AddTokenFragment.class);
        AppStart.idle();
        // The title uses the name from the metadata API, which the page never sent.
        assertEquals("Add Test Token", ((TextView) screen.requireView().findViewById(R.id.titleView)).getText().toString());

        AppStart.click(screen.requireView().findViewById(R.id.addTokenBtn));
        assertEquals("true", dapp.await("window.added1"));
        List<TokenMetadataDto> custom = call(c -> component.tokenRepositoryProvider.get().getCustomTokens(ADDRESS, NetworkTypeEnum.ETH, c));
        assertEquals(TOKEN, custom.get(0).getTokenAddress());

        // The same token asked again is held already: the page is answered at once, with no screen.
        for (int i = 0; i < 40; i++) AppStart.idle();
        dapp.run(String.format(watch, 2));
        assertEquals("true", dapp.await("window.added2"));
        // No screen opened: the dashboard is still resumed.
        assertTrue(AppStart.screen(app, RootFragment.class).isResumed());
    }

    /** Through WalletConnect: a session's wallet_watchAsset is reviewed on the same screen; Add answers the session, not a page. */
    @Test
    public void sessionWatchAssetIsAnsweredToTheSession() throws Exception {
        String topic = sessionRequest(11, "wallet_watchAsset", "{\"type\":\"ERC20\",\"options\":{\"address\":\"" + TOKEN + "\",\"symbol\":\"TKN\",\"decimals\":2}}");
        AddTokenFragment screen = AppStart.screen(app, AddTokenFragment.class);
        // Polls up to 80 idle passes until the screen has loaded the token, so Add acts on loaded
        // data.
        for (int i = 0; i < 80 && screen.getStateViewModel().getTokenLiveData().getValue() == null; i++) AppStart.idle();

        AppStart.click(screen.requireView().findViewById(R.id.addTokenBtn));
        assertEquals("true", ((Wallet.Model.JsonRpcResponse.JsonRpcResult) answerOf(topic)).getResult());
        String answer = String.valueOf(page.getUrl().getValue());
        // The page's URL value must not carry id 11, which shows the answer went only to the
        // session.
        assertTrue(answer, !answer.contains("\"id\":11"));
    }

    /** Through WalletConnect: a session's personal_sign, Sign and the PIN: the session gets the wallet's signature, not a page. */
    @Test
    public void sessionSignIsAnsweredToTheSession() throws Exception {
        String topic = sessionRequest(12, "personal_sign", "[\"0x68656c6c6f\",\"" + ADDRESS + "\"]");
        AppStart.click(AppStart.screen(app, SignRequestFragment.class).requireView().findViewById(R.id.signBtn));
        enterPin();

        // The result is a 65-byte hex signature: bytes 0–31 are r, 32–63 are s and byte 64 is v.
        byte[] bytes = Numeric.hexStringToByteArray(((Wallet.Model.JsonRpcResponse.JsonRpcResult) answerOf(topic)).getResult());
        Sign.SignatureData data = new Sign.SignatureData(bytes[64], Arrays.copyOfRange(bytes, 0, 32), Arrays.copyOfRange(bytes, 32, 64));
        // Recovering the signer from the prefixed message "hello" (the hex params) must give the
        // wallet's address.
        assertEquals(ADDRESS, "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey("hello".getBytes(), data)));
        String answer = String.valueOf(page.getUrl().getValue());
        // The page's URL value must not carry id 12, which shows the signature went only to the
        // session.
        assertTrue(answer, !answer.contains("\"id\":12"));
    }

    /** Through WalletConnect: Back on a session's sign screen refuses the request to its session (the user rejected it). */
    @Test
    public void sessionSignRefusedIsRefusedToTheSession() throws Exception {
        String topic = sessionRequest(13, "personal_sign", "[\"0x68656c6c6f\",\"" + ADDRESS + "\"]");
        AppStart.screen(app, SignRequestFragment.class);
        for (androidx.fragment.app.Fragment shown : app.getSupportFragmentManager().getFragments()) {
            // The wallet tab's question about notifications, over every screen, is answered first.
            if (shown instanceof com.walletconnect.InfoDialogFragment) AppStart.click(shown.requireView().findViewById(R.id.dialogNegative));
        }
        AppStart.idle();
        // With the dialog answered, Back reaches the sign screen, which refuses the request.
        app.onBackPressed();
        assertEquals(4001, ((Wallet.Model.JsonRpcResponse.JsonRpcError) answerOf(topic)).getCode());
    }

    /**
     * The browser tab at a page; a dApp's session (approved on the connect sheet) asks the method with its params, as the relay
     * keeps it pending and tells the app; the wallet tab's Connections opens its screen. The session's topic.
     */
    private String sessionRequest(long id, String method, String params) throws Exception {
        openBrowser();
        RootFragment root = AppStart.screen(app, RootFragment.class);
        // The proposal allows chain eip155:1 with just the method under test and the chainChanged
        // event, so the approved session can carry this request.
        Wallet.Model.SessionProposal proposal = new Wallet.Model.SessionProposal("pairing", "Example dApp", "", "https://dapp.example/app", List.of(), "",
                Map.of("eip155", new Wallet.Model.Namespace.Proposal(List.of("eip155:1"), List.of(method), List.of("chainChanged"))),
                Map.of(), null, "proposer", "irn", null);
        // Stored under the same "proposer" string the proposal is built with, before the delegate
        // is told of it.
        Web3Wallet.INSTANCE.getProposals().put("proposer", proposal);
        // The delegate is called directly, as the relay would when a dApp proposes a session.
        Web3Wallet.INSTANCE.getWalletDelegate().onSessionProposal(proposal, new Wallet.Model.VerifyContext(1, "https://dapp.example", ""));
        AppStart.idle();
        for (androidx.fragment.app.Fragment shown : root.getChildFragmentManager().getFragments()) {
            // Approves the proposal on the connect sheet among the root's child fragments.
            if (shown instanceof com.walletconnect.ConnectDAppSheet) AppStart.click(shown.requireView().findViewById(R.id.connectBtn));
        }
        AppStart.idle();
        // The topic of the first active session, the one just approved, addresses both the request
        // and its answer.
        String topic = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getTopic();
        // Waits, bounded at 100 passes, until the wallet view model has its wallets before the
        // request arrives.
        for (int i = 0; i < 100 && root.getWalletViewModel().wallets.isEmpty(); i++) AppStart.idle();
        Wallet.Model.SessionRequest request = new Wallet.Model.SessionRequest(topic, "eip155:1", null, new Wallet.Model.SessionRequest.JSONRPCRequest(id, method, params));
        // Kept in a mutable CopyOnWriteArrayList as the topic's pending requests, so it can be
        // changed while it is being iterated.
        Web3Wallet.INSTANCE.getPendingRequests().put(topic, new java.util.concurrent.CopyOnWriteArrayList<>(List.of(request)));
        Web3Wallet.INSTANCE.getWalletDelegate().onSessionRequest(request, new Wallet.Model.VerifyContext(2, "https://dapp.example", ""));
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(0, false);
        AppStart.idle();
        AppStart.click(root.requireView().findViewById(R.id.connectionsTV));
        return topic;
    }

    /** The one answer the session got, once the request's screen has closed and the dashboard shows again (Back on the Connections). */
    private Wallet.Model.JsonRpcResponse answerOf(String topic) throws InterruptedException {
        // After the request's screen has closed, the Connections screen shows again; Back from it
        // returns to the dashboard.
        AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class);
        app.onBackPressed();
        AppStart.screen(app, RootFragment.class);
        // Polls up to 80 passes for an answer under the topic, then runs ten more so any second
        // answer would also have arrived before the count is checked.
        for (int i = 0; i < 80 && !Web3Wallet.INSTANCE.getResponses().containsKey(topic); i++) AppStart.idle();
        for (int i = 0; i < 10; i++) AppStart.idle();
        assertTrue("the session got no answer", Web3Wallet.INSTANCE.getResponses().containsKey(topic));
        assertEquals(1, Web3Wallet.INSTANCE.getResponses().get(topic).size());
        return Web3Wallet.INSTANCE.getResponses().get(topic).get(0);
    }

    /** A page's eth_sendTransaction of a value from a connected site shows the transfer and its fee; Send, then the PIN, broadcasts it and answers with its hash. */
    @Test
    public void sendTransactionAnswersWithTheHash() throws Exception {
        // Inserted before the browser opens, so dapp.example counts as a connected site for this
        // request.
        DAppEntity site = new DAppEntity("d3", "dapp.example", "ethereum", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser();
        // The screen must render this hex wei value as "0.01 ETH".
        post("ethereum", 7, "eth_sendTransaction", "[{\"from\":\"" + ADDRESS + "\",\"to\":\"" + TOKEN + "\",\"value\":\"0x2386f26fc10000\"}]");
        View view = AppStart.screen(app, TransferRequestFragment.class).requireView();
        // Send stays disabled until the fee is estimated; this polls up to 80 passes for it.
        for (int i = 0; i < 80 && !view.findViewById(R.id.sendBtn).isEnabled(); i++) AppStart.idle();
        assertEquals("0.01 ETH", ((TextView) view.findViewById(R.id.amountValueTV)).getText().toString());
        AppStart.idle();
        // After the estimate, no progress dialog remains over the transfer.
        assertEquals(null, app.getSupportFragmentManager().findFragmentByTag("progress"));
        assertTrue(((TextView) view.findViewById(R.id.blockchainFeeValueTV)).getText().toString().endsWith(" ETH"));

        AppStart.click(view.findViewById(R.id.sendBtn));
        enterPin();
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
        String answer = page.getUrl().getValue();
        // The page's answer must carry the exact hash the mock node computed from the broadcast
        // transaction.
        assertTrue(answer, answer.contains("\"id\":7,\"result\":\"" + hash + "\""));
    }

    /** A page's contract call (eth_sendTransaction with data) is reviewed with its amount, its data, and the fee and speed estimated for it. */
    @Test
    public void contractCallIsReviewedWithItsAmountDataAndFee() throws Exception {
        DAppEntity site = new DAppEntity("d7", "dapp.example", "ethereum", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser();
        post("ethereum", 14, "eth_sendTransaction", "[{\"from\":\"" + ADDRESS + "\",\"to\":\"" + TOKEN
                + "\",\"value\":\"0x2386f26fc10000\",\"data\":\"0xd0e30db0\"}]");
        // A transaction with data opens the contract-call review instead of the plain transfer
        // screen.
        View view = AppStart.screen(app, com.walletconnect.SmartContractFragment.class).requireView();
        TextView fee = view.findViewById(R.id.gasValueTV);
        // The fee text is empty until estimation finishes; this polls up to 80 passes for it.
        for (int i = 0; i < 80 && fee.getText().length() == 0; i++) AppStart.idle();
        assertTrue(fee.getText().toString(), fee.getText().toString().endsWith(" ETH"));
        assertTrue(((TextView) view.findViewById(R.id.txSpeedTV)).getText().length() > 0);
        assertEquals("0.01 ETH", ((TextView) view.findViewById(R.id.amountValueTV)).getText().toString());
        assertEquals("0xd0e30db0", ((TextView) view.findViewById(R.id.dataTV)).getText().toString());
    }

    /** Cancel on the transfer sends nothing and answers the page with the user's rejection (4001). */
    @Test
    public void cancelledTransferIsRejected() throws Exception {
        DAppEntity site = new DAppEntity("d4", "dapp.example", "ethereum", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser();
        post("ethereum", 8, "eth_sendTransaction", "[{\"from\":\"" + ADDRESS + "\",\"to\":\"" + TOKEN + "\",\"value\":\"0x1\"}]");
        // Cancel is tapped without any idle, so no broadcast can have started.
        AppStart.click(AppStart.screen(app, TransferRequestFragment.class).requireView().findViewById(R.id.cancelBtn));
        AppStart.screen(app, RootFragment.class);
        AppStart.idle();
        String answer = page.getUrl().getValue();
        assertTrue(answer, answer.contains("\"id\":8") && answer.contains("4001"));
        // hash still null means no raw transaction reached the node.
        assertEquals(null, hash);
    }

    /** A page's personal_sign from a connected site shows the data; Sign, then the PIN, answers with the wallet's signature. */
    @Test
    public void personalSignAnswersWithTheWalletsSignature() throws Exception {
        DAppEntity site = new DAppEntity("d1", "dapp.example", "ethereum", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser();
        // The page's JavaScript runs in a PageScript, which calls the injected ethereum provider
        // as a real page would.
        PageScript dapp = PageScript.open(search, "https://dapp.example/app");
        dapp.run("ethereum.request({method: 'personal_sign', params: ['0x68656c6c6f', '" + ADDRESS + "']})"
                + ".then(function (signature) { window.signature = signature; })");
        SignRequestFragment screen = AppStart.screen(app, SignRequestFragment.class);
        AppStart.idle();
        // The hex params are shown decoded as text, "hello".
        assertEquals("hello", ((TextView) screen.requireView().findViewById(R.id.bodyTV)).getText().toString());

        AppStart.click(screen.requireView().findViewById(R.id.signBtn));
        enterPin();
        AppStart.screen(app, RootFragment.class);
        // The "0x" prefix is stripped before the hex is turned into bytes.
        String signature = dapp.await("window.signature").substring(2);
        byte[] bytes = Numeric.hexStringToByteArray(signature);
        // The same 65-byte layout as the session signature: r, then s, then v at byte 64.
        Sign.SignatureData data = new Sign.SignatureData(bytes[64], Arrays.copyOfRange(bytes, 0, 32), Arrays.copyOfRange(bytes, 32, 64));
        assertEquals(ADDRESS, "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey("hello".getBytes(), data)));
    }

    /** A connected page's Venom getProviderState (window.__ever) is answered with no screen, with the wallet's key from nekoton. */
    @Test
    @SuppressWarnings("unchecked")
    public void venomProviderStateIsAnsweredWithoutAScreen() throws Exception {
        // MnemonicUtils turns 16 bytes of entropy into a 12-word phrase.
        String phrase = MnemonicUtils.generateMnemonic(new byte[16]);
        component.localStorageProvider.get().savePassword("1234");
        // generateWallet returns a pair whose second element is the account address for the phrase
        // on VENOM.
        String address = ((Pair<String, String>) call(c -> component.walletGeneratorProvider.get()
                .generateWallet(0, phrase, NetworkTypeEnum.VENOM, c))).getSecond();
        DAppEntity site = new DAppEntity("d2", "dapp.example", "everscale", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser(new WalletEntity("v1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, address, "Venom",
                phrase, 0, "", "", "", "", "", 0L));

        PageScript dapp = PageScript.open(search, "https://dapp.example/app");
        dapp.run("__ever.request({method: 'getProviderState', params: {}}).then(function (state) { window.account = state.permissions.accountInteraction; })");
        // The page's account permission must name the generated address, answered without any
        // screen.
        assertEquals(address, dapp.await("window.account.address"));
        assertEquals(64, dapp.await("window.account.publicKey").length());
        // The dashboard is still resumed, so no screen opened for the request.
        assertTrue(AppStart.screen(app, RootFragment.class).isResumed());
    }

    /** Venom: sendMessage of an amount from a connected site shows the transfer; Send, then the PIN, sends it through the chain and answers with its transaction. */
    @Test
    @SuppressWarnings("unchecked")
    public void venomSendMessageAnswersWithTheTransaction() throws Exception {
        String phrase = MnemonicUtils.generateMnemonic("dapp transfer #1".getBytes()); // its own accounts on the shared stand-in chain
        // The phrase's account addresses: index 0 sends and index 1 receives.
        String[] addresses = AppStart.venomAccounts(phrase);
        DAppEntity site = new DAppEntity("d5", "dapp.example", "everscale", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser(new WalletEntity("v1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, addresses[0], "Venom",
                phrase, 0, "", "", "", "", "", 0L));

        post("everscale", 11, "sendMessage", "{\"sender\":\"" + addresses[0] + "\",\"recipient\":\"" + addresses[1]
                + "\",\"amount\":\"1000000000\",\"bounce\":false}");
        View view = AppStart.screen(app, TransferRequestFragment.class).requireView();
        for (int i = 0; i < 80 && !view.findViewById(R.id.sendBtn).isEnabled(); i++) AppStart.idle();
        AppStart.click(view.findViewById(R.id.sendBtn));
        enterPin();
        AppStart.screen(app, RootFragment.class);
        String answer = page.getUrl().getValue();
        // Polls the page's URL value, up to 80 passes, until it carries id 11.
        for (int i = 0; i < 80 && !answer.contains("\"id\":11"); i++, answer = page.getUrl().getValue()) AppStart.idle();
        assertTrue(answer, answer.contains("\"id\":11,\"result\":{\"transaction\":"));
        AppStart.idle();
        assertEquals(null, app.getSupportFragmentManager().findFragmentByTag("progress"));
        // The recipient is stored as a second wallet from the same phrase at index 1, so
        // getBalances reports its balance.
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(new WalletEntity("v2", null, "g", null,
                NetworkTypeEnum.VENOM.getApiName(), false, addresses[1], "Other", phrase, 1, "", "", "", "", "", 0L), c));
        StateFlow<? extends List<TotalWalletDto>> stored = call(c -> component.walletRepositoryProvider.get().getWallets(c));
        List<TotalWalletDto> balances = call(c -> component.tokenRepositoryProvider.get().getBalances((List<TotalWalletDto>) stored.getValue(), c));
        BigDecimal received = null;
        for (TotalWalletDto wallet : balances) if (wallet.getWalletAddress().equals(addresses[1])) received = wallet.getBalanceCoin();
        // compareTo rather than equals, so a balance of 1 in any scale, such as 1.000, passes.
        assertEquals(0, BigDecimal.ONE.compareTo(received));
    }

    /** Venom: 9 VENOM asked of a wallet holding 5: once the fee is known, Send stays disabled. */
    @Test
    public void venomTransferAboveTheBalanceCannotBeSent() throws Exception {
        String phrase = MnemonicUtils.generateMnemonic("dapp transfer #2".getBytes());
        String[] addresses = AppStart.venomAccounts(phrase);
        DAppEntity site = new DAppEntity("d6", "dapp.example", "everscale", 0L, 0);
        call(c -> component.dataBaseProvider.get().getConfigProvider().insertDApp(site, c));
        openBrowser(new WalletEntity("v1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, addresses[0], "Venom",
                phrase, 0, "", "", "", "", "", 0L));

        post("everscale", 13, "sendMessage", "{\"sender\":\"" + addresses[0] + "\",\"recipient\":\"" + addresses[1]
                + "\",\"amount\":\"9000000000\",\"bounce\":false}");
        TransferRequestFragment screen = AppStart.screen(app, TransferRequestFragment.class);
        // Polls up to 80 passes until the fee is known, since Send can only be judged against the
        // balance after that.
        for (int i = 0; i < 80 && screen.getStateViewModel().getFees().getValue() == null; i++) AppStart.idle();
        AppStart.idle();
        assertTrue(screen.getStateViewModel().getFees().getValue() != null);
        assertTrue(!screen.requireView().findViewById(R.id.sendBtn).isEnabled());
    }

    /** The PIN VERIFY screen the request opens, answered with the stored PIN. */
    private void enterPin() throws InterruptedException {
        android.view.View pad = AppStart.screen(app, com.walletconnect.PinFragment.class).requireView();
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        // Each digit character minus '0' gives its index into keys; for example '3' gives 3,
        // threeButton.
        for (char digit : "135790".toCharArray()) AppStart.click(pad.findViewById(keys[digit - '0']));
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        // Passes runBlocking's continuation on as the suspend function's last argument and blocks
        // until it finishes; the result is cast to the caller's type.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
