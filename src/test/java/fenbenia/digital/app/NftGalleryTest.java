/*
 * Drives the dashboard's NFT tab under Robolectric against two MockWebServers, one for OpenSea and
 * one for the backend, and checks what the gallery lists, what its menus share, and which requests
 * and saved collection settings follow. servers() starts both servers and points the app component
 * at them before each test. Each test then selects a wallet, opens page 2 of the root pager and
 * takes its DashboardViewModel. Results are read by polling: awaitItems for the shown items, saved
 * for the collectionSettings table, and backend requests for the collections call. Collections are
 * put straight into getMyCollections, so the backend only has to answer add and create calls.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AllCollectionsFragment;
import com.walletconnect.AddNftsFragment;
import com.walletconnect.AppComponent;
import com.walletconnect.CollectionListItem;
import com.walletconnect.CreateCollectionFragment;
import com.walletconnect.DashboardFragment;
import com.walletconnect.DashboardViewModel;
import com.walletconnect.Nft;
import com.walletconnect.NftPreviewFragment;
import com.walletconnect.RootFragment;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.WalletCollectionModel;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The NFT gallery of the selected wallet, the collections screen, a new collection and its NFTs, an NFT added to a collection from its menu, collection appearance and the
 * collection and All NFTs menus: share, show hidden), through
 * the unlocked dashboard's NFT tab. OpenSea and the backend are MockWebServers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class NftGalleryTest {
    /** Two collections, neither naming a payout address. */
    private static final String ASSETS = "{\"assets\":["
            + "{\"token_id\":\"7\",\"name\":\"Ape #7\",\"permalink\":\"https://opensea.io/7\",\"asset_contract\":{\"address\":\"0xbc\"},"
            + "\"collection\":{\"name\":\"Apes\",\"slug\":\"apes\"}},"
            + "{\"token_id\":\"3\",\"name\":\"Punk #3\",\"permalink\":\"https://opensea.io/3\",\"asset_contract\":{\"address\":\"0xcd\"},"
            + "\"collection\":{\"name\":\"Punks\",\"slug\":\"punks\"}}]}";

    /** The events of contract 0xcd: a sale three days ago and the mint, whose time is unknown. */
    private static final String EVENTS = "{\"asset_events\":["
            + "{\"event_type\":\"successful\",\"owner_account\":\"0xowner\",\"transaction\":{\"timestamp\":\"%d\"}},"
            + "{\"event_type\":\"created\",\"owner_account\":\"0xminter\"}]}";

    /**
     * Fed by the dispatcher set in servers(): the events JSON for contract 0xcd, ASSETS for every
     * other path.
     */
    private final MockWebServer openSea = new MockWebServer();
    /**
     * Starts with no dispatcher; tests that expect collection calls give it one that answers only
     * the path they check and returns 404 for the rest.
     */
    private final MockWebServer backend = new MockWebServer();
    /**
     * Taken from the running application so tests can reach its providers (database, selected
     * wallet) and redirect its OpenSea and backend URLs.
     */
    private AppComponent component;
    /**
     * Set by openGallery or by a test that unlocks its own dashboard; menu and firstCellWidth read
     * their views from it, so it must be set before they are called.
     */
    private DashboardFragment gallery;
    /** OpenSea answers every load (the dashboard loads on start and again on the wallet it shows) with ASSETS, or 500 once set. */
    private volatile boolean openSeaFails;

    /**
     * Runs before each test, so every test starts with both servers started and the component
     * already aimed at them.
     */
    @Before
    public void servers() throws Exception {
        // Installed before any server or app component is touched in this setup.
        AndroidKeyStoreStandIn.install();
        // MockWebServer calls the dispatcher on its own threads, which is why openSeaFails is
        // volatile.
        openSea.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Once a test sets openSeaFails, every later OpenSea request gets a 500, whatever
                // its path.
                if (openSeaFails) return new MockResponse().setResponseCode(500);
                // The sale's timestamp is built in seconds when each response is made: now minus 3
                // × 86400 s minus 60 s, i.e. three days and a minute earlier, which the History
                // row shows as "3 days ago".
                return new MockResponse().setBody(request.getPath().startsWith("/v1/events?asset_contract_address=0xcd")
                        ? String.format(EVENTS, System.currentTimeMillis() / 1000 - 3 * 86400 - 60) : ASSETS);
            }
        });
        // The servers are started before their url() values are read, so the URLs given to the
        // component carry the bound ports.
        openSea.start();
        backend.start();
        // The same component instance the app's screens use, so redirecting it here affects the
        // screens the tests open.
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AppStart.useOpenSea(component, openSea.url("/").toString());
        AppStart.useBackend(component, backend.url("/").toString());
    }

    /**
     * Shuts both servers down after each test so the next test binds new ones.
     */
    @After
    public void stop() throws Exception {
        openSea.shutdown();
        backend.shutdown();
    }

    @Test
    public void selectedWalletsNftsShowByCollectionThenUnderAllNfts() throws Exception {
        // Labels come as title rows followed by their NFTs: one section per OpenSea collection,
        // then the All NFTs section repeating every NFT.
        DashboardViewModel viewModel = openGallery(NetworkTypeEnum.ETH);

        List<CollectionListItem> items = awaitItems(viewModel);
        assertEquals(List.of("Apes", "Ape #7", "Punks", "Punk #3", "All NFTs", "Ape #7", "Punk #3"), labels(items));
        // The first OpenSea request carries the selected wallet's address as the owner query.
        assertTrue(openSea.takeRequest().getPath().contains("owner=0xowner"));
    }

    /** An NFT clicked in the gallery opens its preview on it, with no loader left over it; Share sends its link; History lists its contract's events from OpenSea. */
    @Test
    public void anNftClickedOpensItsPreviewWhoseShareSendsItsLink() throws Exception {
        // ETH gallery order: 0 Apes, 1 Ape #7, 2 Punks, 3 Punk #3, 4 All NFTs, 5 Ape #7, 6 Punk
        // #3.
        awaitItems(openGallery(NetworkTypeEnum.ETH));

        // Position 3 is Punk #3 under Punks, so the preview should show that NFT.
        AppStart.click(((RecyclerView) gallery.requireView().findViewById(R.id.dashboardRV)).findViewHolderForAdapterPosition(3).itemView);
        NftPreviewFragment preview = AppStart.screen((AppActivity) gallery.requireActivity(), NftPreviewFragment.class);
        TextView name = preview.requireView().findViewById(R.id.nameTV);
        // Waits for the name to load, then idles 20 more times so any work still queued after the
        // name appears (such as removing the "progress" dialog) has run before the checks.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) AppStart.idle();
        for (int i = 0; i < 20; i++) AppStart.idle();

        assertEquals("Punk #3", name.getText().toString());
        assertEquals("Punks", ((TextView) preview.requireView().findViewById(R.id.collectionNameTV)).getText().toString());
        assertNull(preview.getParentFragmentManager().findFragmentByTag("progress"));
        AppStart.click(preview.requireView().findViewById(R.id.shareButton));
        // The share link is the asset's permalink from ASSETS.
        assertEquals("https://opensea.io/3", sharedText());

        AppStart.click(((TabLayout) preview.requireView().findViewById(R.id.detailsTL)).getTabAt(1).view);
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0; the History page is its
        // adapter position 1.
        RecyclerView pages = (RecyclerView) ((ViewPager2) preview.requireView().findViewById(R.id.detailsVP)).getChildAt(0);
        RecyclerView events = null;
        // Both the page view holder and its rows appear only after layout passes, so the loop
        // idles until page 1 exists and holds at least the two events.
        for (int i = 0; i < 200 && (events == null || events.getChildCount() < 2); i++) {
            AppStart.idle();
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
            events = page == null ? null : (RecyclerView) page.itemView;
        }
        // The mint event has no transaction timestamp, so its time text is empty and its row ends
        // in the separating space.
        assertEquals(List.of("successful 0xowner 3 days ago", "created 0xminter "), List.of(row(events, 0), row(events, 1)));
    }

    /**
     * Joins a row's event name, owner and time texts with single spaces; fails with a
     * NullPointerException if the row has not been laid out.
     */
    private static String row(RecyclerView events, int position) {
        View row = events.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.eventNameTV)).getText() + " " + ((TextView) row.findViewById(R.id.ownerTV)).getText()
                + " " + ((TextView) row.findViewById(R.id.eventTimeTV)).getText();
    }

    /**
     * Seven items load first; the refresh then gets a 500 and the list must stay at those seven
     * rather than empty.
     */
    @Test
    public void aFailedRefreshKeepsTheNftsAlreadyShown() throws Exception {
        DashboardViewModel viewModel = openGallery(NetworkTypeEnum.ETH);
        awaitItems(viewModel);
        // Request count before the refresh; the loop below idles until a new OpenSea request has
        // arrived, so the assertion runs after the failing load rather than before it.
        int loads = openSea.getRequestCount();
        openSeaFails = true;

        viewModel.updateNfts();
        for (int i = 0; i < 200 && openSea.getRequestCount() <= loads; i++) AppStart.idle();

        assertEquals(7, awaitItems(viewModel).size());
    }

    @Test
    public void anNftAddedToACollectionIsShownInItsSection() throws Exception {
        // Only the add call for c1 succeeds; the reply's body lists the NFT the collection now
        // holds.
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/wallet/v1/collections/c1/add")
                        ? new MockResponse().setBody("{\"body\":[{\"address\":\"0xcd\",\"token_id\":\"3\"}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        DashboardViewModel viewModel = openGallery(NetworkTypeEnum.ETH);
        awaitItems(viewModel);
        // Favourites is put straight into the view model's list, with no backend load, and starts
        // empty in a grid.
        viewModel.getMyCollections().add(new WalletCollectionModel("c1", "u1", "w1", "Favourites", false, Collections.emptyList(),
                CollectionAppearanceEnum.GRID_TYPE.getValue()));

        // The NFT's menu (long press) -> "Add" opens the collection choice; the user picks Favourites.
        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        // Position 3 is Punk #3 (contract 0xcd, token 3), whose long press shows a popup menu that
        // Robolectric records as the latest popup window.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        AppStart.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.addTV));
        AppStart.idle();
        RecyclerView choices = ((DialogFragment) gallery.getChildFragmentManager().findFragmentByTag("SelectCollectionBottomSheet"))
                .requireView().findViewById(R.id.collectionsRV);
        AppStart.idle();
        // The sheet lists exactly the one collection placed in getMyCollections above.
        assertEquals(1, choices.getAdapter().getItemCount());
        AppStart.click(choices.findViewHolderForAdapterPosition(0).itemView);

        // Other backend requests may arrive first; they are skipped until one whose path contains
        // "/collections/".
        RecordedRequest add = backend.takeRequest(20, TimeUnit.SECONDS);
        while (!add.getPath().contains("/collections/")) add = backend.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("/wallet/v1/collections/c1/add", add.getPath());
        // The request body names the long-pressed NFT by contract address and token id.
        assertEquals("{\"nfts\":[{\"address\":\"0xcd\",\"token_id\":\"3\"}]}", add.getBody().readUtf8());
        // Polls until the gallery is rebuilt with Favourites as its first section.
        for (int i = 0; i < 200 && !labels(awaitItems(viewModel)).get(0).equals("Favourites"); i++) AppStart.idle();
        assertEquals(List.of("Favourites", "Punk #3"), labels(awaitItems(viewModel)).subList(0, 2));
    }

    /** The choice sheet's "All collections" opens the collections screen; a collection picked there takes the NFT. */
    @Test
    public void allCollectionsListsTheCollectionsAndOnePickedTakesTheNft() throws Exception {
        // Only the add call for c2 succeeds; every other path gets a 404.
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/wallet/v1/collections/c2/add")
                        ? new MockResponse().setBody("{\"body\":[{\"address\":\"0xbc\",\"token_id\":\"7\"}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        // Two collections are injected, in order: Favourites (c1) then Apes kept (c2), which sets
        // the row order on the collections screen.
        DashboardViewModel viewModel = openGallery(NetworkTypeEnum.ETH);
        awaitItems(viewModel);
        viewModel.getMyCollections().add(new WalletCollectionModel("c1", "u1", "w1", "Favourites", false, Collections.emptyList(),
                CollectionAppearanceEnum.GRID_TYPE.getValue()));
        viewModel.getMyCollections().add(new WalletCollectionModel("c2", "u1", "w1", "Apes kept", false, Collections.emptyList(),
                CollectionAppearanceEnum.GRID_TYPE.getValue()));

        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        // Position 1 is Ape #7 (contract 0xbc, token 7).
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppStart.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.addTV));
        AppStart.idle();
        AppStart.click(((DialogFragment) gallery.getChildFragmentManager().findFragmentByTag("SelectCollectionBottomSheet"))
                .requireView().findViewById(R.id.allCollections));
        AllCollectionsFragment all = AppStart.screen((AppActivity) gallery.requireActivity(), AllCollectionsFragment.class);
        RecyclerView rows = all.requireView().findViewById(R.id.collectionsRV);
        AppStart.idle();
        // The collections screen lists both injected collections, in the order they were added.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Apes kept", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleTV)).getText().toString());
        AppStart.click(rows.findViewHolderForAdapterPosition(1).itemView);
        // Waits until c2 in the view model holds an NFT, so the add call has been answered before
        // its request is checked.
        for (int i = 0; i < 200 && viewModel.getMyCollections().get(1).nfts.isEmpty(); i++) AppStart.idle();

        RecordedRequest add = backend.takeRequest(20, TimeUnit.SECONDS);
        while (!add.getPath().contains("/collections/")) add = backend.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("/wallet/v1/collections/c2/add", add.getPath());
        assertEquals("{\"nfts\":[{\"address\":\"0xbc\",\"token_id\":\"7\"}]}", add.getBody().readUtf8());
    }

    /** A collection created from the choice sheet for the wallet whose page is shown, named and given the NFTs picked, is saved on the backend and shown. */
    @Test
    public void aNewCollectionNamedAndGivenThePickedNftIsSavedAndShown() throws Exception {
        // The create call for wallet w2 returns collection c7 named Mine; adding to c7 returns the
        // picked NFT; all else is a 404.
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/wallet/v1/collections?wallet=w2")) return new MockResponse().setBody("{\"body\":{\"id\":\"c7\","
                        + "\"user_id\":\"u1\",\"wallet_id\":\"w2\",\"name\":\"Mine\",\"hidden\":false,\"nfts\":[],\"itemType\":"
                        + CollectionAppearanceEnum.GRID_TYPE.getValue() + "}}");
                return request.getPath().equals("/wallet/v1/collections/c7/add")
                        ? new MockResponse().setBody("{\"body\":[{\"id\":\"e1\",\"address\":\"0xcd\",\"token_id\":\"3\"}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        // Two wallets are unlocked so the create screen has a second page to swipe to.
        RootFragment root = AppStart.unlockDashboardWith(SendTest.wallet("w1", "0xowner", "Main", "key"), SendTest.wallet("w2", "0xsecond", "Second", "key2"));
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        AppStart.idle();
        // ViewPager2's fragment adapter tags each page "f" plus its item id, so "f2" is the NFT
        // tab selected on the line before.
        gallery = (DashboardFragment) root.getChildFragmentManager().findFragmentByTag("f2");
        DashboardViewModel viewModel = gallery.getStateViewModel();
        awaitItems(viewModel);

        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AppStart.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.addTV));
        AppStart.idle();
        AppStart.click(((DialogFragment) gallery.getChildFragmentManager().findFragmentByTag("SelectCollectionBottomSheet"))
                .requireView().findViewById(R.id.createCollectionBtn));
        View create = AppStart.screen((AppActivity) root.requireActivity(), CreateCollectionFragment.class).requireView();
        ((EditText) create.findViewById(R.id.nameET)).setText("Mine");
        RecyclerView wallets = create.findViewById(R.id.walletsRV);
        // The wallet pages arrive asynchronously; waits until both are in the adapter before
        // reading the tabs.
        for (int i = 0; i < 100 && (wallets.getAdapter() == null || wallets.getAdapter().getItemCount() < 2); i++) AppStart.idle();
        // The user swipes to the second wallet's page; its tab follows.
        TabLayout tabs = create.findViewById(R.id.walletsTL);
        assertEquals("Second", tabs.getTabAt(1).getText().toString());
        // Scrolling the pages to position 1 should move the selected tab to 1; the collection is
        // then created for w2, as the POST path checks.
        wallets.scrollToPosition(1);
        AppStart.idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        AppStart.click(create.findViewById(R.id.rightTextLink));

        View pick = AppStart.screen((AppActivity) root.requireActivity(), AddNftsFragment.class).requireView();
        RecyclerView nfts = pick.findViewById(R.id.listRV);
        // Waits for at least two NFTs; the one at position 1 is the one the add request later
        // names, 0xcd token 3.
        for (int i = 0; i < 200 && (nfts.getAdapter() == null || nfts.getAdapter().getItemCount() < 2); i++) AppStart.idle();
        AppStart.click(nfts.findViewHolderForAdapterPosition(1).itemView);
        AppStart.idle();
        AppStart.click(pick.findViewById(R.id.rightTextLink));

        RecordedRequest created = backend.takeRequest(20, TimeUnit.SECONDS);
        while (!created.getPath().contains("/collections")) created = backend.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("POST /wallet/v1/collections?wallet=w2 {\"name\":\"Mine\"}", created.getMethod() + " " + created.getPath() + " " + created.getBody().readUtf8());
        RecordedRequest added = backend.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("/wallet/v1/collections/c7/add {\"nfts\":[{\"address\":\"0xcd\",\"token_id\":\"3\"}]}", added.getPath() + " " + added.getBody().readUtf8());
        // Polls until the new collection Mine heads the gallery with its one NFT.
        for (int i = 0; i < 200 && !labels(awaitItems(viewModel)).get(0).equals("Mine"); i++) AppStart.idle();
        assertEquals(List.of("Mine", "Punk #3"), labels(awaitItems(viewModel)).subList(0, 2));
    }

    @Test
    public void aHorizontalCollectionBecomesOneRowAndItsAppearanceIsSaved() throws Exception {
        DashboardViewModel viewModel = openGallery(NetworkTypeEnum.ETH);
        awaitItems(viewModel);
        // A collection holding both ASSETS NFTs, saved as a grid; updateCollections rebuilds the
        // items so it heads the list at position 0.
        viewModel.getMyCollections().add(new WalletCollectionModel("c2", "u1", "w1", "Row", false,
                List.of(new Nft("0xbc", "7"), new Nft("0xcd", "3")), CollectionAppearanceEnum.GRID_TYPE.getValue()));

        viewModel.updateCollections();
        AppStart.idle();

        // After choosing Horizontal, item 1 is a single MyCollectionItem holding both NFTs instead
        // of one grid item per NFT.
        AppStart.click(menu(0, "CollectionMenuBottomSheet").findViewById(R.id.horizontalTV));
        AppStart.idle();

        CollectionListItem row = awaitItems(viewModel).get(1);
        assertTrue(row instanceof CollectionListItem.MyCollectionItem);
        assertEquals(2, ((CollectionListItem.MyCollectionItem) row).items.size());
        // The appearance reaches the database asynchronously, so the saved viewType is polled
        // before it is compared.
        for (int i = 0; i < 200 && savedViewType("c2") == null; i++) AppStart.idle();
        assertEquals(Integer.valueOf(CollectionAppearanceEnum.SMALL_HORIZONTAL_TYPE.getValue()), savedViewType("c2"));
        // Width of the first cell in the horizontal row, kept to compare with the Featured row
        // below.
        int small = firstCellWidth(1);

        // Featured: the row's cells are bigger than a horizontal row's.
        AppStart.click(menu(0, "CollectionMenuBottomSheet").findViewById(R.id.featuredTV));
        // Waits first for the item's type in the view model, then for the saved row, since the two
        // change at different times.
        for (int i = 0; i < 200 && awaitItems(viewModel).get(1).getItemType() != CollectionAppearanceEnum.BIG_HORIZONTAL_TYPE.getValue(); i++) AppStart.idle();
        for (int i = 0; i < 200 && !Integer.valueOf(CollectionAppearanceEnum.BIG_HORIZONTAL_TYPE.getValue()).equals(savedViewType("c2")); i++) AppStart.idle();
        assertEquals(Integer.valueOf(CollectionAppearanceEnum.BIG_HORIZONTAL_TYPE.getValue()), savedViewType("c2"));
        int big = firstCellWidth(1);
        // The message shows both widths; the check needs a laid-out small cell and a wider
        // featured one.
        assertTrue(small + " " + big, small > 0 && big > small);
    }

    /** The shown width of the first NFT cell in the gallery's horizontal row at this position. */
    private int firstCellWidth(int position) throws InterruptedException {
        // Idles before reading so the row's inner RecyclerView has laid out its cells;
        // getChildAt(0) is the first shown cell.
        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        AppStart.idle();
        RecyclerView row = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nftsRV);
        return row.getChildAt(0).getWidth();
    }

    @Test
    public void allNftsMenuSharesTheLinksOfEveryNft() throws Exception {
        // With no collections added, position 4 is the All NFTs title row.
        awaitItems(openGallery(NetworkTypeEnum.ETH));

        AppStart.click(menu(4, "AllNftsBottomSheet").findViewById(R.id.shareTV));

        // Every NFT's permalink, in gallery order, joined by newlines.
        assertEquals("https://opensea.io/7\nhttps://opensea.io/3", sharedText());
    }

    @Test
    public void aCollectionsMenuSharesOnlyItsNftsAndAHiddenOneIsShownAgainFromAllNfts() throws Exception {
        // An earlier run saved the collection hidden, in a grid.
        component.dataBaseProvider.get().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO collectionSettings (id, isHidden, viewType) VALUES (?, ?, ?)",
                new Object[]{"c3", 1, CollectionAppearanceEnum.GRID_TYPE.getValue()});
        DashboardViewModel viewModel = openGallery(NetworkTypeEnum.ETH);
        awaitItems(viewModel);
        // The collection is marked hidden and holds only Punk #3, so its menu's share must leave
        // out Ape #7.
        viewModel.getMyCollections().add(new WalletCollectionModel("c3", "u1", "w1", "Punks only", true,
                List.of(new Nft("0xcd", "3")), CollectionAppearanceEnum.GRID_TYPE.getValue()));
        viewModel.updateCollections();
        AppStart.idle();

        View collectionMenu = menu(0, "CollectionMenuBottomSheet");
        // A hidden collection's menu offers Expand.
        assertEquals("Expand", ((TextView) collectionMenu.findViewById(R.id.collapseTV)).getText().toString());
        AppStart.click(collectionMenu.findViewById(R.id.shareTV));
        assertEquals("https://opensea.io/3", sharedText());

        // The hidden collection shows only its title row, so the All NFTs title sits at 5: 0 Punks
        // only, 1 Apes, 2 Ape #7, 3 Punks, 4 Punk #3, 5 All NFTs.
        AppStart.click(menu(5, "AllNftsBottomSheet").findViewById(R.id.showHiddenTV));
        // While item 1 is still Apes the hidden collection has not expanded; once it shows, Punk
        // #3 follows its title.
        for (int i = 0; i < 200 && labels(awaitItems(viewModel)).get(1).equals("Apes"); i++) AppStart.idle();
        assertEquals(List.of("Punks only", "Punk #3"), labels(awaitItems(viewModel)).subList(0, 2));
        // Its saved row is the one changed: shown again, still a grid.
        for (int i = 0; i < 200 && saved("c3", "isHidden") != 0; i++) AppStart.idle();
        // COUNT(*) of 1 shows the existing row was updated and no second row was inserted for c3.
        assertEquals(Integer.valueOf(1), saved("c3", "COUNT(*)"));
        assertEquals(Integer.valueOf(CollectionAppearanceEnum.GRID_TYPE.getValue()), saved("c3", "viewType"));
    }

    /** Long-presses the title row at position, as the user opens its menu; the sheet's view. */
    private View menu(int position, String tag) throws InterruptedException {
        // The row is scrolled to and laid out first, because findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        list.scrollToPosition(position);
        AppStart.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AppStart.idle();
        // The sheet is found by tag in the gallery's child fragment manager; the tag must match
        // the sheet the row opens.
        return ((DialogFragment) gallery.getChildFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static String sharedText() {
        // getNextStartedActivity removes the intent it returns, so each share must be read once
        // and in order; the chooser wraps the share intent in EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A wallet of the network selected, the app unlocked, and the view model of the dashboard's NFT tab. */
    private DashboardViewModel openGallery(NetworkTypeEnum network) throws Exception {
        // Wallet w1 owns address 0xowner, the owner OpenSea is asked about.
        TotalWalletDto wallet = new TotalWalletDto("w1", null, network, "Main", "0xowner", false, "key", 1L, "", "g", 0,
                Collections.emptyList(), BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ZERO, true);
        // setSelectedWallet is a suspend function, so it is called through runBlocking with the
        // lambda's continuation and finishes before the dashboard is unlocked.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallet, continuation));
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        AppStart.idle();
        gallery = (DashboardFragment) root.getChildFragmentManager().findFragmentByTag("f2");
        return gallery.getStateViewModel();
    }

    /**
     * The saved appearance of the collection, or null while no settings row exists for it.
     */
    private Integer savedViewType(String collectionId) {
        return saved(collectionId, "viewType");
    }

    /** A column of the collection's saved setting, or an aggregate over its rows. */
    private Integer saved(String collectionId, String column) {
        // The column text goes straight into the SELECT so callers can pass an aggregate such as
        // COUNT(*); the id is bound as a parameter.
        try (Cursor row = component.dataBaseProvider.get().getOpenHelper().getReadableDatabase()
                .query("SELECT " + column + " FROM collectionSettings WHERE id = ?", new Object[]{collectionId})) {
            // Returns the first row's first column as an int, or null when no row matches.
            return row.moveToFirst() ? row.getInt(0) : null;
        }
    }

    /**
     * Polls up to 200 idles for a non-empty first list in the collections pair; an empty list
     * counts as not yet shown.
     */
    private static List<CollectionListItem> awaitItems(DashboardViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Pair<List<CollectionListItem>, Boolean> shown = viewModel.getCollections().getValue();
            if (shown != null && !shown.getFirst().isEmpty()) return shown.getFirst();
            AppStart.idle();
        }
        // The failure message carries the last collections value and the selected wallet to show
        // what the screen held.
        throw new AssertionError("no gallery items shown: " + viewModel.getCollections().getValue() + " " + viewModel.getSelectedWallet());
    }

    private static List<String> labels(List<CollectionListItem> items) {
        // Title rows give their title and grid rows their NFT's name; any other item type fails
        // the cast, so callers use this only where those two kinds are expected.
        return items.stream().map(item -> item instanceof CollectionListItem.TitleItem ? ((CollectionListItem.TitleItem) item).title
                : ((CollectionListItem.GridItem) item).item.name).collect(Collectors.toList());
    }
}
