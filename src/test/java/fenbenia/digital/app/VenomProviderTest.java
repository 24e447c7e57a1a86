/*
 * Drives the browser's Venom provider through BrowserRepository the way a page would. setUp
 * launches the app, saves a PIN, derives a Venom wallet from a fixed phrase and stores it so the
 * selected-wallet repository can return it. Each test then sends JSON-RPC text to
 * submitInPageRequest under the "everscale" provider. A call that needs the user comes back as a
 * SignRequest, which the test approves with signWithProvider; the others come back as a
 * WebNotification whose JSON answer() extracts. onWalletSelected connects the site first and gives
 * the public key that later sign, encrypt and verify calls name, and run() turns each Kotlin
 * suspend call into a blocking Java call.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AppComponent;
import com.walletconnect.BrowserRepository;
import com.walletconnect.WalletConnectEvent;
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigInteger;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.MnemonicUtils;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The browser's Venom provider: a site is connected to the stored Venom wallet, data it signs verifies with the wallet's key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class VenomProviderTest {
    /**
     * A fixed entropy gives the same phrase, and so the same derived Venom wallet, on every run.
     */
    private static final String PHRASE = MnemonicUtils.generateMnemonic(new byte[16]);
    /**
     * Passed as the page URL to every provider call, so each request comes from the same site that
     * onWalletSelected connected.
     */
    private static final String URL = "https://dapp.example/app";
    private AppComponent component;
    private BrowserRepository browser;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // Installed before AppStart.launch and before any provider is taken from the component.
        AndroidKeyStoreStandIn.install();
        AppStart.launch();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        component.localStorageProvider.get().savePassword("1234");
        // generateWallet is a suspend call, so it goes through run; the Pair's second element is
        // used as the wallet address, derived at index 0 of PHRASE on the Venom network.
        String address = ((Pair<String, String>) run(c -> component.walletGeneratorProvider.get()
                .generateWallet(0, PHRASE, NetworkTypeEnum.VENOM, c))).getSecond();
        // The stored entity carries the phrase and the derived address; its api id "v1" is the
        // only Venom wallet saved here.
        WalletEntity wallet = new WalletEntity("v1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, address, "Venom",
                PHRASE, 0, "", "", "", "", "", 0L);
        run(c -> component.walletRepositoryProvider.get().saveWalletEntities(List.of(wallet), true, c));
        // The selected-wallet flow is read and the main looper idled so that walletFor(VENOM) in
        // the tests finds the wallet just saved.
        component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow();
        AppStart.idle();
        browser = component.browserRepositoryProvider.get();
    }

    /**
     * The params text is spliced in unquoted, so it must already be JSON: request(4,
     * "verifySignature", "{...}") sends
     * {"id":4,"jsonrpc":"2.0","method":"verifySignature","params":{...}}. The result is whatever
     * the suspend call returns, a WebNotification or a SignRequest.
     */
    private Object request(int id, String method, String params) throws InterruptedException {
        return run(c -> browser.submitInPageRequest("everscale",
                "{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"method\":\"" + method + "\",\"params\":" + params + "}", URL, c));
    }

    /** The JSON the page's callback receives. */
    private static JSONObject answer(Object event) throws Exception {
        // The cast throws ClassCastException if the event is a SignRequest, so this is only used
        // on answers that need no approval.
        String call = ((WalletConnectEvent.WebNotification) event).json;
        // Keeps the text after the first comma and drops the last character: for a call text of
        // the form cb(1,{...}) this leaves {...}. It relies on no comma coming before the JSON's
        // start.
        return new JSONObject(call.substring(call.indexOf(',') + 1, call.length() - 1));
    }

    @Test
    public void dataSignedForAConnectedSiteVerifiesWithTheWalletKey() throws Exception {
        // Before any connection, signData is answered with an error whose code is 5 rather than a
        // request for approval.
        assertEquals(5, answer(request(1, "signData", "{}")).getJSONObject("error").getInt("code"));
        String address = component.selectedWalletRepositoryProvider.get()
                .walletFor(fenbenia.digital.data.dto.AddressTypeEnum.VENOM).getWalletAddress();
        // Approving the connection answers with accountInteraction, whose address must be the
        // selected wallet's and whose publicKey the later calls name.
        JSONObject granted = answer(run(c -> browser.onWalletSelected(address, BigInteger.TWO, "everscale", URL, c)))
                .getJSONObject("result").getJSONObject("accountInteraction");
        assertEquals(address, granted.getString("address"));
        String publicKey = granted.getString("publicKey");

        // Once connected, the same method comes back as a SignRequest waiting for approval; its
        // requestId, data and signers are passed back unchanged below.
        WalletConnectEvent.SignRequest approval = (WalletConnectEvent.SignRequest) request(3, "signData",
                "{\"publicKey\":\"" + publicKey + "\",\"data\":\"aGVsbG8=\"}");
        // Approval on the SIGN screen type; the result carries the dataHash that was signed and
        // the signature.
        JSONObject signed = answer(run(c -> browser.signWithProvider(approval.requestId, "everscale", approval.data, null,
                SignScreenTypeEnum.SIGN, approval.signers, "", "", c))).getJSONObject("result");

        String verify = "{\"publicKey\":\"" + publicKey + "\",\"dataHash\":\"" + signed.getString("dataHash")
                + "\",\"signature\":\"" + signed.getString("signature") + "\"}";
        assertTrue(answer(request(4, "verifySignature", verify)).getJSONObject("result").getBoolean("isValid"));
        // Replaces the hash's first two characters with "00", so the same signature is checked
        // against different data and must fail.
        String forged = verify.replace(signed.getString("dataHash"), "00" + signed.getString("dataHash").substring(2));
        assertTrue(!answer(request(5, "verifySignature", forged)).getJSONObject("result").getBoolean("isValid"));
    }

    /** Data the wallet encrypts for its own key decrypts back through a site's decryptData; a tampered copy is refused. */
    @Test
    public void dataEncryptedForTheWalletKeyDecryptsBack() throws Exception {
        String address = component.selectedWalletRepositoryProvider.get()
                .walletFor(fenbenia.digital.data.dto.AddressTypeEnum.VENOM).getWalletAddress();
        String key = answer(run(c -> browser.onWalletSelected(address, BigInteger.TWO, "everscale", URL, c)))
                .getJSONObject("result").getJSONObject("accountInteraction").getString("publicKey");
        // The wallet's own key is the only recipient, so the same wallet can decrypt what it
        // sealed.
        String params = "{\"publicKey\":\"" + key + "\",\"recipientPublicKeys\":[\"" + key + "\"],\"algorithm\":\"ChaCha20Poly1305\",\"data\":\"aGVsbG8=\"}";
        WalletConnectEvent.SignRequest sealing = (WalletConnectEvent.SignRequest) request(10, "encryptData", params);
        JSONObject sealed = answer(run(c -> browser.signWithProvider(sealing.requestId, "everscale", sealing.data, null, SignScreenTypeEnum.ENCRYPT,
                sealing.signers, "", "", c))).getJSONObject("result").getJSONArray("encryptedData").getJSONObject(0);
        // The sealed payload must differ from the plain base64 input.
        assertTrue(!sealed.getString("data").equals("aGVsbG8="));
        // The sealed entry is passed back whole as encryptedData, so its nonce and other fields
        // reach decryption unchanged.
        WalletConnectEvent.SignRequest approval = (WalletConnectEvent.SignRequest) request(11, "decryptData", "{\"encryptedData\":" + sealed + "}");
        assertEquals("aGVsbG8=", answer(run(c -> browser.signWithProvider(approval.requestId, "everscale", approval.data, null,
                SignScreenTypeEnum.DECRYPT, approval.signers, "", "", c))).getJSONObject("result").getString("data"));
        // Swapping the nonce inside the approved request data makes authenticated ChaCha20Poly1305
        // decryption fail.
        String tampered = approval.data.replace(sealed.getString("nonce"), "AAAAAAAAAAAAAAAA");
        // The failure inside the suspend call comes out of runBlocking as an exception, which
        // assertThrows catches.
        assertThrows(Exception.class, () -> run(c -> browser.signWithProvider(approval.requestId, "everscale", tampered, null,
                SignScreenTypeEnum.DECRYPT, approval.signers, "", "", c)));
    }

    /** A connected site reads a sender's state, its transactions (paged) and the accounts of its code from the chain. */
    @Test
    @SuppressWarnings("unchecked")
    public void connectedSiteReadsStateTransactionsAndAccountsByCode() throws Exception {
        String address = component.selectedWalletRepositoryProvider.get()
                .walletFor(fenbenia.digital.data.dto.AddressTypeEnum.VENOM).getWalletAddress();
        // The site is connected before it reads the chain.
        run(c -> browser.onWalletSelected(address, BigInteger.TWO, "everscale", URL, c));
        // The text is 16 bytes, 128 bits of entropy, which gives a 12-word phrase for a second
        // account distinct from PHRASE.
        String phrase = MnemonicUtils.generateMnemonic("page reads chain".getBytes()); // its own accounts on the shared chain
        String sender = ((Pair<String, String>) run(c -> component.walletGeneratorProvider.get()
                .generateWallet(0, phrase, NetworkTypeEnum.VENOM, c))).getSecond();
        // 32 bytes as 64 hex digits after the "0:" workchain prefix; this account is sent to but
        // never given code here.
        String recipient = "0:" + "5e".repeat(32);
        // The sender gets 5_000_000_000 first, which becomes the inbound value of its earliest
        // transaction.
        stubs.nekoton.NekotonStandIn.credit(sender, BigInteger.valueOf(5_000_000_000L));
        // Sending 1_000_000_000 from the sender deploys it and records an outbound message to the
        // recipient.
        run(c -> browser.runVenomOperation(recipient, sender, BigInteger.valueOf(1_000_000_000L), false, URL, NetworkTypeEnum.VENOM, BigInteger.ONE, c));

        JSONObject state = answer(request(6, "getFullContractState", "{\"address\":\"" + sender + "\"}"))
                .getJSONObject("result").getJSONObject("state");
        assertTrue(state.getBoolean("isDeployed"));
        // With limit 1 only the newest transaction comes back, the send just made, plus a
        // continuation pointing further back.
        JSONObject page = answer(request(7, "getTransactions", "{\"address\":\"" + sender + "\",\"limit\":1}")).getJSONObject("result");
        JSONObject sent = page.getJSONArray("transactions").getJSONObject(0);
        // The newest transaction's hash must equal the state's lastTransactionId.
        assertEquals(state.getJSONObject("lastTransactionId").getString("hash"), sent.getJSONObject("id").getString("hash"));
        assertEquals(recipient, sent.getJSONArray("outMessages").getJSONObject(0).getString("dst"));
        // Passing the first page's continuation fetches older transactions; the first of these is
        // the credit of 5000000000.
        JSONObject credit = answer(request(8, "getTransactions", "{\"address\":\"" + sender + "\",\"limit\":5,\"continuation\":"
                + page.getJSONObject("continuation") + "}")).getJSONObject("result").getJSONArray("transactions").getJSONObject(0);
        assertEquals("5000000000", credit.getJSONObject("inMessage").getString("value"));
        String accounts = answer(request(9, "getAccountsByCodeHash", "{\"codeHash\":\"" + state.getString("codeHash") + "\"}"))
                .getJSONObject("result").getJSONArray("accounts").toString();
        // Only the deployed sender shares its code hash; the recipient has no code and must not be
        // listed.
        assertTrue(accounts, accounts.contains(sender) && !accounts.contains(recipient));
    }

    /**
     * Calls a Kotlin suspend function from Java: runBlocking supplies the coroutine's continuation
     * as the call's last argument and returns the call's result, blocking the test thread until it
     * completes.
     */
    @SuppressWarnings("unchecked")
    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<Object>) continuation));
    }
}
