/*
 * Runs WalletConnect eth_sendTransaction requests end to end against a JSON-RPC node served by
 * MockWebServer. setUp empties the Web3Wallet and CoreClient session stores, then points
 * NetworkTypeEnum.ETH at the server. The server records each raw transaction sent and answers each
 * method with fixed values. sessionRequest unlocks a dashboard with a wallet keyed by KEY,
 * approves a session proposal on the connect sheet, queues one session request and opens
 * Connections. Each test then confirms on the review screen, enters the PIN and waits for a raw
 * transaction. It decodes that transaction and, through sessionAnswer, checks that the session got
 * back exactly one result, the transaction's Keccak hash.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.ConnectDAppSheet;
import com.walletconnect.RootFragment;
import com.walletconnect.SmartContractFragment;
import com.walletconnect.TransferRequestFragment;
import com.walletconnect.android.CoreClient;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * A WalletConnect session's eth_sendTransaction is reviewed, confirmed with the PIN and sent over JSON-RPC (a contract call to its
 * contract with its data and value, or a plain transfer); the session gets the transaction's hash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class WalletConnectSendTest {
    /**
     * Private key of the keyed wallet, stored encoded by stringCodecProvider; FROM is used as that
     * wallet's address and as the request's sender.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String FROM = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    private static final String CONTRACT = "0x52908400098527886e0f7030069857d2e4169ee7";
    private static final String DATA = "0xd0e30db0";
    private final MockWebServer rpc = new MockWebServer();
    /**
     * Raw transactions the node received, appended from server threads and read from the test
     * thread, hence a concurrent list.
     */
    private final List<String> raw = new CopyOnWriteArrayList<>();
    /**
     * Kept so tearDown can restore ETH's URL, which setUrl changes for every later test.
     */
    private final String ethUrl = NetworkTypeEnum.ETH.getUrl();
    /**
     * Topic of the session approved in sessionRequest, read again in sessionAnswer.
     */
    private String topic;

    @Before
    public void setUp() throws Exception {
        // Leftover sessions, proposals, pairings, requests or responses from another test would
        // break the "first active session" and "one answer" checks.
        clearStandIn();
        AndroidKeyStoreStandIn.install();
        rpc.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject call = new JSONObject(request.getBody().readUtf8());
                    String method = call.getString("method");
                    // Recorded before the answer map is built, so the eth_sendRawTransaction
                    // answer below hashes this same transaction.
                    if (method.equals("eth_sendRawTransaction")) raw.add(call.getJSONArray("params").getString(0));
                    // Map.of evaluates every value on each call, so raw.get runs even for other
                    // methods; the isEmpty guard keeps it from reading index -1 before anything is
                    // sent. Unknown methods get a JSON null result.
                    Object result = Map.of("eth_estimateGas", "0x7530", "eth_gasPrice", "0x3b9aca00", "eth_maxPriorityFeePerGas", "0x3b9aca00",
                            "eth_blockNumber", "0x10", "eth_getBlockByNumber", new JSONObject("{\"number\":\"0x10\",\"baseFeePerGas\":\"0x77359400\",\"transactions\":[]}"),
                            "eth_getTransactionCount", "0x0", "eth_getBalance", "0xde0b6b3a7640000",
                            "eth_sendRawTransaction", raw.isEmpty() ? "" : Hash.sha3(raw.get(raw.size() - 1)))
                            .getOrDefault(method, JSONObject.NULL);
                    // The reply echoes the request id, so the client matches it to its call.
                    return new MockResponse().setBody(new JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result).toString());
                } catch (Exception e) {
                    // A body that is not JSON-RPC gets an HTTP 500 instead of an answer.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        rpc.start();
        // The trailing "/" URL makes every ETH call go to the mock node.
        NetworkTypeEnum.ETH.setUrl(rpc.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        NetworkTypeEnum.ETH.setUrl(ethUrl);
        rpc.shutdown();
        clearStandIn();
    }

    private static void clearStandIn() {
        Web3Wallet.INSTANCE.getSessions().clear();
        Web3Wallet.INSTANCE.getProposals().clear();
        CoreClient.INSTANCE.getPairingTopics().clear();
        Web3Wallet.INSTANCE.getPendingRequests().clear();
        Web3Wallet.INSTANCE.getResponses().clear();
    }

    @Test
    public void sessionTransactionIsSentToItsContractWithItsDataAndValue() throws Exception {
        AppActivity app = sessionRequest(7, "{\"from\":\"" + FROM + "\",\"to\":\"" + CONTRACT + "\",\"value\":\"0x10\",\"data\":\"" + DATA + "\"}");
        SmartContractFragment screen = AppStart.screen(app, SmartContractFragment.class);
        // Waits up to 80 idle passes for gas fees to be chosen, since confirming earlier would
        // have no fee to send.
        for (int i = 0; i < 80 && screen.getStateViewModel().selectedGasFees == null; i++) AppStart.idle();
        AppStart.click(screen.requireView().findViewById(R.id.confirmBtn));
        SendTest.enterPin(app);
        // Up to 100 idle passes until the signed transaction reaches the node.
        for (int i = 0; i < 100 && raw.isEmpty(); i++) AppStart.idle();

        RawTransaction sent = TransactionDecoder.decode(raw.get(0));
        assertEquals(CONTRACT, sent.getTo());
        // The request's value 0x10 is 16.
        assertEquals(BigInteger.valueOf(16), sent.getValue());
        // The decoded data has no 0x prefix, so DATA's first two characters are dropped.
        assertEquals(DATA.substring(2), sent.getData());
        // The session's result must equal the hash the node returned for this raw transaction.
        assertEquals(Hash.sha3(raw.get(0)), sessionAnswer(app, 7));
    }

    /** A plain value (no data) is reviewed on the transfer screen; Send and the PIN send it, and the session gets its hash. */
    @Test
    public void sessionTransferIsAnsweredWithItsHash() throws Exception {
        AppActivity app = sessionRequest(9, "{\"from\":\"" + FROM + "\",\"to\":\"" + CONTRACT + "\",\"value\":\"0x2386f26fc10000\"}");
        View view = AppStart.screen(app, TransferRequestFragment.class).requireView();
        // Send stays disabled until the transfer screen has what it needs; up to 80 idle passes.
        for (int i = 0; i < 80 && !view.findViewById(R.id.sendBtn).isEnabled(); i++) AppStart.idle();
        AppStart.click(view.findViewById(R.id.sendBtn));
        SendTest.enterPin(app);
        for (int i = 0; i < 100 && raw.isEmpty(); i++) AppStart.idle();

        // 0x2386f26fc10000 is 10^16.
        assertEquals(BigInteger.TEN.pow(16), TransactionDecoder.decode(raw.get(0)).getValue());
        assertEquals(Hash.sha3(raw.get(0)), sessionAnswer(app, 9));
    }

    /**
     * The keyed wallet on the dashboard; a session approved on the connect sheet sends eth_sendTransaction with the transaction: the relay
     * keeps it pending and tells the delegate, and the app reads it when it lists the sessions (the wallet tab's Connections).
     */
    private AppActivity sessionRequest(long id, String transaction) throws Exception {
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The wallet's key is stored encoded, as the app stores keys.
        RootFragment root = AppStart.unlockDashboard(SendTest.wallet("a1", FROM, "Keyed", component.stringCodecProvider.get().encode(KEY)));
        // The proposal asks for eip155:1 with only eth_sendTransaction and the chainChanged event.
        Wallet.Model.SessionProposal proposal = new Wallet.Model.SessionProposal("pairing", "Example dApp", "", "https://dapp.example/app",
                List.of(), "", Map.of("eip155", new Wallet.Model.Namespace.Proposal(List.of("eip155:1"), List.of("eth_sendTransaction"), List.of("chainChanged"))),
                Map.of(), null, "proposer", "irn", null);
        // Stored under "proposer" before the delegate hears of it, so approving on the sheet finds
        // it.
        Web3Wallet.INSTANCE.getProposals().put("proposer", proposal);
        Web3Wallet.INSTANCE.getWalletDelegate().onSessionProposal(proposal, new Wallet.Model.VerifyContext(1, "https://dapp.example", ""));
        AppStart.idle();
        // Only the ConnectDAppSheet among the root's children is clicked; its Connect approves the
        // proposal.
        for (Fragment shown : root.getChildFragmentManager().getFragments()) {
            if (shown instanceof ConnectDAppSheet) AppStart.click(shown.requireView().findViewById(R.id.connectBtn));
        }
        AppStart.idle();
        // The approved session is the only active one, since setUp cleared the stores.
        topic = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getTopic();
        // The request is delivered only after the dashboard's wallet list has loaded, up to 100
        // idle passes.
        for (int i = 0; i < 100 && root.getWalletViewModel().wallets.isEmpty(); i++) AppStart.idle();
        // The params are a JSON array holding the one transaction object, as eth_sendTransaction
        // takes them.
        Wallet.Model.SessionRequest request = new Wallet.Model.SessionRequest(topic, "eip155:1", null,
                new Wallet.Model.SessionRequest.JSONRPCRequest(id, "eth_sendTransaction", "[" + transaction + "]"));
        // Kept pending under the topic so the app finds it when it lists the sessions.
        Web3Wallet.INSTANCE.getPendingRequests().put(topic, new CopyOnWriteArrayList<>(List.of(request)));
        Web3Wallet.INSTANCE.getWalletDelegate().onSessionRequest(request, new Wallet.Model.VerifyContext(2, "https://dapp.example", ""));
        // Opening Connections makes the app read the pending request and show its review screen.
        AppStart.click(root.requireView().findViewById(R.id.connectionsTV));
        return (AppActivity) root.requireActivity();
    }

    /** The result the session got for its request id, its only answer, once the dashboard shows again (Back on the Connections). */
    private String sessionAnswer(AppActivity app, long id) throws InterruptedException {
        AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class);
        // Going back from Connections returns to the dashboard, after which the answer is awaited.
        app.onBackPressed();
        AppStart.screen(app, RootFragment.class);
        // Up to 100 idle passes for a response under the topic.
        for (int i = 0; i < 100 && !Web3Wallet.INSTANCE.getResponses().containsKey(topic); i++) AppStart.idle();
        assertTrue("the session got no answer", Web3Wallet.INSTANCE.getResponses().containsKey(topic));
        List<Wallet.Model.JsonRpcResponse> answers = Web3Wallet.INSTANCE.getResponses().get(topic);
        // Exactly one response, so the request was answered once and not also rejected.
        assertEquals(answers.toString(), 1, answers.size());
        assertEquals(answers.toString(), id, answers.get(0).getId());
        assertTrue(answers.toString(), answers.get(0) instanceof Wallet.Model.JsonRpcResponse.JsonRpcResult);
        // The result is the hash string returned by eth_sendRawTransaction.
        return ((Wallet.Model.JsonRpcResponse.JsonRpcResult) answers.get(0)).getResult();
    }
}
