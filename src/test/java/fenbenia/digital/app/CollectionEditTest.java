/*
 * Robolectric tests of renaming and deleting an NFT collection from the dashboard's gallery tab.
 * Two mock servers stand in for the backend and OpenSea. The backend answers every request with an
 * empty object, or with 500 for PUT while refuse is set. OpenSea always returns one NFT.
 * openGallery() selects an ETH wallet, unlocks the dashboard on the gallery page, waits for the
 * NFT and adds collection c3 to the gallery. openFromMenu() then long-presses that collection and
 * picks a bottom-sheet option to reach the collection screen. Each test finds the backend request
 * it cares about by skipping others until the path contains "/collections/".
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.AppComponent;
import com.walletconnect.CollectionDetailsFragment;
import com.walletconnect.DashboardFragment;
import com.walletconnect.DashboardViewModel;
import com.walletconnect.Nft;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** A collection renamed from its menu in the NFT gallery (the new name goes to the backend and stays shown), or deleted from its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class CollectionEditTest {
    private final MockWebServer backend = new MockWebServer();
    private final MockWebServer openSea = new MockWebServer();
    private AppComponent component;
    /**
     * Volatile because it is set on the test thread and read on the mock server's dispatcher
     * thread.
     */
    private volatile boolean refuse;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        backend.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only writes are refused. Other requests still succeed, so the gallery loads
                // normally during the refusal test.
                if (request.getMethod().equals("PUT") && refuse) return new MockResponse().setResponseCode(500);
                return new MockResponse().setBody("{}");
            }
        });
        backend.start();
        // Both servers are started and registered before the dashboard is unlocked, which happens
        // later in openGallery().
        AppStart.useBackend(component, backend.url("/").toString());
        openSea.start();
        AppStart.useOpenSea(component, openSea.url("/").toString());
        // Every load (the dashboard loads on start and again on the wallet it shows) gets the NFT.
        openSea.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"assets\":[{\"token_id\":\"3\",\"name\":\"Punk #3\",\"asset_contract\":{\"address\":\"0xcd\"},"
                        + "\"collection\":{\"name\":\"Punks\",\"slug\":\"punks\",\"payout_address\":\"0xcd\"}}]}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        openSea.shutdown();
    }

    @Test
    public void aCollectionRenamedFromItsMenuIsSavedUnderTheNewName() throws Exception {
        CollectionDetailsFragment details = openRename();
        EditText title = details.requireView().findViewById(R.id.titleET);
        // Rename mode opens with the collection's current name already in the field.
        assertEquals("Punks only", title.getText().toString());

        title.setText("Best punks");
        AppStart.click(details.requireView().findViewById(R.id.rightTextLink));
        // takeRequest waits up to 20 seconds. The loop below skips the other backend calls the
        // dashboard makes until the collection request comes in.
        RecordedRequest put = backend.takeRequest(20, TimeUnit.SECONDS);
        while (!put.getPath().contains("/collections/")) put = backend.takeRequest(20, TimeUnit.SECONDS);
        // Idles up to 100 rounds until the field is disabled, which marks the end of rename mode.
        for (int i = 0; i < 100 && title.isEnabled(); i++) AppStart.idle();

        // c3 is the id given to the collection in openGallery().
        assertEquals("PUT /wallet/v1/collections/c3", put.getMethod() + " " + put.getPath());
        assertEquals("{\"name\":\"Best punks\"}", put.getBody().readUtf8());
        assertFalse(title.isEnabled());
        // The field keeps the new name after the save.
        assertEquals("Best punks", title.getText().toString());
    }

    @Test
    public void aRefusedRenameStaysInRenameModeAndKeepsTheOldName() throws Exception {
        // Set before the screen opens, so the rename PUT gets 500.
        refuse = true;
        CollectionDetailsFragment details = openRename();
        EditText title = details.requireView().findViewById(R.id.titleET);
        title.setText("Best punks");
        AppStart.click(details.requireView().findViewById(R.id.rightTextLink));
        RecordedRequest put = backend.takeRequest(20, TimeUnit.SECONDS);
        while (!put.getPath().contains("/collections/")) put = backend.takeRequest(20, TimeUnit.SECONDS);
        // A fixed 20 rounds, because nothing visible changes when the request fails.
        for (int i = 0; i < 20; i++) AppStart.idle();

        assertTrue(title.isEnabled());
        // The view model's collection still carries the old name after the refusal.
        assertEquals("Punks only", details.getStateViewModel().getCollection().displayName);
    }

    @Test
    public void aBlankNameIsNotSentAndTheOldNameComesBack() throws Exception {
        CollectionDetailsFragment details = openRename();
        EditText title = details.requireView().findViewById(R.id.titleET);
        // A name of only spaces counts as blank.
        title.setText("   ");
        AppStart.click(details.requireView().findViewById(R.id.rightTextLink));
        // After idling, every request the backend received is read back with a one-second timeout
        // each. A null result ends the loop, and none of the requests may be for a collection.
        for (int i = 0; i < 20; i++) AppStart.idle();

        for (RecordedRequest r = backend.takeRequest(1, TimeUnit.SECONDS); r != null; r = backend.takeRequest(1, TimeUnit.SECONDS))
            assertFalse(r.getPath(), r.getPath().contains("/collections/"));
        // Both the field and the view model fall back to the old name.
        assertEquals("Punks only", title.getText().toString());
        assertEquals("Punks only", details.getStateViewModel().getCollection().displayName);
    }

    /** The collection screen's menu deletes the collection on the backend; back in the gallery it is gone. */
    @Test
    public void aCollectionDeletedFromItsScreenLeavesTheGallery() throws Exception {
        DashboardFragment gallery = openGallery();
        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        // Tapping the count on the first gallery row opens the collection screen.
        AppStart.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.countTV));
        CollectionDetailsFragment details = AppStart.screen((AppActivity) gallery.requireActivity(), CollectionDetailsFragment.class);
        // This icon opens a popup menu. The latest popup window is taken from the application's
        // shadow to reach its Delete option.
        AppStart.click(details.requireView().findViewById(R.id.rightSecondImageView));
        AppStart.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.deleteTV));
        RecordedRequest delete = backend.takeRequest(20, TimeUnit.SECONDS);
        while (!delete.getPath().contains("/collections/")) delete = backend.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("DELETE /wallet/v1/collections/c3", delete.getMethod() + " " + delete.getPath());

        DashboardViewModel viewModel = gallery.getStateViewModel();
        // Deletion reaches the list asynchronously, so the test idles up to 200 rounds until the
        // collection is gone.
        for (int i = 0; i < 200 && !viewModel.getMyCollections().isEmpty(); i++) AppStart.idle();
        assertTrue(viewModel.getMyCollections().isEmpty());
        assertEquals("Collection was deleted", ShadowToast.getTextOfLatestToast());
    }

    /** The menu's "Open" shows the collection's screen with its name, not in rename mode. */
    @Test
    public void openFromTheMenuShowsTheCollection() throws Exception {
        CollectionDetailsFragment details = openFromMenu(R.id.openTV);
        EditText title = details.requireView().findViewById(R.id.titleET);
        assertEquals("Punks only", title.getText().toString());
        // A disabled title means the screen is not in rename mode.
        assertFalse(title.isEnabled());
    }

    /** The gallery of an ETH wallet holding collection c3; its menu's "Rename" opens the collection screen in rename mode. */
    private CollectionDetailsFragment openRename() throws Exception {
        return openFromMenu(R.id.renameTV);
    }

    private CollectionDetailsFragment openFromMenu(int option) throws Exception {
        DashboardFragment gallery = openGallery();
        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        // A long press on the first row opens the collection menu as a bottom sheet in the
        // gallery's child fragment manager.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppStart.idle();
        AppStart.click(((DialogFragment) gallery.getChildFragmentManager().findFragmentByTag("CollectionMenuBottomSheet"))
                .requireView().findViewById(option));
        // Returns the collection screen once it is shown in the activity.
        return AppStart.screen((AppActivity) gallery.requireActivity(), CollectionDetailsFragment.class);
    }

    /** The gallery of an ETH wallet holding collection c3, shown first. */
    private DashboardFragment openGallery() throws Exception {
        TotalWalletDto wallet = new TotalWalletDto("w1", null, NetworkTypeEnum.ETH, "Main", "0xowner", false, "key", 1L, "", "g", 0,
                Collections.emptyList(), BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ZERO, true);
        // The wallet is selected before unlocking, so the dashboard loads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallet, continuation));
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        AppStart.idle();
        // Pager page 2 is the gallery, tagged "f2" by ViewPager2's adapter.
        DashboardFragment gallery = (DashboardFragment) root.getChildFragmentManager().findFragmentByTag("f2");
        DashboardViewModel viewModel = gallery.getStateViewModel();
        // Idles up to 200 rounds until the collections value exists and the first part of the pair
        // is non-empty, so the NFT from OpenSea has arrived.
        for (int i = 0; i < 200 && (viewModel.getCollections().getValue() == null || viewModel.getCollections().getValue().getFirst().isEmpty()); i++) AppStart.idle();
        // Adds c3 holding the same contract and token id that OpenSea returns, so the collection
        // matches an NFT the wallet holds.
        viewModel.getMyCollections().add(new WalletCollectionModel("c3", "u1", "w1", "Punks only", false,
                List.of(new Nft("0xcd", "3")), CollectionAppearanceEnum.GRID_TYPE.getValue()));
        // Rebuilds the gallery list so that c3 is shown.
        viewModel.updateCollections();
        AppStart.idle();
        RecyclerView list = gallery.requireView().findViewById(R.id.dashboardRV);
        // Scrolling to the top and idling makes sure position 0 has a bound view holder.
        // findViewHolderForAdapterPosition returns null for an unbound position.
        list.scrollToPosition(0);
        AppStart.idle();
        return gallery;
    }
}
