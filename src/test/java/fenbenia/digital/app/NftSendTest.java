package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AppComponent;
import com.walletconnect.CalculateGasCoroutineKt;
import com.walletconnect.ContactModel;
import com.walletconnect.GasModel;
import com.walletconnect.NftSendClickCoroutineKt;
import com.walletconnect.TotalWalletModel;
import com.walletconnect.TransactionFormViewModel;
import com.walletconnect.NftCollection;
import com.walletconnect.NftItem;
import com.walletconnect.NftPreviewFragment;
import com.walletconnect.RootFragment;
import com.walletconnect.NftReviewTransactionFragment;
import com.walletconnect.NftTransactionFragment;
import com.walletconnect.PendingNftTransaction;
import com.walletconnect.RecipientFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.web3j.crypto.Hash;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionDecoder;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.nekoton.NekotonStandIn;

/**
 * An ERC-721 sent from its preview's Send (opened from the gallery; OpenSea is a MockWebServer), through the recipient, NFT amount screen, review and PIN, reaches the network's JSON-RPC
 * (a MockWebServer) as a signed safeTransferFrom to the NFT's contract and is recorded as a pending NFT transfer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class NftSendTest {
    /**
     * Stored on the test wallet only after stringCodec encodes it.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    /**
     * The sender address expected in the calldata, lower case so it matches the hex of the decoded
     * data.
     */
    private static final String FROM = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";
    /**
     * The recipient; in calldata it appears as 62 zeros then "bb".
     */
    private static final String TO = "0x00000000000000000000000000000000000000bb";
    private static final String CONTRACT = "0x00000000000000000000000000000000000000cc";
    /**
     * Both servers are started per test; tests that don't start one still shut it down in stop().
     */
    private final MockWebServer rpc = new MockWebServer();
    private final MockWebServer openSea = new MockWebServer();
    /**
     * NetworkTypeEnum.ETH is shared state; its URL is saved here so stop() can restore it after a
     * test repoints it at rpc.
     */
    private final String url = NetworkTypeEnum.ETH.getUrl();
    /**
     * Written on the server's thread when eth_sendRawTransaction arrives and read by the test
     * thread afterwards, hence volatile.
     */
    private volatile String raw;
    /**
     * A 32-byte hex word of value 5: 63 zeros then 5, returned for every eth_call.
     */
    private static final String HELD_FIVE = "0x" + "0".repeat(63) + "5";

    @After
    public void stop() throws Exception {
        // Restores the shared ETH URL first so later tests reach the normal node.
        NetworkTypeEnum.ETH.setUrl(url);
        rpc.shutdown();
        openSea.shutdown();
    }

    /** The NFT's send route: recipient, the NFT amount screen's own fee, review, PIN; the pending NFT transfers after. */
    private static List<PendingNftTransaction> send(AppActivity app, String from, NetworkTypeEnum network, NftItem nft, String to) throws Exception {
        AppComponent c = ((FenbeniaApp) app.getApplication()).appComponent;
        // Opens the token transfer route for the NFT through the app's router, as the dashboard
        // would; the route starts at the recipient screen.
        c.routerProvider.get().navigate(c.transferScreensProvider.get().createTokenTransfer("DashboardFragment", from, network.getApiName(), null, null, nft));
        return sendFromRecipient(app, nft.name, to, null);
    }

    /** From the recipient screen on; an ERC-1155's quantity is typed on the amount screen once the copies held are shown. */
    private static List<PendingNftTransaction> sendFromRecipient(AppActivity app, String nftName, String to, String quantity) throws Exception {
        AppComponent c = ((FenbeniaApp) app.getApplication()).appComponent;
        View recipient = AppStart.screen(app, RecipientFragment.class).requireView();
        ((EditText) recipient.findViewById(R.id.addressET)).setText(to);
        AppStart.idle();
        AppStart.click(recipient.findViewById(R.id.continueBtn));
        View amount = AppStart.screen(app, NftTransactionFragment.class).requireView();
        if (quantity != null) {
            // For an ERC-1155 the held count comes from the node's eth_call answer, so it shows
            // "5" only after that call returns.
            for (int i = 0; i < 200 && !((TextView) amount.findViewById(R.id.quantityTV)).getText().toString().equals("5"); i++) AppStart.idle();
            assertEquals("5", ((TextView) amount.findViewById(R.id.quantityTV)).getText().toString());
            ((EditText) amount.findViewById(R.id.quantityET)).setText(quantity);
        }
        // The fee text is empty until estimated; then it must parse as a positive decimal.
        for (int i = 0; i < 200 && ((TextView) amount.findViewById(R.id.gasValueTV)).getText().length() == 0; i++) AppStart.idle();
        assertTrue(new BigDecimal(((TextView) amount.findViewById(R.id.gasValueTV)).getText().toString()).signum() > 0);
        AppStart.click(amount.findViewById(R.id.reviewBtn));
        View review = AppStart.screen(app, NftReviewTransactionFragment.class).requireView();
        // Send stays disabled until the review finishes its own checks; up to 80 idles are
        // allowed.
        for (int i = 0; i < 80 && !review.findViewById(R.id.sendBtn).isEnabled(); i++) AppStart.idle();
        assertEquals(nftName, ((TextView) review.findViewById(R.id.nftNameTV)).getText().toString());
        assertEquals(to, ((TextView) review.findViewById(R.id.recipientTV)).getText().toString());
        AppStart.click(review.findViewById(R.id.sendBtn));
        SendTest.enterPin(app);
        List<PendingNftTransaction> pending = Collections.emptyList();
        // The pending transfer is written after the PIN, asynchronously; the repository is read
        // via runBlocking until it has an entry or 200 idles pass, and an empty list can be
        // returned.
        for (int i = 0; i < 200 && pending.isEmpty(); i++) {
            AppStart.idle();
            pending = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.pendingTransactionsRepositoryProvider.get().getPendingNftTransactions(k));
        }
        return pending;
    }

    /** The chain's JSON-RPC node: fees, nonce, coins, five copies held of an ERC-1155 (balanceOf), and the raw transaction it is sent. */
    private void startNode() {
        rpc.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // Every call is parsed from the request body; the reply echoes the call's id
                    // as JSON-RPC requires.
                    JSONObject call = new JSONObject(request.getBody().readUtf8());
                    String method = call.getString("method");
                    // raw is stored before the map is built, because the map's value for
                    // eth_sendRawTransaction hashes it.
                    if (method.equals("eth_sendRawTransaction")) raw = call.getJSONArray("params").getString(0);
                    // Map.of builds every value on each call, including the hash, so raw may still
                    // be null here for earlier calls; the null check keeps sha3 from being given
                    // null. Methods not in the map answer a JSON null result.
                    Object result = Map.of("eth_maxPriorityFeePerGas", "0x3b9aca00", "eth_blockNumber", "0x10", "eth_estimateGas", "0x186a0",
                            "eth_getBlockByNumber", new JSONObject("{\"number\":\"0x10\",\"baseFeePerGas\":\"0x77359400\",\"transactions\":[]}"),
                            "eth_getTransactionCount", "0x0", "eth_getBalance", "0xde0b6b3a7640000", "eth_call", HELD_FIVE, "eth_sendRawTransaction", raw == null ? "" : Hash.sha3(raw))
                            .getOrDefault(method, JSONObject.NULL);
                    return new MockResponse().setBody(new JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result).toString());
                } catch (Exception e) {
                    // Any parse or JSON error becomes a 500 instead of an exception on the server
                    // thread.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
    }

    /** ERC-1155: the amount screen shows the copies held (balanceOf on the chain); the quantity typed is what safeTransferFrom sends. */
    @Test
    public void anErc1155SendsTheQuantityTypedOfTheCopiesHeld() throws Exception {
        // The dispatcher is set before the server starts so the first call is already handled.
        startNode();
        rpc.start();
        AndroidKeyStoreStandIn.install();
        NetworkTypeEnum.ETH.setUrl(rpc.url("/").toString());
        AppActivity app = (AppActivity) AppStart.unlockDashboard(SendTest.wallet("n1", FROM, "Keyed",
                ((FenbeniaApp) org.robolectric.RuntimeEnvironment.getApplication()).appComponent.stringCodecProvider.get().encode(KEY))).requireActivity();
        // Token 9 of CONTRACT, typed ERC_1155; the quantity of 2 typed later is checked in the
        // calldata.
        NftItem nft = new NftItem(0, "", Collections.emptyList(), new NftCollection("", "Swords", "", "swords"), "", "9", CONTRACT, "Sword",
                "", "", "", "", false, "", NftContactTypeEnum.ERC_1155, 4);
        AppComponent c = ((FenbeniaApp) app.getApplication()).appComponent;
        c.routerProvider.get().navigate(c.transferScreensProvider.get().createTokenTransfer("DashboardFragment", FROM, NetworkTypeEnum.ETH.getApiName(), null, null, nft));

        List<PendingNftTransaction> pending = sendFromRecipient(app, "Sword", TO, "2");

        RawTransaction tx = TransactionDecoder.decode(raw);
        assertEquals(CONTRACT, tx.getTo());
        // Calldata layout after the selector, each argument 32 bytes: FROM padded with 24 zeros,
        // TO ("bb"), token id 9, quantity 2; ".*" allows whatever follows.
        assertTrue(tx.getData(), tx.getData().matches("(0x)?f242432a0{24}" + FROM.substring(2) + "0{62}bb0{63}90{63}2.*"));
        assertEquals(1, pending.size());
    }

    @Test
    public void anNftSentFromItsSendRouteIsSignedToItsContractAndSavedAsPending() throws Exception {
        startNode();
        rpc.start();
        AndroidKeyStoreStandIn.install();
        NetworkTypeEnum.ETH.setUrl(rpc.url("/").toString());
        // One ERC721 asset of CONTRACT, token 7; OpenSea answers this for every path.
        String assets = "{\"assets\":[{\"token_id\":\"7\",\"name\":\"Ape #7\",\"asset_contract\":{\"address\":\""
                + CONTRACT + "\",\"schema_name\":\"ERC721\"},\"collection\":{\"name\":\"Apes\",\"slug\":\"apes\"}}]}";
        openSea.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(assets);
            }
        });
        openSea.start();
        AppStart.useOpenSea(((FenbeniaApp) org.robolectric.RuntimeEnvironment.getApplication()).appComponent, openSea.url("/").toString());
        AppActivity app = (AppActivity) AppStart.unlockDashboard(SendTest.wallet("n1", FROM, "Keyed",
                ((FenbeniaApp) org.robolectric.RuntimeEnvironment.getApplication()).appComponent.stringCodecProvider.get().encode(KEY))).requireActivity();

        // The gallery's NFT opens its preview, whose Send opens the NFT's send route.
        RootFragment root = (RootFragment) app.getSupportFragmentManager().findFragmentByTag("RootFragment");
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        AppStart.idle();
        // Position 0 is the collection's title, so the adapter needs at least 2 items before the
        // NFT at position 1 can be clicked.
        RecyclerView gallery = root.getChildFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.dashboardRV);
        for (int i = 0; i < 200 && (gallery.getAdapter() == null || gallery.getAdapter().getItemCount() < 2); i++) AppStart.idle();
        AppStart.click(gallery.findViewHolderForAdapterPosition(1).itemView);
        View preview = AppStart.screen(app, NftPreviewFragment.class).requireView();
        for (int i = 0; i < 200 && ((TextView) preview.findViewById(R.id.nameTV)).getText().length() == 0; i++) AppStart.idle();
        AppStart.click(preview.findViewById(R.id.sendButton));
        List<PendingNftTransaction> pending = sendFromRecipient(app, "Ape #7", TO, null);

        RawTransaction tx = TransactionDecoder.decode(raw);
        assertEquals(CONTRACT, tx.getTo());
        // Calldata is the selector then FROM, TO and token 7, each padded to 32 bytes, and nothing
        // after, unlike the ERC-1155 call above.
        assertTrue(tx.getData(), tx.getData().matches("(0x)?42842e0e0{24}" + FROM.substring(2) + "0{62}bb0{63}7"));
        assertEquals(1, pending.size());
        // The stored hash equals sha3 of the raw transaction, the same value the node returned.
        assertEquals(Hash.sha3(raw), pending.get(0).getTxHash());
        assertEquals(TO, pending.get(0).getRecipientAddress());
        assertEquals("Ape #7", pending.get(0).getNftName());
    }

    /** Venom: a Venom NFT sent from its send route with the fee its amount screen estimated on the chain (nekoton stand-in) is sent and saved as pending. */
    @Test
    public void aVenomNftSentWithItsEstimatedFeeIsSavedAsPending() throws Exception {
        // The Venom runtime is started before any Venom account or wallet is built.
        Venom.INSTANCE.start();
        // A mnemonic from fixed bytes, so the derived accounts are the same on every run.
        String phrase = MnemonicUtils.generateMnemonic("nft review phase".getBytes());
        String[] addresses = AppStart.venomAccounts(phrase);
        // Two distinct fixed addresses, one for the collection and one for the NFT, each 32 bytes
        // written as 64 hex characters.
        String collection = "0:" + "53".repeat(32);
        String address = "0:" + "54".repeat(32);
        NekotonStandIn.deployNftCollection(collection, "{\"name\":\"Owls\"}");
        // The NFT is minted to addresses[0], the wallet that sends it to addresses[1].
        NekotonStandIn.mintNft(collection, address, addresses[0], "{\"type\":\"Basic NFT\",\"id\":3,\"name\":\"Owl\",\"external_url\":\"\","
                + "\"description\":\"\",\"preview\":{\"source\":\"owl.png\"},\"files\":[]}");
        AppActivity app = (AppActivity) AppStart.unlockDashboard(new WalletEntity("v1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false,
                addresses[0], "Venom", phrase, 0, "", "5", "", "", "", 0L)).requireActivity();
        NftItem nft = new NftItem(0, "", Collections.emptyList(), new NftCollection("", "Owls", collection, ""), "", "3", address, "Owl",
                "", "", "", "", false, "", NftContactTypeEnum.NONE, 4);

        // Goes through send(), so no OpenSea or gallery is involved; the route opens straight from
        // the router.
        List<PendingNftTransaction> pending = send(app, addresses[0], NetworkTypeEnum.VENOM, nft, addresses[1]);
        assertEquals(address, pending.get(0).getNftAddress());
        assertEquals(addresses[1], pending.get(0).getRecipientAddress());
    }

    /** The review refuses an EVM NFT send whose chosen fee is above the wallet's coins; a fee equal to them passes. */
    @Test
    public void aFeeAboveTheCoinBalanceBlocksTheSend() throws Exception {
        AndroidKeyStoreStandIn.install();
        AppComponent c = ((FenbeniaApp) org.robolectric.RuntimeEnvironment.getApplication()).appComponent;
        // The first two values multiply to 30,000,000,000 × 100,000 = 3×10^15, the 0.003 fee the
        // loop compares balances against.
        GasModel gas = new GasModel(BigInteger.valueOf(30_000_000_000L), BigInteger.valueOf(100_000), BigInteger.ZERO); // 0.003 ETH
        // One balance just under the fee and one equal to it, to check the boundary on both sides.
        for (String coins : new String[] {"0.0029", "0.003"}) {
            TotalWalletModel wallet = new TotalWalletModel("w1", null, "g", NetworkTypeEnum.ETH, "Main", BigDecimal.ZERO, new BigDecimal(coins),
                    FROM, BigDecimal.ONE, false, null, 0L, true, "", 0, Collections.emptyList(), BigDecimal.ZERO, true, 0);
            // The view model is built directly with the wallet and gas in its SavedStateHandle,
            // under the keys it reads, so no screens are needed.
            TransactionFormViewModel review = new TransactionFormViewModel(c.routerProvider.get(), new SavedStateHandle(Map.of("SELECTED_WALLET", wallet,
                    "SELECTED_GAS", gas)), c.transactionRepositoryProvider.get(), c.authScreensProvider.get(), c.contextRepositoryProvider.get(),
                    c.localStorageProvider.get(), c.pendingTransactionsRepositoryProvider.get());
            CalculateGasCoroutineKt.calculateGas(review);
            for (int i = 0; i < 80 && review.networkState.getValue() == null; i++) AppStart.idle();
            // networkState's first value must be true only for the 0.0029 balance, the one below
            // the fee; the balance is the failure message.
            assertEquals(coins, coins.equals("0.0029"), review.networkState.getValue().getFirst());
        }
    }
}
