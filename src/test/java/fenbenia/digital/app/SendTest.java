/*
 * Runs the app's send flows under Robolectric against a MockWebServer that answers the ETH
 * network's JSON-RPC calls; setUp points NetworkTypeEnum.ETH at the server and stop points it
 * back. The server's thread records each method name, the last raw transaction and the hash it
 * answered in shared fields, which the test thread reads once the app has sent. Tests store
 * wallets through the app component's repository first, then drive the UI through walletTab and
 * amountEntered, which use the first stored wallet, or build a TransactionViewModel directly
 * through enter. enterPin answers the PIN screen the send path opens, and bounded idle loops wait
 * for work the app finishes off the main thread.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.SavedStateHandle;
import com.walletconnect.AppComponent;
import com.walletconnect.ContactModel;
import com.walletconnect.ContactsAdapter;
import com.walletconnect.FeeFragment;
import com.walletconnect.IntroFragment;
import com.walletconnect.InfoDialogFragment;
import com.walletconnect.PendingTransactionDto;
import com.walletconnect.PinFragment;
import com.walletconnect.RecipientFragment;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.TotalWalletModel;
import com.walletconnect.TransactionFragment;
import com.walletconnect.TransactionViewModel;
import com.walletconnect.TxStatusBottomSheet;
import com.walletconnect.VenomReviewTransactionFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.wallet.AddressBookDto;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.math.BigInteger;
import org.web3j.crypto.transaction.type.Transaction1559;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.web3j.crypto.Hash;
import org.web3j.abi.TypeEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;
import com.walletconnect.CurrencySelectionFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;
import fenbenia.digital.app.nativLibraries.Venom;
import org.web3j.crypto.MnemonicUtils;

/** From the wallet tab, a typed recipient is given an ETH amount that is estimated, reviewed, confirmed with the PIN and sent over JSON-RPC; the send is saved as pending and its status shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SendTest {
    /**
     * The private key of the keyed wallets; it is stored only after encoding with the app's string
     * codec.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String FROM = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    /**
     * The recipient address; the recipient-list test also checks its shortened form.
     */
    private static final String TO = "0x52908400098527886E0F7030069857D2E4169EE7";
    /** The node answers a raw transaction with its hash, as web3j checks. */
    private volatile String hash;
    /** The last raw transaction the node was sent. */
    private volatile String raw;
    private final MockWebServer rpc = new MockWebServer();
    /**
     * Synchronized because the server's dispatcher thread appends while the test thread reads.
     */
    private final List<String> methods = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read at construction, before setUp replaces it, so stop can restore the address the enum
     * held.
     */
    private final String ethUrl = NetworkTypeEnum.ETH.getUrl();
    private AppComponent c;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        // Each request body is one JSON-RPC call; the reply echoes its id so the client can match
        // the answer to the call.
        rpc.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject call = new JSONObject(request.getBody().readUtf8());
                    String method = call.getString("method");
                    methods.add(method);
                    // Hash.sha3 on a hex string decodes it and hashes the bytes, giving the
                    // transaction hash of the raw transaction as sent; it is set before the map
                    // below is built, so the send is answered with this hash.
                    if (method.equals("eth_sendRawTransaction")) hash = Hash.sha3(raw = call.getJSONArray("params").getString(0));
                    // Canned results per method, and any other method gets a JSON null result.
                    // String.valueOf turns a hash that is still null into the text "null", because
                    // Map.of rejects null values and would throw on every call before the first
                    // send.
                    Object result = Map.of("eth_maxPriorityFeePerGas", "0x3b9aca00", "eth_blockNumber", "0x10", "eth_estimateGas", "0xfde8",
                            "eth_getBlockByNumber", new JSONObject("{\"number\":\"0x10\",\"baseFeePerGas\":\"0x77359400\",\"transactions\":[]}"),
                            "eth_getTransactionCount", "0x0", "eth_getBalance", "0xde0b6b3a7640000", "eth_sendRawTransaction", String.valueOf(hash))
                            .getOrDefault(method, JSONObject.NULL);
                    return new MockResponse().setBody(new JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result).toString());
                } catch (Exception e) {
                    // A body that is no JSON-RPC call, or any other failure while answering, is
                    // answered with HTTP 500.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        rpc.start();
        // The enum value is shared by the whole app, so every ETH call made during the test goes
        // to the local server until stop restores it.
        NetworkTypeEnum.ETH.setUrl(rpc.url("/").toString());
        c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
    }

    @After
    public void stop() throws Exception {
        NetworkTypeEnum.ETH.setUrl(ethUrl);
        rpc.shutdown();
    }

    static WalletEntity wallet(String apiId, String address, String name, String key) {
        // An ETH wallet with the given id, address, name and key (null for a wallet without one);
        // every other field is fixed.
        return new WalletEntity(apiId, null, "g", key, NetworkTypeEnum.ETH.getApiName(), true, address, name, "", 0, "", "1", "", "", "", 0L);
    }

    private void store(WalletEntity... wallets) throws Exception {
        // saveWalletEntities is a suspend call, so runBlocking waits for the save, and the wallets
        // exist before any screen reads them.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.walletRepositoryProvider.get().saveWalletEntities(List.of(wallets), true, k));
    }

    private TransactionViewModel enter(String coins, String amount) throws Exception {
        // enter stores the keyed wallet itself, so its caller only needs a running app.
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        // coins goes into the wallet model the view model gets; with coins and amount both 0.5 the
        // whole balance is the amount.
        TotalWalletModel wallet = new TotalWalletModel("a1", null, "g", NetworkTypeEnum.ETH, "Keyed", BigDecimal.ZERO, new BigDecimal(coins),
                FROM, BigDecimal.ONE, true, null, 0L, true, "", 0, Collections.emptyList(), BigDecimal.ZERO, true, 0);
        ContactModel contact = new ContactModel(0, "", null, NetworkTypeEnum.ETH, TO, null, false, null, 0);
        // Built by hand from the app component's providers; the SavedStateHandle keys are the ones
        // the view model takes its wallet, contact and source screen from.
        TransactionViewModel tx = new TransactionViewModel(c.routerProvider.get(), c.walletRepositoryProvider.get(), c.transactionRepositoryProvider.get(),
                new SavedStateHandle(Map.of("WALLET", wallet, "CONTACT", contact, "FROM_SCREEN", "WALLET")), c.transferScreensProvider.get(),
                c.contextRepositoryProvider.get());
        tx.onValueChanged(amount, false);
        // Waits at most 80 idles until both the fee and the empty-amount flag have values; if they
        // never do, the loop just ends and the caller's assertion fails.
        for (int i = 0; i < 80 && (tx.getFeeAmount().getValue() == null || tx.getAmountEmpty().getValue() == null); i++) AppStart.idle();
        return tx;
    }

    /** Selects the first stored wallet, unlocks the app, and goes from the wallet tab's send action through the recipient screen (a typed address) to the amount entered. */
    private TransactionFragment amountEntered(String address, String value) throws Exception {
        // walletTab needs a stored wallet, so every caller stores one before this.
        Fragment tab = walletTab();
        AppActivity app = (AppActivity) tab.requireActivity();
        AppStart.click(tab.requireView().findViewById(R.id.sendButton));
        View to = AppStart.screen(app, RecipientFragment.class).requireView();
        // Continue waits for an address of the wallet's network.
        assertTrue(!to.findViewById(R.id.continueBtn).isShown());
        ((EditText) to.findViewById(R.id.addressET)).setText("0x12");
        // "0x12" is too short to be an address, so Continue must stay hidden once the typing is
        // processed.
        AppStart.idle();
        assertTrue(!to.findViewById(R.id.continueBtn).isShown());
        ((EditText) to.findViewById(R.id.addressET)).setText(address);
        AppStart.idle();
        AppStart.click(to.findViewById(R.id.continueBtn));
        TransactionFragment screen = AppStart.screen(app, TransactionFragment.class);
        View view = screen.requireView();
        ((EditText) view.findViewById(R.id.valueET)).setText(value);
        // Review is enabled only after the amount is taken and the fee estimated, work the app
        // finishes over several idles; 80 is the cap.
        for (int i = 0; i < 80 && !view.findViewById(R.id.reviewBtn).isEnabled(); i++) AppStart.idle();
        return screen;
    }

    /** Selects the first stored wallet and unlocks the app on the wallet tab. */
    private Fragment walletTab() throws Exception {
        // getWallets returns a StateFlow whose value is read at once; with no stored wallet,
        // get(0) below throws.
        StateFlow<? extends List<TotalWalletDto>> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.walletRepositoryProvider.get().getWallets(k));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.selectedWalletRepositoryProvider.get().setSelectedWallet(stored.getValue().get(0), k));
        // FragmentStateAdapter tags pages "f" plus the item id, so "f0" is the dashboard's first
        // page, the wallet tab.
        Fragment tab = AppStart.unlockDashboard().getChildFragmentManager().findFragmentByTag("f0");
        AppStart.idle();
        return tab;
    }

    /** The wallet tab's scan icon asks the scanner app for a QR code; its address fills the recipient screen and the send goes on to the amount; Back leads out to the dashboard. */
    @Test
    public void aScannedAddressBecomesTheRecipient() throws Exception {
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        Fragment tab = walletTab();
        AppActivity app = (AppActivity) tab.requireActivity();
        AppStart.click(tab.requireView().findViewById(R.id.scanIV));
        ShadowActivity shadow = Shadows.shadowOf(app);
        // The scan icon starts an activity for result with the scanner's action; answering
        // RESULT_OK with the address in SCAN_RESULT delivers the code as a scanner app would.
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", TO));
        View to = AppStart.screen(app, RecipientFragment.class).requireView();
        AppStart.idle();
        assertEquals(TO, ((EditText) to.findViewById(R.id.addressET)).getText().toString());
        AppStart.click(to.findViewById(R.id.continueBtn));
        AppStart.screen(app, TransactionFragment.class);
        // The scanner screen under the recipient screen handled its code once: coming back to it opens no recipient screen again.
        app.onBackPressed();
        // Each Back pops one screen, from transaction to recipient to scanner to the dashboard's
        // root; on return the scanner must not forward its earlier code again.
        AppStart.screen(app, RecipientFragment.class);
        app.onBackPressed();
        AppStart.screen(app, com.walletconnect.RecipientScannerFragment.class);
        AppStart.idle();
        app.onBackPressed();
        AppStart.screen(app, com.walletconnect.RootFragment.class);
    }

    /** A scanned code that is no address is refused with a dialog (shown from the main thread), and no recipient screen opens. */
    @Test
    public void aScannedCodeThatIsNoAddressIsRefused() throws Exception {
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        Fragment tab = walletTab();
        AppActivity app = (AppActivity) tab.requireActivity();
        AppStart.click(tab.requireView().findViewById(R.id.scanIV));
        ShadowActivity shadow = Shadows.shadowOf(app);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));
        // The refusal dialog is shown later from the main thread, so the check polls up to 80
        // idles before asserting.
        for (int i = 0; i < 80 && app.getSupportFragmentManager().getFragments().stream().noneMatch(InfoDialogFragment.class::isInstance); i++) AppStart.idle();
        assertTrue(app.getSupportFragmentManager().getFragments().stream().anyMatch(InfoDialogFragment.class::isInstance));
        assertTrue(app.getSupportFragmentManager().getFragments().stream().noneMatch(RecipientFragment.class::isInstance));
    }

    /** Enters the stored PIN on the PIN screen's keypad. */
    static void enterPin(AppActivity app) throws InterruptedException {
        View pad = AppStart.screen(app, PinFragment.class).requireView();
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        // Each char minus '0' is its digit and indexes keys, so the array must stay in
        // zero-to-nine order; digits that don't match the stored PIN leave the PIN screen in
        // place.
        for (char digit : "135790".toCharArray()) AppStart.click(pad.findViewById(keys[digit - '0']));
    }

    /** On the send screen an entered amount is estimated and reviewed, then sent; the send is saved as pending and its status shown. */
    @Test
    public void anEstimatedAmountIsSentAndSavedAsPending() throws Exception {
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        TransactionFragment screen = amountEntered(TO, "0.5");
        AppActivity app = (AppActivity) screen.requireActivity();
        View view = screen.requireView();
        TransactionViewModel tx = screen.getStateViewModel();
        assertTrue(view.findViewById(R.id.reviewBtn).isEnabled());
        assertEquals("ETH", ((TextView) view.findViewById(R.id.currencyName)).getText().toString());
        // The fee text begins with the estimated max fee in ETH with trailing zeros stripped, so a
        // value of 0.00130 is expected to show as 0.0013.
        assertTrue(((TextView) view.findViewById(R.id.feeTV)).getText().toString().startsWith(tx.getGasFee().getMaxFeeEth().stripTrailingZeros().toPlainString()));

        AppStart.click(view.findViewById(R.id.reviewBtn));
        View review = AppStart.screen(app, VenomReviewTransactionFragment.class).requireView();
        assertEquals("0.5 ETH", ((TextView) review.findViewById(R.id.amountValueTV)).getText().toString());
        // Send asks for the PIN; the PIN screen in VERIFY mode answers PIN_RESULT_SUCCESS, on which the review sends.
        AppStart.click(review.findViewById(R.id.sendBtn));
        enterPin(app);
        // After the PIN the review screen is on top again and carries on with the send.
        AppStart.screen(app, VenomReviewTransactionFragment.class);
        // The status sheet is added only after the send completes off the main thread, so the test
        // polls for its tag.
        for (int i = 0; i < 80 && app.getSupportFragmentManager().findFragmentByTag("TransactionStatusBottomSheet") == null; i++) AppStart.idle();

        // The recorded methods are the failure message, so a failing run shows which calls were
        // made.
        assertTrue(methods.toString(), methods.contains("eth_sendRawTransaction"));
        List<PendingTransactionDto> pending = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> c.pendingTransactionsRepositoryProvider.get().getPendingTransactions(k));
        // Exactly one pending entry, whose hash equals the one the server answered with.
        assertEquals(1, pending.size());
        assertEquals(hash, pending.get(0).txHash);
        assertEquals(TO, pending.get(0).toAddress);
        TxStatusBottomSheet sheet = (TxStatusBottomSheet) app.getSupportFragmentManager().findFragmentByTag("TransactionStatusBottomSheet");
        // The status sheet shows that same hash.
        assertEquals(hash, ((TextView) sheet.requireView().findViewById(R.id.hashTV)).getText().toString());
    }

    /** Venom: a coin amount sent from the wallet tab is estimated and sent through the chain (nekoton stand-in); the recipient's balance shows it. */
    @Test
    @SuppressWarnings("unchecked")
    public void aVenomAmountReachesTheRecipientsBalance() throws Exception {
        Venom.INSTANCE.start();
        AppStart.emptyBackend(c);
        // The 16 bytes of this text are the mnemonic's entropy, so the phrase and the accounts
        // derived from it are the same on every run.
        String phrase = MnemonicUtils.generateMnemonic("send test wallet".getBytes()); // its own accounts on the shared stand-in chain
        String[] addresses = AppStart.venomAccounts(phrase);
        // Both wallets carry the same phrase and one of the two derived addresses each; the second
        // is the recipient.
        store(new WalletEntity("v1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, addresses[0], "Venom", phrase, 0, "", "5", "", "", "", 0L),
                new WalletEntity("v2", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false, addresses[1], "Other", phrase, 1, "", "", "", "", "", 0L));
        TransactionFragment screen = amountEntered(addresses[1], "1");
        AppActivity app = (AppActivity) screen.requireActivity();
        View amount = screen.requireView();
        AppStart.click(amount.findViewById(R.id.reviewBtn));
        View review = AppStart.screen(app, VenomReviewTransactionFragment.class).requireView();
        // Here the review's send button waits for its own estimate, so the test polls for it too.
        for (int i = 0; i < 80 && !review.findViewById(R.id.sendBtn).isEnabled(); i++) AppStart.idle();
        AppStart.click(review.findViewById(R.id.sendBtn));
        enterPin(app);
        for (int i = 0; i < 80 && app.getSupportFragmentManager().findFragmentByTag("TransactionStatusBottomSheet") == null; i++) AppStart.idle();

        StateFlow<? extends List<TotalWalletDto>> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.walletRepositoryProvider.get().getWallets(k));
        List<TotalWalletDto> balances = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> c.tokenRepositoryProvider.get().getBalances((List<TotalWalletDto>) stored.getValue(), k));
        BigDecimal received = null;
        for (TotalWalletDto wallet : balances) if (wallet.getWalletAddress().equals(addresses[1])) received = wallet.getBalanceCoin();
        // compareTo rather than equals, so 1 and 1.000 count as the same balance.
        assertEquals(0, BigDecimal.ONE.compareTo(received));
        // No JSON-RPC call reached the ETH server: the whole send went over the other network.
        assertTrue(methods.isEmpty());
    }

    /** Opens the speed sheet from the send screen's fee row. */
    private static View speedSheet(TransactionFragment screen) throws InterruptedException {
        AppStart.click(screen.requireView().findViewById(R.id.gasVG));
        AppStart.idle();
        // The sheet is a child of the send screen, so it is looked up in the fragment's child
        // manager.
        return ((Fragment) screen.getChildFragmentManager().findFragmentByTag("TransactionSpeedBottomSheet")).requireView();
    }

    /** The send screen's fee row opens the speed sheet, each speed with its fee; the high speed tapped there becomes the send screen's fee. */
    @Test
    public void aPickedSpeedBecomesTheSendScreensFee() throws Exception {
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        TransactionFragment screen = amountEntered(TO, "0.5");
        TextView fee = screen.requireView().findViewById(R.id.feeTV);
        String before = fee.getText().toString();

        View sheet = speedSheet(screen);
        // Read from the view model's fee state after the sheet opens: the high fee the sheet
        // prints.
        String high = screen.getStateViewModel().getFeeState().getValue().high.getMaxFeeEth().stripTrailingZeros().toPlainString();
        // The sheet's label joins the speed name and its fee with a middle dot.
        assertEquals("High \u00b7 " + high, ((TextView) sheet.findViewById(R.id.highTV)).getText().toString());
        assertTrue(!sheet.findViewById(R.id.inPageTV).isShown());
        AppStart.click(sheet.findViewById(R.id.highTV));
        // Waits until the fee text differs from the one captured before the sheet opened.
        for (int i = 0; i < 80 && fee.getText().toString().equals(before); i++) AppStart.idle();
        // The space after the number ends the match, so a fee of 0.0012 would not pass for 0.001.
        assertTrue(before + " -> " + fee.getText(), fee.getText().toString().startsWith(high + " "));
        // Tapping a speed also closes the sheet.
        assertTrue(screen.getChildFragmentManager().findFragmentByTag("TransactionSpeedBottomSheet") == null);
    }

    /** A turned device makes the app's screens again, the open speed sheet too; the sheet still sets the send screen's fee. */
    @Test
    public void theSpeedSheetMadeAgainStillSetsTheFee() throws Exception {
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        TransactionFragment screen = amountEntered(TO, "0.5");
        speedSheet(screen);
        // recreated rebuilds the activity as a turned device does; the old screen and sheet are
        // gone, and the new send screen is found again.
        TransactionFragment again = AppStart.screen(AppStart.recreated((AppActivity) screen.requireActivity()), TransactionFragment.class);
        TextView fee = again.requireView().findViewById(R.id.feeTV);
        String before = fee.getText().toString();

        // The sheet restored in the new screen's child manager must deliver its pick to that new
        // screen.
        AppStart.click(((Fragment) again.getChildFragmentManager().findFragmentByTag("TransactionSpeedBottomSheet")).requireView().findViewById(R.id.highTV));
        String high = again.getStateViewModel().getFeeState().getValue().high.getMaxFeeEth().stripTrailingZeros().toPlainString();
        for (int i = 0; i < 80 && fee.getText().toString().equals(before); i++) AppStart.idle();
        assertTrue(before + " -> " + fee.getText(), fee.getText().toString().startsWith(high + " "));
    }

    /** The sheet's custom speed opens the fee screen (a gas limit too low refused in words); the gas limit, miner tip and max fee typed there are those of the transaction sent. */
    @Test
    public void aCustomFeeIsTheSentTransactions() throws Exception {
        store(wallet("a1", FROM, "Keyed", c.stringCodecProvider.get().encode(KEY)));
        TransactionFragment screen = amountEntered(TO, "0.5");
        AppActivity app = (AppActivity) screen.requireActivity();
        AppStart.click(speedSheet(screen).findViewById(R.id.customTV));
        View fees = AppStart.screen(app, FeeFragment.class).requireView();
        AppStart.idle();
        // A gas limit below the low speed's is refused in words.
        TextView gasLimitError = fees.findViewById(R.id.gasLimitErrorTV);
        assertTrue(!gasLimitError.isShown());
        ((EditText) fees.findViewById(R.id.gasLimitET)).setText("9000");
        AppStart.idle();
        // 9000 is below the low speed's gas limit, so the error shows, worded by the resource
        // text.
        assertTrue(gasLimitError.isShown());
        assertEquals(app.getString(R.string.Transfer_GasLimit_Error), gasLimitError.getText().toString());
        ((EditText) fees.findViewById(R.id.gasLimitET)).setText("60000");
        ((EditText) fees.findViewById(R.id.minerTipET)).setText("2");
        ((EditText) fees.findViewById(R.id.maxFeeET)).setText("30");
        AppStart.idle();
        // With valid values in all three fields, the error hides again.
        assertTrue(!gasLimitError.isShown());
        // The fee screen's top-right link applies the values and returns to the send screen.
        AppStart.click(fees.findViewById(R.id.rightTextLink));
        View view = AppStart.screen(app, TransactionFragment.class).requireView();
        TextView fee = view.findViewById(R.id.feeTV);
        // 60000 gas at 32 gwei per gas is 1,920,000 gwei, or 0.00192 ETH, which the fee row must
        // show once the custom values apply; 32 gwei is the max fee per gas the sent transaction
        // is asserted to carry below.
        for (int i = 0; i < 80 && !fee.getText().toString().startsWith("0.00192 "); i++) AppStart.idle();
        assertTrue(fee.getText().toString(), fee.getText().toString().startsWith("0.00192 "));

        for (int i = 0; i < 80 && !view.findViewById(R.id.reviewBtn).isEnabled(); i++) AppStart.idle();
        AppStart.click(view.findViewById(R.id.reviewBtn));
        AppStart.click(AppStart.screen(app, VenomReviewTransactionFragment.class).requireView().findViewById(R.id.sendBtn));
        enterPin(app);
        // raw is written on the server thread, so the loop idles until the send reaches it.
        for (int i = 0; i < 80 && raw == null; i++) AppStart.idle();
        RawTransaction sent = TransactionDecoder.decode(raw);
        // Decoded as an EIP-1559 transaction, which carries the tip and the max fee separately.
        Transaction1559 gas = (Transaction1559) sent.getTransaction();
        assertEquals(BigInteger.valueOf(60000), sent.getGasLimit());
        // The typed tip of 2 gwei is 2,000,000,000 wei.
        assertEquals(BigInteger.valueOf(2_000_000_000L), gas.getMaxPriorityFeePerGas());
        assertEquals(BigInteger.valueOf(32_000_000_000L), gas.getMaxFeePerGas());
    }

    /** The send screen's token picker lists the wallet's coin and tokens; USDC picked there is sent as a transfer call to its contract. */
    @Test
    public void aTokenPickedOnTheSendScreenIsSentToItsContract() throws Exception {
        String usdc = "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48";
        // The wallet's token JSON gives one token with 6 decimals and a balance of 5000000 base
        // units.
        store(new WalletEntity("a1", null, "g", c.stringCodecProvider.get().encode(KEY), NetworkTypeEnum.ETH.getApiName(), true, FROM, "Keyed", "", 0,
                "[{\"token_address\":\"" + usdc + "\",\"name\":\"USD Coin\",\"symbol\":\"USDC\",\"decimals\":\"6\",\"balance\":\"5000000\",\"coefficientUsd\":1,\"coingeckoId\":\"usd-coin\",\"logo\":\"https://logo.example/usdc.png\"}]",
                "1", "", "", "", 0L));
        TransactionFragment screen = amountEntered(TO, "0.5");
        AppActivity app = (AppActivity) screen.requireActivity();
        AppStart.click(screen.requireView().findViewById(R.id.currencyName));
        RecyclerView rows = AppStart.screen(app, CurrencySelectionFragment.class).requireView().findViewById(R.id.tokensRV);
        AppStart.idle();
        rows.measure(0, 0);
        // Robolectric lays out nothing by itself; a 1080×1920 box lets the list bind its rows so
        // the view holders exist.
        rows.layout(0, 0, 1080, 1920);
        // Rows: the wallet's ETH, marked as the current token, then its USDC.
        assertEquals("5.00000 USDC", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.amountTV)).getText().toString());
        // Row 1 follows the coin at row 0; 5000000 over 10^6 is 5, shown with five decimals as
        // "5.00000".
        AppStart.click(rows.findViewHolderForAdapterPosition(1).itemView);
        TransactionFragment amount = AppStart.screen(app, TransactionFragment.class);
        View view = amount.requireView();
        assertEquals("USDC", ((TextView) view.findViewById(R.id.currencyName)).getText().toString());
        ((EditText) view.findViewById(R.id.valueET)).setText("1.5");
        // Review is still enabled by the first amount until the new one is taken (off the main thread).
        for (int i = 0; i < 80 && (amount.getStateViewModel().getSelectedAmount().compareTo(new BigDecimal("1.5")) != 0
                || !view.findViewById(R.id.reviewBtn).isEnabled()); i++) AppStart.idle();
        AppStart.click(view.findViewById(R.id.reviewBtn));
        View review = AppStart.screen(app, VenomReviewTransactionFragment.class).requireView();
        AppStart.click(review.findViewById(R.id.sendBtn));
        enterPin(app);
        for (int i = 0; i < 80 && raw == null; i++) AppStart.idle();

        RawTransaction sent = TransactionDecoder.decode(raw);
        // A token send goes to the token's contract address, not to the recipient.
        assertEquals(usdc, sent.getTo());
        // The call data is the expected selector, then the recipient and the amount, each
        // ABI-encoded to 32 bytes; 1.5 at 6 decimals is 1,500,000 base units.
        assertEquals("a9059cbb" + TypeEncoder.encode(new Address(TO)) + TypeEncoder.encode(new Uint256(1_500_000)), sent.getData());
    }

    /** The recipient screen lists the user's other wallets on the network and the contacts of its address kind; a tap fills the address. */
    @Test
    public void recipientsAreOtherWalletsOnTheNetworkAndMatchingContacts() throws Exception {
        AppActivity app = AppStart.launch();
        // Waits for the intro so the app is running before data is stored and the router used.
        AppStart.screen(app, IntroFragment.class);
        // Both wallets are keyless; a1 is the sender and a2 the other wallet offered as a
        // recipient.
        store(wallet("a1", FROM, "Keyed", null), wallet("a2", TO, "Second", null));
        // The second contact's address is in a form without the 0x prefix, and the expected list
        // leaves it out.
        for (String[] contact : new String[][] {{"Alice", "0x1111111111111111111111111111111111111111"}, {"Vera", "0:" + "11".repeat(32)}}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.contactRepositoryProvider.get().insert(new AddressBookDto(contact[1], contact[0], 1, 0), k));
        }
        // Opens the token transfer straight through the router instead of from the wallet tab.
        c.routerProvider.get().navigateTo(c.transferScreensProvider.get().createTokenTransfer("WALLET", FROM, NetworkTypeEnum.ETH.getApiName(), null, null, null));
        RecipientFragment screen = AppStart.screen(app, RecipientFragment.class);
        RecyclerView rows = screen.requireView().findViewById(R.id.walletsRV);
        List<ContactModel> shown = ((ContactsAdapter) rows.getAdapter()).differ.getCurrentList();
        // The differ fills its list off the main thread; up to 40 idles, re-reading the list each
        // pass, until header, wallet, header and contact are all there.
        for (int i = 0; i < 40 && shown.size() < 4; i++, shown = ((ContactsAdapter) rows.getAdapter()).differ.getCurrentList()) AppStart.idle();
        List<String> titles = new ArrayList<>();
        for (ContactModel item : shown) titles.add(item.title);
        // The sender's own wallet, Keyed, is not listed, and neither is the contact with the other
        // address form.
        assertEquals(List.of("My wallets", "Second", "Address book", "Alice"), titles);
        // Child 1 is the Second row, right after the My wallets header.
        AppStart.click(rows.getChildAt(1));
        // The expected text keeps the first six and last four characters of TO, 0x5290 and 9EE7,
        // around an ellipsis.
        AppStart.idle();
        // The chosen wallet is shown by its name and shortened address.
        assertEquals("Second (0x5290\u20269EE7)", ((EditText) screen.requireView().findViewById(R.id.addressET)).getText().toString());
    }

    @Test
    public void anAmountThatLeavesNothingForTheFeeIsRefused() throws Exception {
        // enter needs the app running and builds the view model itself, so the test only waits for
        // the intro.
        AppStart.screen(AppStart.launch(), IntroFragment.class);
        // Coins and amount are both 0.5, leaving nothing for the fee, so the empty-amount flag
        // must be true.
        assertEquals(true, enter("0.5", "0.5").getAmountEmpty().getValue());
    }
}
