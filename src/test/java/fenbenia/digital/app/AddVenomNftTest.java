/*
 * Checks the Venom add-NFT form opened from the gallery tab. Collections and NFTs are set up with
 * deployNftCollection and mintNft; typing an NFT address must fill the name and symbol only when
 * the selected wallet owns that NFT, and Add must write a row to the venomNFTCollections table.
 * openForm selects a Venom wallet, points the Venom data source's HTTP client at a local server
 * that answers 404, unlocks the dashboard and taps the gallery's add icon. savedCollection reads
 * the first saved row back from the database, and because the UI updates asynchronously, each
 * check polls AppStart.idle up to 200 times.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AddNftsToVenomFragment;
import com.walletconnect.AppComponent;
import com.walletconnect.CollectionListItem;
import com.walletconnect.DashboardFragment;
import com.walletconnect.DashboardViewModel;
import com.walletconnect.Provider2;
import com.walletconnect.RootFragment;
import com.walletconnect.TotalWalletDto;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.nekoton.NekotonStandIn;

/** The gallery's add button opens the Venom NFT form; an NFT address held by the wallet fills it, and adding saves its collection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class AddVenomNftTest {
    /**
     * Each address is 0: followed by 64 hex characters, and a different repeated pair keeps owner,
     * collection and NFT apart.
     */
    private static final String OWNER = "0:" + "5a".repeat(32);
    private static final String COLLECTION = "0:" + "5b".repeat(32);
    private static final String NFT = "0:" + "5c".repeat(32);
    private AppComponent component;
    /**
     * The local server the Venom client is redirected to; it is shut down after each test.
     */
    private final MockWebServer cdn = new MockWebServer();

    @After
    public void stop() throws Exception {
        cdn.shutdown();
    }

    /** The wallet holds two NFTs of the collection: each address fills the form with its own NFT; the saved collection shows in the gallery, whose default list can't be fetched. */
    @Test
    public void anNftAddressFillsTheFormAndAddingSavesItsCollection() throws Exception {
        NekotonStandIn.deployNftCollection(COLLECTION, "{\"name\":\"Owls\",\"symbol\":\"OWL\"}");
        NekotonStandIn.mintNft(COLLECTION, NFT, OWNER, "{\"type\":\"Basic NFT\",\"id\":9,\"name\":\"Owl\",\"external_url\":\"\","
                + "\"description\":\"\",\"preview\":{\"source\":\"owl.png\"},\"files\":[]}");
        // A second NFT of the same collection and owner, so the test can check that each address
        // fills its own name.
        NekotonStandIn.mintNft(COLLECTION, "0:" + "5d".repeat(32), OWNER, "{\"type\":\"Basic NFT\",\"id\":8,\"name\":\"Owlet\","
                + "\"external_url\":\"\",\"description\":\"\",\"preview\":{\"source\":\"owlet.png\"},\"files\":[]}");
        AddNftsToVenomFragment screen = openForm(OWNER);
        View form = screen.requireView();

        EditText name = form.findViewById(R.id.nameET);
        // Owlet comes first, then Owl, so a name left over from the previous address would fail
        // the second check.
        for (String[] nft : new String[][] {{"0:" + "5d".repeat(32), "Owlet"}, {NFT, "Owl"}}) {
            ((EditText) form.findViewById(R.id.addressET)).setText(nft[0]);
            // Polls until the name matches, at most 200 idle passes.
            for (int i = 0; i < 200 && !name.getText().toString().equals(nft[1]); i++) AppStart.idle();
            assertEquals(nft[1], name.getText().toString());
        }
        // The symbol comes from the collection's metadata.
        assertEquals("OWL", ((EditText) form.findViewById(R.id.collectionSymbolET)).getText().toString());
        assertTrue(form.findViewById(R.id.addBtn).isEnabled());

        AppActivity app = (AppActivity) screen.requireActivity();
        AppStart.click(form.findViewById(R.id.addBtn));
        // Saving is asynchronous, so poll until the row appears.
        for (int i = 0; i < 200 && savedCollection(component) == null; i++) AppStart.idle();
        // The saved row pairs the wallet's address with the collection's, not with the NFT's.
        assertEquals(OWNER + " " + COLLECTION, savedCollection(component));
        RootFragment root = AppStart.screen(app, RootFragment.class);
        // f2 is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 2, the
        // gallery page selected in openForm.
        DashboardViewModel gallery = ((DashboardFragment) root.getChildFragmentManager().findFragmentByTag("f2")).getStateViewModel();
        gallery.updateNfts(); // the gallery's pull to refresh
        List<String> names = List.of();
        for (int i = 0; i < 200 && !names.contains("Owl"); i++) {
            AppStart.idle();
            Pair<List<CollectionListItem>, Boolean> shown = gallery.getCollections().getValue();
            // A null state counts as empty, and only GridItem entries carry NFT names, so other
            // list items are skipped.
            names = shown == null ? List.of() : shown.getFirst().stream().filter(it -> it instanceof CollectionListItem.GridItem)
                    .map(it -> ((CollectionListItem.GridItem) it).item.name).collect(Collectors.toList());
        }
        // Both NFTs of the saved collection are shown although the default list request got 404.
        assertTrue(names.toString(), names.containsAll(List.of("Owl", "Owlet")));
    }

    @Test
    public void anNftOfAnotherWalletFillsNothingAndAddingSavesNothing() throws Exception {
        String collection = "0:" + "6b".repeat(32);
        String nft = "0:" + "6c".repeat(32);
        NekotonStandIn.deployNftCollection(collection, "{\"name\":\"Bats\"}");
        // The NFT's owner ends in 6d while the form's wallet ends in 6a, so the address belongs to
        // another wallet.
        NekotonStandIn.mintNft(collection, nft, "0:" + "6d".repeat(32), "{\"type\":\"Basic NFT\",\"id\":4,\"name\":\"Bat\","
                + "\"external_url\":\"\",\"description\":\"\",\"preview\":{\"source\":\"bat.png\"},\"files\":[]}");
        AddNftsToVenomFragment screen = openForm("0:" + "6a".repeat(32));
        View form = screen.requireView();

        ((EditText) form.findViewById(R.id.addressET)).setText(nft);
        // Waits until the lookup has set nfts, so the Add tap comes after the address was checked.
        for (int i = 0; i < 200 && screen.getStateViewModel().getNfts() == null; i++) AppStart.idle();
        AppStart.click(form.findViewById(R.id.addBtn));
        // Twenty idle passes give any save a chance to run before asserting that none did.
        for (int i = 0; i < 20; i++) AppStart.idle();

        assertEquals("", ((EditText) form.findViewById(R.id.nameET)).getText().toString());
        assertNull(savedCollection(component));
    }

    /** The app unlocked on a Venom wallet of that address; the gallery's add button opens the form. */
    private AddNftsToVenomFragment openForm(String owner) throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.emptyBackend(component);
        // The default Venom collection list (a CDN) answers 404 from a local server.
        Field source = AppComponent.class.getDeclaredField("venomDataSource");
        source.setAccessible(true);
        Object venom = ((Provider2<?>) source.get(component)).get();
        Field client = venom.getClass().getDeclaredField("client");
        client.setAccessible(true);
        ((QueueDispatcher) cdn.getDispatcher()).setFailFast(new MockResponse().setResponseCode(404));
        cdn.start();
        // The interceptor rewrites each request's scheme, host and port to the local server and
        // keeps its path and query.
        client.set(venom, new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(cdn.getHostName()).port(cdn.getPort()).build()).build())).build());
        TotalWalletDto wallet = new TotalWalletDto("w1", null, NetworkTypeEnum.VENOM, "Main", owner, false, "key", 1L, "", "g", 0,
                Collections.emptyList(), BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ZERO, true);
        // The selection is stored and finished before unlocking, so the dashboard opens on this
        // Venom wallet.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallet, continuation));
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        AppStart.idle();
        // Tapping addIV on the gallery fragment opens the form.
        AppStart.click(root.getChildFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.addIV));
        return AppStart.screen((AppActivity) root.requireActivity(), AddNftsToVenomFragment.class);
    }

    private static String savedCollection(AppComponent component) {
        try (Cursor row = component.dataBaseProvider.get().getOpenHelper().getReadableDatabase()
                .query("SELECT walletAddress, collectionAddress FROM venomNFTCollections")) {
            // Only the first row is read; null means nothing was saved.
            return row.moveToFirst() ? row.getString(0) + " " + row.getString(1) : null;
        }
    }
}
