/*
 * Robolectric tests for notifications: one for a push message handed to the manifest's messaging
 * service, and others for sends and NFT transfers stored as pending and confirmed after the app is
 * unlocked. A MockWebServer acts as the Ethereum JSON-RPC node and answers every receipt request
 * with a successful receipt for the hash asked. setUp points the ETH network's URL at this server
 * and stop restores the original, so each test needs both. The pending tests save wallets and
 * pending items through the repositories before unlocking. They then advance the main looper one
 * simulated second at a time until notifications appear, and check their texts and where a tap
 * leads.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.gson.Gson;
import com.walletconnect.AppComponent;
import com.walletconnect.PendingNftTransaction;
import com.walletconnect.PendingTransactionDto;
import fenbenia.digital.R;
import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.data.dto.wallet.TokenDto;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A send left pending is checked when the app starts; once the chain confirms it, the app posts a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class TransactionNotificationTest {
    /**
     * The sender of the pending transactions, also the address of the stored wallet w1.
     */
    private static final String FROM = "0x00000000000000000000000000000000000000e1";
    /**
     * Answers JSON-RPC calls for the ETH network while a test runs.
     */
    private final MockWebServer rpc = new MockWebServer();
    private AppComponent component;
    /**
     * The ETH URL from before setUp changed it, put back in stop.
     */
    private String ethUrl;
    /**
     * Returned by AppStart.emptyBackend and shut down in stop.
     */
    private MockWebServer backend;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        backend = AppStart.emptyBackend(component);
        rpc.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The request body is the JSON-RPC call.
                    String body = request.getBody().readUtf8();
                    // Batch calls arrive as a JSON array and get an empty array back.
                    if (body.startsWith("[")) return new MockResponse().setBody("[]");
                    JSONObject call = new JSONObject(body);
                    // Receipt requests get block 0x10 and status 0x1, with the hash copied from
                    // the call's first parameter; every other method gets "0x0".
                    Object result = call.getString("method").equals("eth_getTransactionReceipt")
                            ? new JSONObject("{\"blockNumber\":\"0x10\",\"status\":\"0x1\"}").put("transactionHash", call.getJSONArray("params").getString(0)) : "0x0";
                    // The call's id is echoed so the caller can match the answer to its call.
                    return new MockResponse().setBody(new JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result).toString());
                } catch (Exception e) {
                    // A body that is not valid JSON fails the test here.
                    throw new AssertionError(e);
                }
            }
        });
        rpc.start();
        ethUrl = NetworkTypeEnum.ETH.getUrl();
        // Changes the URL on the enum for the whole process; stop restores it so later tests see
        // the original.
        NetworkTypeEnum.ETH.setUrl(rpc.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        // Restores the URL, then shuts down both servers.
        NetworkTypeEnum.ETH.setUrl(ethUrl);
        rpc.shutdown();
        backend.shutdown();
    }

    /** A push message, handed to the service the manifest names for Firebase messages, is shown as a notification that opens the app. */
    @Test
    public void aPushMessageIsNotifiedAndOpensTheApp() throws Exception {
        AppStart.launch();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The intent carries the Firebase messaging action with the title and body extras of a
        // notification message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("gcm.notification.title", "Airdrop").putExtra("gcm.notification.body", "Claim it in the wallet");
        // Resolving the intent against the manifest checks which service is registered for the
        // action.
        ResolveInfo service = app.getPackageManager().resolveService(message, 0);
        assertEquals(NotificationService.class.getName(), service.serviceInfo.name);

        // Robolectric creates the service and delivers the message through onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(NotificationService.class, message).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
        // The newest notification is the one checked, so notifications posted earlier in the run
        // do not matter.
        Notification shown = notifications.getAllNotifications().get(notifications.size() - 1);
        assertEquals("Airdrop", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Claim it in the wallet", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap on the notification starts the splash activity.
        assertEquals(fenbenia.digital.app.activity.splash.SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The app is opened with a stored session (a start without one clears the pending transactions with the session). */
    @Test
    public void aConfirmedSendIsNotified() throws Exception {
        // Wallet w1 at FROM; the pending send refers to it by id and address.
        WalletEntity wallet = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, FROM, "Main", "", 0, "[]", "1", "0", "0", "0", 0L);
        // Only symbol and decimals are set; decimals 18 drives the amount shown.
        TokenDto eth = new Gson().fromJson("{\"symbol\":\"ETH\",\"decimals\":\"18\"}", TokenDto.class);
        // 500000000000000000 with 18 decimals is 0.5 ETH, shown in the text as "0.50000 ETH".
        PendingTransactionDto send = new PendingTransactionDto(NetworkTypeEnum.ETH, "w1", FROM, "0x00000000000000000000000000000000000000e2",
                "0xab", 333, eth, null, true, new BigDecimal("500000000000000000"), BigDecimal.ZERO);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.walletRepositoryProvider.get().saveWalletEntities(List.of(wallet), true, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.pendingTransactionsRepositoryProvider.get().savePendingTransaction(send, c));

        // Unlocking opens the dashboard with the stored wallet, after which the pending send is
        // checked.
        AppStart.unlockDashboard();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // Up to 60 simulated seconds, stopping once any notification exists.
        for (int i = 0; i < 60 && notifications.getAllNotifications().isEmpty(); i++) {
            // The confirmation waits a second on the main thread before it is notified.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppStart.idle();
        }

        // The first notification is expected to be the confirmed send, the only pending item
        // stored.
        Notification shown = notifications.getAllNotifications().get(0);
        // The title is the app's confirmed-send string formatted with the token symbol.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.PendingTransactions_Notification_Title_Send_Confirmed, "ETH"),
                shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0.50000 ETH sent from Main on Ethereum Network.", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /** An NFT transfer left pending is notified once the chain confirms it; a tap opens the dashboard on the NFT tab. */
    @Test
    public void aConfirmedNftTransferIsNotifiedAndOpensTheNftTab() throws Exception {
        // The same wallet w1, which the NFT transfer refers to by id.
        WalletEntity wallet = new WalletEntity("w1", null, "g", null, "eth:mainnet", false, FROM, "Main", "", 0, "[]", "1", "0", "0", "0", 0L);
        // An ERC-721 transfer of one item; its name appears in both the title and the text.
        PendingNftTransaction transfer = new PendingNftTransaction("0xad", NetworkTypeEnum.ETH, "w1", "Punk #7", "0x00000000000000000000000000000000000000c7",
                FROM, "Main", "", "0x00000000000000000000000000000000000000e2", NftContactTypeEnum.ERC_721, 1);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.walletRepositoryProvider.get().saveWalletEntities(List.of(wallet), true, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.pendingTransactionsRepositoryProvider.get().savePendingNftTransaction(transfer, c));

        // The activity is kept so the notification's content intent can be tapped in it.
        fenbenia.digital.app.activity.AppActivity app = (fenbenia.digital.app.activity.AppActivity) AppStart.unlockDashboard().requireActivity();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (int i = 0; i < 60 && notifications.getAllNotifications().isEmpty(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppStart.idle();
        }

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Punk #7 sent", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" Punk #7 sent to 0x00000000000000000000000000000000000000e2 on Ethereum Network.",
                shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // AppStart.tap delivers the content intent to the activity.
        AppStart.tap(app, shown.contentIntent);
        int tab = -1;
        // Up to 40 idles, reading the dashboard pager's current page until it is 2.
        for (int i = 0; i < 40 && tab != 2; i++) {
            AppStart.idle();
            tab = ((androidx.viewpager2.widget.ViewPager2) AppStart.screen(app, com.walletconnect.RootFragment.class).requireView().findViewById(R.id.viewPager)).getCurrentItem();
        }
        // Page 2 is the NFT tab.
        assertEquals(2, tab);
    }

    /** Two confirmed sends from two wallets: each notification opens its own wallet. */
    @Test
    public void eachSendNotificationOpensItsOwnWallet() throws Exception {
        String other = "0x00000000000000000000000000000000000000e3";
        TokenDto eth = new Gson().fromJson("{\"symbol\":\"ETH\",\"decimals\":\"18\"}", TokenDto.class);
        // Each entry holds the wallet id, the address and the transaction hash; each wallet is
        // saved with its own pending send of 0.5 ETH.
        for (String[] w : new String[][] {{"w1", FROM, "0xab"}, {"w2", other, "0xac"}}) {
            // The wallet's name is its id.
            WalletEntity wallet = new WalletEntity(w[0], null, "g", null, "eth:mainnet", false, w[1], w[0], "", 0, "[]", "1", "0", "0", "0", 0L);
            PendingTransactionDto send = new PendingTransactionDto(NetworkTypeEnum.ETH, w[0], w[1], "0x00000000000000000000000000000000000000e2",
                    w[2], 333, eth, null, true, new BigDecimal("500000000000000000"), BigDecimal.ZERO);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.walletRepositoryProvider.get().saveWalletEntities(List.of(wallet), true, c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> component.pendingTransactionsRepositoryProvider.get().savePendingTransaction(send, c));
        }

        fenbenia.digital.app.activity.AppActivity app = (fenbenia.digital.app.activity.AppActivity) AppStart.unlockDashboard().requireActivity();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // The wallets the notifications open (a send may be notified more than once).
        java.util.Set<String> opened = new java.util.HashSet<>();
        // Waits until the notifications together open both wallets, or until 60 simulated seconds
        // pass.
        for (int i = 0; i < 60 && opened.size() < 2; i++) {
            // Each confirmation waits a second on the main thread before it is notified.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppStart.idle();
            // Rebuilt from all notifications on each step, so a send notified more than once still
            // counts as one address.
            opened.clear();
            for (Notification shown : notifications.getAllNotifications()) {
                // Each content intent names the wallet it opens in EXTRA_WALLET_ADDRESS.
                if (shown.contentIntent != null) opened.add(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("EXTRA_WALLET_ADDRESS"));
            }
        }
        assertEquals(java.util.Set.of(FROM, other), opened);

        // A tap on the notification of the wallet not shown makes it the active one, on the dashboard.
        String wanted = other.equals(component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue().getWalletAddress()) ? FROM : other;
        // The notification for whichever wallet is not selected, found by that intent extra.
        Notification tapped = notifications.getAllNotifications().stream().filter(n -> n.contentIntent != null
                && wanted.equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("EXTRA_WALLET_ADDRESS"))).findFirst().get();
        AppStart.tap(app, tapped.contentIntent);
        // Up to 40 idles until the selected wallet becomes the wanted one.
        for (int i = 0; i < 40 && !wanted.equals(component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue().getWalletAddress()); i++) AppStart.idle();
        assertEquals(wanted, component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue().getWalletAddress());
        // After the tap the dashboard is expected to be the screen shown.
        AppStart.assertDashboardOpened(app);
    }
}
