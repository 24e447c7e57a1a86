/*
 * Runs the NFT send flow against a MockWebServer acting as the Ethereum JSON-RPC node, then checks
 * the eth_estimateGas request the app builds and the fee it shows. A dispatcher answers each
 * JSON-RPC call from a fixed table and records the estimateGas body. The test points the ETH
 * network at the server, launches the app, and routes to the transfer screens with a wallet, a
 * contact and an ERC-721 item. It then idles until the fee field fills. The After hook puts the
 * ETH URL back and shuts the server down.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.walletconnect.AppComponent;
import com.walletconnect.ContactModel;
import com.walletconnect.NftCollection;
import com.walletconnect.NftItem;
import com.walletconnect.NftTransactionFragment;
import com.walletconnect.TotalWalletModel;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * Sending an NFT, its gas step: an ERC-721 transfer is estimated on the network's JSON-RPC (a MockWebServer) as
 * safeTransferFrom(owner, recipient, tokenId) to the NFT's contract, and the send screen (opened through the router and the
 * transfer screens) shows the medium fee.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class NftTransferGasTest {
    /**
     * Canned result for each JSON-RPC method, pasted raw into the reply, so strings keep their
     * quotes and the block stays a JSON object. A method missing from the table gets null from
     * get, and its reply carries "result":null.
     */
    private static final Map<String, String> RESULTS = Map.of("eth_maxPriorityFeePerGas", "\"0x77359400\"", "eth_blockNumber", "\"0x10\"",
            "eth_getBlockByNumber", "{\"number\":\"0x10\",\"baseFeePerGas\":\"0x6fc23ac00\"}", "eth_getTransactionCount", "\"0x1\"",
            "eth_estimateGas", "\"0x186a0\"");
    private final MockWebServer rpc = new MockWebServer();
    private final String url = NetworkTypeEnum.ETH.getUrl();
    /**
     * Written on MockWebServer's dispatcher thread and read on the test thread, hence volatile;
     * stays null if the app never calls eth_estimateGas.
     */
    private volatile String estimate;

    @After
    public void stop() throws Exception {
        // ETH is an enum constant shared by every test in the JVM, so its URL, saved when the test
        // object was built, is put back before the server goes away.
        NetworkTypeEnum.ETH.setUrl(url);
        rpc.shutdown();
    }

    @Test
    public void anErc721TransferIsEstimatedAsSafeTransferFromAndItsFeeShown() throws Exception {
        // Installed before launch so the app's key storage has a keystore to work with under
        // Robolectric.
        AndroidKeyStoreStandIn.install();
        rpc.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                // The greedy pattern over the whole body keeps only the method name; a body with
                // no match comes back unchanged and finds no table entry.
                String method = body.replaceAll(".*\"method\":\"([a-zA-Z_]+)\".*", "$1");
                if (method.equals("eth_estimateGas")) estimate = body;
                // The reply echoes the request's numeric id, which a JSON-RPC client uses to pair
                // each response with its call.
                return new MockResponse().setBody("{\"jsonrpc\":\"2.0\",\"id\":" + body.replaceAll(".*\"id\":(\\d+).*", "$1")
                        + ",\"result\":" + RESULTS.get(method) + "}");
            }
        });
        // Set before launching, so the ETH network already points at the mock server when the app
        // starts.
        NetworkTypeEnum.ETH.setUrl(rpc.url("/").toString());
        AppActivity app = AppStart.launch();
        AppComponent component = ((FenbeniaApp) app.getApplication()).appComponent;
        // Owner wallet: its address ending in aa is the from argument expected in the call data.
        TotalWalletModel wallet = new TotalWalletModel("w1", null, "g", NetworkTypeEnum.ETH, "Main", BigDecimal.ONE, BigDecimal.ONE,
                "0x00000000000000000000000000000000000000aa", BigDecimal.ZERO, false, "key", 1L, true, "", 0, Collections.emptyList(),
                BigDecimal.ZERO, true, 0);
        // Recipient contact: its address ending in bb is the to argument in the call data.
        ContactModel contact = new ContactModel(0, "Bob", null, NetworkTypeEnum.ETH, "0x00000000000000000000000000000000000000bb", null, false, null, 1);
        // ERC-721 item with token id "7" on the contract ending in cc, which should become the
        // transaction's to field.
        NftItem nft = new NftItem(0, "", Collections.emptyList(), new NftCollection("", "Apes", "", "apes"), "", "7",
                "0x00000000000000000000000000000000000000cc", "Ape #7", "", "", "", "", false, "", NftContactTypeEnum.ERC_721, 4);

        // Enters the flow at contact selection with contact, wallet and NFT already chosen; the
        // NftTransactionFragment fetched next is the screen this route leads to.
        component.routerProvider.get().navigateTo(component.transferScreensProvider.get().createContactSelection(contact, wallet, "DashboardFragment", nft));
        NftTransactionFragment screen = AppStart.screen(app, NftTransactionFragment.class);
        // Worked fee for the assertion below: 30 x 2 + 2 = 62 gwei per gas, 100000 x 1.1 = 110000
        // gas, 62 x 110000 = 6,820,000 gwei, shown as 0.00682.
        TextView fee = screen.requireView().findViewById(R.id.gasValueTV);
        // The estimate arrives asynchronously, so the test idles up to 200 passes until the fee
        // text is non-empty.
        for (int i = 0; i < 200 && fee.getText().length() == 0; i++) AppStart.idle();

        assertTrue(estimate, estimate.contains("\"to\":\"0x00000000000000000000000000000000000000cc\""));
        // ABI call data: the 4-byte safeTransferFrom selector, then three 32-byte words of 64 hex
        // digits each. The owner aa and the recipient bb are left-padded with 62 zeros, and token
        // id 7 with 63.
        assertTrue(estimate, estimate.contains("\"data\":\"0x42842e0e" + "0".repeat(62) + "aa" + "0".repeat(62) + "bb" + "0".repeat(63) + "7\""));
        // medium: (30 gwei x 2 + 2 gwei tip) x 100000 x 1.1 gas
        assertEquals("0.00682", fee.getText().toString());
        // The item's name also reaches the screen, confirming the NFT travelled through the route.
        assertEquals("Ape #7", ((TextView) screen.requireView().findViewById(R.id.nftNameTV)).getText().toString());
    }
}
