/*
 * Drives the mint reward flow end to end. A local server is put in place of the campaign host
 * inside the selected wallet repository. A Venom wallet is then unlocked, and the test polls until
 * the offer dialog, the confirmation dialog, the PIN step and a pending minting record follow in
 * turn. Next a collection is deployed and an NFT minted in NekotonStandIn. The app is relaunched
 * and the test waits for the "NFT minted" notification, whose intent and the preview screen must
 * point at the campaign's collection. A second test points the host at a closed port and expects
 * no offer and no uncaught error.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.MintingApi;
import com.walletconnect.NftPreviewFragment;
import com.walletconnect.PendingMintingDto;
import com.walletconnect.RootFragment;
import com.walletconnect.SelectedWalletRepositoryImpl;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.app.nativLibraries.Venom;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.MnemonicUtils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import org.robolectric.shadows.ShadowNotificationManager;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.nekoton.NekotonStandIn;

/**
 * A Venom wallet selected while the campaign file (the CDN, a MockWebServer) offers a reward opens the mint dialog on
 * the wallet tab with the fee estimated on the chain and the amount paid; mint, the offer's confirmation and the PIN send the attached amount to the welcome contract (nekoton
 * stand-in) and save the minting as pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class MintRewardTest {
    /**
     * Shared by the campaign file, the NFT minted later and the notification check.
     */
    private static final String COLLECTION = "0:" + "c0".repeat(32);
    /**
     * Shut down after each test in stop.
     */
    private final MockWebServer cdn = new MockWebServer();

    @After
    public void stop() throws Exception {
        cdn.shutdown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCampaignOfferedOnTheWalletTabIsMintedAfterThePinAndSavedAsPending() throws Exception {
        AndroidKeyStoreStandIn.install();
        Venom.INSTANCE.start();
        AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.emptyBackend(c);
        // Fixed entropy bytes give the same phrase, and so the same accounts, on every run.
        String phrase = MnemonicUtils.generateMnemonic("mint reward test".getBytes());
        String[] addresses = AppStart.venomAccounts(phrase);
        // The second derived account serves as the welcome contract, so the pending record can be
        // matched against it.
        String welcome = addresses[1];
        // dueToDate is in seconds and falls one hour from now, so the offer is still open. The
        // attachedAmount of 1000000000 must appear as "1 VENOM" in the confirmation checked below.
        cdn.enqueue(new MockResponse().setBody("{\"dueToDate\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"collectionContract\":\"" + COLLECTION + "\","
                + "\"welcomeContract\":\"" + welcome + "\",\"attachedAmount\":1000000000,\"minVenomAmount\":1000000000}"));
        cdn.start();
        // Done before the dashboard opens, so the wallet selection fetches its campaign from this
        // server.
        campaignAt(c, cdn);

        // The first wallet tab is found by the tag "f0".
        Fragment tab = AppStart.unlockDashboard(new WalletEntity("m1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false,
                addresses[0], "Venom", phrase, 0, "", "5", "", "", "", 0L)).getChildFragmentManager().findFragmentByTag("f0");
        AppActivity app = (AppActivity) tab.requireActivity();
        DialogFragment offer = null;
        // Up to 200 idle rounds, since the offer only opens after the selection's background work
        // has fetched the campaign.
        for (int i = 0; i < 200 && offer == null; i++) {
            AppStart.idle();
            offer = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("MintingDialog");
        }
        assertNotNull(offer);
        AppStart.click(offer.requireView().findViewById(R.id.mintBtn));
        DialogFragment confirm = null;
        for (int i = 0; i < 200 && confirm == null; i++) {
            AppStart.idle();
            confirm = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("FenbeniaDialog");
        }
        String text = ((android.widget.TextView) confirm.requireView().findViewById(R.id.dialogMessage)).getText().toString();
        // The network fee comes from a chain estimate, so only its number form is checked, while
        // the minting cost must be exactly 1.
        assertTrue(text, text.matches("Network fee: \\d[\\d.]* VENOM\\. Minting cost: 1 VENOM\\."));
        AppStart.click(confirm.requireView().findViewById(R.id.dialogPositive));
        SendTest.enterPin(app);
        List<PendingMintingDto> pending = Collections.emptyList();
        for (int i = 0; i < 200 && pending.isEmpty(); i++) {
            AppStart.idle();
            // Reads the pending mintings by blocking on the coroutine call each round, until the
            // send has saved one.
            pending = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> c.balanceRefresherProvider.get().getAll(k));
        }

        assertEquals(1, pending.size());
        assertEquals(addresses[0], pending.get(0).walletAddress);
        assertEquals(welcome, pending.get(0).welcomeContract);
        // A message hash shows the sent message was recorded.
        assertNotNull(pending.get(0).messageHash);

        // The campaign's collection holds the minted NFT; the app opened again notifies it, and a tap opens its preview.
        NekotonStandIn.deployNftCollection(COLLECTION, "{\"name\":\"Welcome\"}");
        NekotonStandIn.mintNft(COLLECTION, "0:" + "c1".repeat(32), addresses[0], "{\"type\":\"Basic NFT\",\"id\":1,\"name\":\"Welcome badge #1\","
                + "\"external_url\":\"\",\"description\":\"\",\"preview\":{\"source\":\"welcome.png\"},\"files\":[]}");
        // Answers the relaunched app's campaign request with 404; the first response was used by
        // the first launch.
        cdn.enqueue(new MockResponse().setResponseCode(404));
        AppActivity reopened = AppStart.launch();
        SendTest.enterPin(reopened);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        Notification minted = null;
        for (int i = 0; i < 60 && minted == null; i++) {
            // Each round moves the main looper's clock one second ahead, so up to 60 rounds allow
            // a minute of simulated time for delayed work.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppStart.idle();
            minted = notifications.getAllNotifications().stream().filter(n -> "NFT minted".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElse(null);
        }
        assertNotNull(minted);
        // The intent carries the collection address under the extra that the preview is opened
        // with.
        assertEquals(COLLECTION, shadowOf(minted.contentIntent).getSavedIntent().getStringExtra("EXTRA_MINTED_NFT_COLLECTION_CONTRACT"));
        // The ready NFT's preview opens at once on the minted NFT; back on the dashboard, the notification opens it again.
        assertEquals("Welcome badge #1 / Welcome", previewed(AppStart.screen(reopened, NftPreviewFragment.class)));
        // Going back returns to the root fragment before the notification's intent is fired, so
        // the second preview comes from the tap alone.
        reopened.onBackPressed();
        AppStart.screen(reopened, RootFragment.class);
        AppStart.tap(reopened, minted.contentIntent);
        assertEquals("Welcome badge #1 / Welcome", previewed(AppStart.screen(reopened, NftPreviewFragment.class)));
    }

    /** The preview's NFT name and collection name, once it has loaded. */
    private static String previewed(NftPreviewFragment preview) throws InterruptedException {
        // Polls up to 200 rounds until the name has text, then joins it with the collection name,
        // as in "Welcome badge #1 / Welcome".
        android.widget.TextView name = preview.requireView().findViewById(R.id.nameTV);
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) AppStart.idle();
        return name.getText() + " / " + ((android.widget.TextView) preview.requireView().findViewById(R.id.collectionNameTV)).getText();
    }

    /** A campaign host that cannot be reached offers nothing, and the selection's background work ends without an uncaught error. */
    @Test
    public void anUnreachableCampaignHostOffersNothing() throws Exception {
        AndroidKeyStoreStandIn.install();
        Venom.INSTANCE.start();
        AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.emptyBackend(c);
        String[] addresses = AppStart.venomAccounts(MnemonicUtils.generateMnemonic("mint reward test".getBytes()));
        // Started only to take a free port and then shut down, so campaign requests reach a port
        // that refuses connections.
        MockWebServer gone = new MockWebServer();
        gone.start();
        campaignAt(c, gone);
        gone.shutdown();
        List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
        // Errors from any thread are collected, and the previous handler is restored in finally
        // even when an assertion fails.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Fragment tab = AppStart.unlockDashboard(new WalletEntity("m1", null, "g", null, NetworkTypeEnum.VENOM.getApiName(), false,
                    addresses[0], "Venom", "", 0, "", "5", "", "", "", 0L)).getChildFragmentManager().findFragmentByTag("f0");
            // A fixed 20 rounds, since the test waits for something not to appear.
            for (int i = 0; i < 20; i++) AppStart.idle();
            assertNull(tab.requireActivity().getSupportFragmentManager().findFragmentByTag("MintingDialog"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // List.equals compares contents, so the synchronized list must be empty.
        assertEquals(List.of(), uncaught);
    }

    /** The campaign file's absolute CDN address is answered by the given local server. */
    private static void campaignAt(AppComponent c, MockWebServer host) throws Exception {
        // Every request keeps its path but has its scheme, host and port rewritten to the local
        // server, so absolute URLs in the API reach it over plain http.
        OkHttpClient toCdn = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(host.getHostName()).port(host.getPort()).build()).build())).build();
        // mintingApi is private, so reflection replaces it on the repository instance that the
        // provider returns.
        Field api = SelectedWalletRepositoryImpl.class.getDeclaredField("mintingApi");
        api.setAccessible(true);
        api.set(c.selectedWalletRepositoryProvider.get(), new Retrofit.Builder().baseUrl(host.url("/")).client(toCdn)
                .addConverterFactory(GsonConverterFactory.create()).build().create(MintingApi.class));
    }
}
