/*
 * Exercises the wallet list, and the screens reached from its rows, under Robolectric. Each test
 * stores wallets, opens the list through AppStart, acts on rows, their menu or the drag helper,
 * and then checks the repositories, local storage, the clipboard or the requests recorded by the
 * backend MockWebServer. The row helper finds rows by title among the laid-out children of
 * walletsRV. A second MockWebServer serves the token API in the rename test, and both servers are
 * shut down after each test. Repository suspend calls are run with runBlocking.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.RenameWalletFragment;
import com.walletconnect.RootFragment;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.TotalWalletModel;
import com.walletconnect.WalletMappers;
import com.walletconnect.WalletSelectionFragment;
import com.walletconnect.WalletsFragment2;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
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
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The wallet list, opened from the dashboard by the wallet tab's name, shows the stored wallets; tapping one makes it the active wallet. Hiding one, renaming one, copying its address, its QR code, dragging one. The wallet picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class WalletsListTest {
    private AppComponent component;
    /** The backend: every call succeeds with an empty body; the test reads what was sent. */
    private MockWebServer server;
    /** The token API, where a test sets one. */
    private MockWebServer tokens;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Created after the keystore install and before any wallet is opened, so the requests the
        // screens make during a test are recorded here.
        server = AppStart.emptyBackend(component);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // Only the rename test starts the token server, so the field may still be null here.
        if (tokens != null) tokens.shutdown();
    }


    /**
     * Shorthand for a wallet on the ETH network.
     */
    private static WalletEntity wallet(String apiId, String address, String name, int position) {
        return wallet(apiId, address, "ETH", name, position);
    }

    private static WalletEntity wallet(String apiId, String address, String network, String name, int position) {
        // Helper wallets differ only in api id, address, network, name and position; every other
        // field gets the same fixed value, and the token fields are empty.
        return new WalletEntity(apiId, null, "g", null, network, false, address, name, "seed words", position, "",
                "", "", "", "", 0L);
    }

    private WalletsFragment2 openList() throws Exception {
        // Two ETH wallets: First at position 0 with api id a1, and Second at position 1 with api
        // id a2.
        return openList(wallet("a1", "0x1111111111111111111111111111111111111111", "First", 0),
                wallet("a2", "0x2222222222222222222222222222222222222222", "Second", 1));
    }

    private WalletsFragment2 openList(WalletEntity... stored) throws Exception {
        return AppStart.openWallets(stored);
    }

    /** The wallets as the app's repository holds them. */
    private List<? extends TotalWalletDto> stored() throws InterruptedException {
        // Reads the current value of the repository's wallet StateFlow after runBlocking returns
        // the flow.
        StateFlow<? extends List<TotalWalletDto>> wallets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.walletRepositoryProvider.get().getWallets(continuation));
        return wallets.getValue();
    }

    /**
     * Looks only at children the RecyclerView has laid out, and throws an AssertionError when no
     * title matches. Callers therefore also use it as an assertion that a row is shown.
     */
    private static RecyclerView.ViewHolder row(WalletsFragment2 list, String name) {
        RecyclerView rows = list.requireView().findViewById(R.id.walletsRV);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.titleTV);
            if (title != null && title.getText().toString().equals(name)) return rows.getChildViewHolder(rows.getChildAt(i));
        }
        throw new AssertionError("no row " + name);
    }

    /** The wallet list's second toolbar icon opens the settings. */
    @Test
    public void theSettingsIconOpensTheSettings() throws Exception {
        // Opening the settings from a list with one wallet must leave the settings screen visible.
        assertTrue(AppStart.openSettings(wallet("a1", "0x1111111111111111111111111111111111111111", "First", 0)).isVisible());
    }

    @Test
    public void tappingTheSecondWalletMakesItTheActiveOne() throws Exception {
        WalletsFragment2 list = openList();
        AppActivity app = (AppActivity) list.requireActivity();
        // Tapping Second's row must store a2 as the selected id and also publish it through the
        // selected-wallet flow.
        AppStart.click(row(list, "Second").itemView);
        AppStart.idle();

        assertEquals("a2", component.localStorageProvider.get().getSelectedAddress());
        assertEquals("a2", component.selectedWalletRepositoryProvider.get().getSelectedWalletFlow().getValue().getApiId());
    }

    @Test
    public void aWalletHiddenFromItsMenuIsDeletedOnTheBackendAndLeavesTheList() throws Exception {
        WalletsFragment2 list = openList();
        AppActivity app = (AppActivity) list.requireActivity();
        // The row's menu icon opens WalletActionsFragment in the list's child fragment manager.
        // Its hide entry then shows a FenbeniaDialog in the activity's manager, and that dialog's
        // positive button confirms.
        AppStart.click(row(list, "Second").itemView.findViewById(R.id.menuIV));
        AppStart.idle();
        DialogFragment actions = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("WalletActionsFragment");
        AppStart.click(actions.requireView().findViewById(R.id.hideTV));
        AppStart.idle();
        DialogFragment confirm = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("FenbeniaDialog");
        AppStart.click(confirm.requireView().findViewById(R.id.dialogPositive));
        AppStart.idle();

        RecordedRequest deleted;
        // Requests are taken in arrival order, each with a wait of up to five seconds, skipping
        // any that are not DELETE.
        do deleted = server.takeRequest(5, TimeUnit.SECONDS); while (deleted != null && !deleted.getMethod().equals("DELETE"));
        // The DELETE path ends with the hidden wallet's api id.
        assertTrue(deleted.getPath(), deleted.getPath().endsWith("a2"));
        // Idling again lets the repository drop the wallet after the backend call, leaving only
        // a1.
        AppStart.idle();
        List<? extends TotalWalletDto> left = stored();
        assertEquals(1, left.size());
        assertEquals("a1", left.get(0).getApiId());
    }

    @Test
    public void aWalletRenamedFromItsMenuIsStoredUnderTheNewName() throws Exception {
        // A slow token API: the list's refresh on return reloads the tokens after the rename is stored.
        AtomicInteger answered = new AtomicInteger();
        tokens = new MockWebServer();
        // Each answer sleeps one second before counting itself, so the test can tell when every
        // reload has been answered.
        tokens.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                Thread.sleep(1000);
                answered.incrementAndGet();
                return new MockResponse().setBody("[]");
            }
        });
        tokens.start();
        // The app's market API is pointed at this server before the list opens, so the reload on
        // return uses it.
        AppStart.useMarketApi(component, tokens.url("/").toString());
        WalletsFragment2 list = openList();
        AppActivity app = (AppActivity) list.requireActivity();
        AppStart.click(row(list, "Second").itemView.findViewById(R.id.menuIV));
        AppStart.idle();
        DialogFragment actions = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("WalletActionsFragment");
        AppStart.click(actions.requireView().findViewById(R.id.renameTV));
        // The rename screen is looked up in the activity after the menu's rename entry is clicked.
        View rename = AppStart.screen(app, RenameWalletFragment.class).requireView();
        ((EditText) rename.findViewById(R.id.walletNameET)).setText("Savings");
        // Requests are counted before submitting, so only the reloads caused by the return to the
        // list are awaited.
        int asked = tokens.getRequestCount();
        AppStart.click(rename.findViewById(R.id.submitBtn));
        AppStart.screen(app, WalletsFragment2.class);
        // Both wallets' tokens reloaded and answered.
        for (int i = 0; i < 200 && (tokens.getRequestCount() < asked + 2 || answered.get() < tokens.getRequestCount()); i++) AppStart.idle();
        AppStart.idle();

        // After the reload, both the repository's flow and the list row must show the new name.
        assertEquals("Savings", stored().stream().filter(w -> w.getApiId().equals("a2")).findFirst().get().getName());
        row(AppStart.screen(app, WalletsFragment2.class), "Savings");
        // Goes back to the dashboard and reopens the list through the wallet tab's
        // walletAddressTV, so the name must also survive the list being rebuilt.
        app.onBackPressed();
        AppStart.click(AppStart.screen(app, RootFragment.class).getChildFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.walletAddressTV));
        row(AppStart.screen(app, WalletsFragment2.class), "Savings");
        // The database entities are read as well, so the name is checked where it is stored and
        // not only in the flow.
        List<WalletEntity> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> component.walletRepositoryProvider.get().getWalletEntities(k));
        assertEquals("Savings", rows.stream().filter(w -> w.getApiId().equals("a2")).findFirst().get().getName());
    }

    @Test
    public void theTitleAndLastRowsCannotBeDraggedButTheWalletsAbove() throws Exception {
        WalletsFragment2 list = openList();
        RecyclerView rows = list.requireView().findViewById(R.id.walletsRV);

        // Two wallets give three items, with the title row at position 0. Positions 0 and 2 report
        // no movement flags, and only position 1 can move.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(0, list.swipeHelper.getMovementFlags(rows, rows.findViewHolderForAdapterPosition(0)));
        assertEquals(0, list.swipeHelper.getMovementFlags(rows, rows.findViewHolderForAdapterPosition(2)));
        assertTrue(list.swipeHelper.getMovementFlags(rows, rows.findViewHolderForAdapterPosition(1)) != 0);
    }

    @Test
    public void theGroupSwitchStoresTheGroupedLayoutAndGroupsTheWalletsOfOneAddress() throws Exception {
        String address = "0x3333333333333333333333333333333333333333";
        // Both wallets share one address, one on ETH and one on BSC, so grouping can merge them.
        WalletsFragment2 list = openList(wallet("a1", address, "ETH", "First", 0), wallet("a2", address, "BSC", "Second", 1));
        ((CompoundButton) list.requireView().findViewById(R.id.groupSwitch)).setChecked(true);
        AppStart.idle();

        assertTrue(component.localStorageProvider.get().isGroupEnabled());
        RecyclerView rows = list.requireView().findViewById(R.id.walletsRV);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("+1", ((TextView) rows.getChildAt(0).findViewById(R.id.countTV)).getText().toString());
    }

    @Test
    public void copyFromTheMenuPutsTheWalletAddressOnTheClipboard() throws Exception {
        WalletsFragment2 list = openList();
        AppStart.click(row(list, "Second").itemView.findViewById(R.id.menuIV));
        AppStart.idle();
        DialogFragment actions = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("WalletActionsFragment");
        // The copy entry puts the address on the system clipboard, and the first item of the
        // primary clip holds it.
        AppStart.click(actions.requireView().findViewById(R.id.copyTV));
        AppStart.idle();

        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("0x2222222222222222222222222222222222222222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The menu's QR row opens the address's QR code, which a reader decodes back to the address. */
    @Test
    public void theMenuShowsTheWalletAddressAsAQrCode() throws Exception {
        WalletsFragment2 list = openList();
        AppStart.click(row(list, "Second").itemView.findViewById(R.id.menuIV));
        AppStart.idle();
        DialogFragment actions = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("WalletActionsFragment");
        AppStart.click(actions.requireView().findViewById(R.id.qrTV));
        AppStart.idle();

        View screen = AppStart.screen((AppActivity) list.requireActivity(), com.walletconnect.QrAddressFragment.class).requireView();
        assertEquals("0x2222222222222222222222222222222222222222", ((TextView) screen.findViewById(R.id.addressTV)).getText().toString());
        // The QR bitmap's ARGB pixels go through RGBLuminanceSource and HybridBinarizer into
        // ZXing's QRCodeReader, which must decode exactly the address shown above the code.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) screen.findViewById(R.id.qrIV)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("0x2222222222222222222222222222222222222222", new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());
    }

    @Test
    public void thePickerListsTheGivenWalletFirstAndReturnsTheTappedOne() throws Exception {
        AppActivity app = (AppActivity) openList().requireActivity();
        // Second, mapped to the model that the picker route takes as its given wallet.
        TotalWalletModel second = WalletMappers.toTotalWalletModel(stored().get(1));
        Object[] picked = new Object[1];
        // The listener registered under SELECTED_WALLET_RESULT captures whatever the picker
        // returns.
        component.routerProvider.get().setResultListener("SELECTED_WALLET_RESULT", data -> picked[0] = data);
        component.routerProvider.get().navigateTo(component.walletScreensProvider.get().createWalletDetailRoute(null, second));
        RecyclerView rows = AppStart.screen(app, WalletSelectionFragment.class).requireView().findViewById(R.id.walletsRV);
        AppStart.idle();

        // The given wallet is listed first with its selected mark visible. Tapping the next row
        // must return First, with api id a1.
        assertEquals("Second", ((TextView) rows.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.selectedIV).getVisibility());
        AppStart.click(rows.getChildAt(1));
        assertEquals("a1", ((TotalWalletModel) picked[0]).getApiId());
    }

    /** In the edit state a wallet dragged above another is listed first; leaving the edit state stores the order on the backend. */
    @Test
    public void aWalletDraggedAboveAnotherIsListedFirst() throws Exception {
        // The backend creates the wallets, giving them their ids and places.
        int[] created = {0};
        // Both wallets are stored with an empty api id, so the POST answers give them ids a1 and
        // a2 in creation order, at positions 0 and 1. Other methods get an empty object. dispatch
        // is synchronized because several server threads may share the created counter.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public synchronized okhttp3.mockwebserver.MockResponse dispatch(RecordedRequest request) {
                return new okhttp3.mockwebserver.MockResponse().setBody(!request.getMethod().equals("POST") ? "{}"
                        : "{\"id\":\"a" + (++created[0]) + "\",\"position\":" + (created[0] - 1) + "}");
            }
        });
        WalletsFragment2 list = openList(wallet("", "0x1111111111111111111111111111111111111111", "First", 0),
                wallet("", "0x2222222222222222222222222222222222222222", "Second", 1));
        RecyclerView rows = list.requireView().findViewById(R.id.walletsRV);
        // The editIV on child 0, the title row, turns the edit state on. The second click on it
        // below turns it off.
        AppStart.click(rows.getChildAt(0).findViewById(R.id.editIV));
        AppStart.idle();
        RecyclerView.ViewHolder second = row(list, "Second");
        // What ItemTouchHelper calls while the row is dragged up one place and dropped.
        list.swipeHelper.onSelectedChanged(second, ItemTouchHelper.ACTION_STATE_DRAG);
        // Second is moved onto First's row, one place up.
        list.swipeHelper.onMove(rows, second, row(list, "First"));
        AppStart.idle();
        list.swipeHelper.clearView(rows, second);
        AppStart.idle();

        // Child 0 is the title row, so Second is now first among the wallets and First follows.
        assertEquals("Second", ((TextView) rows.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
        assertEquals("First", ((TextView) rows.getChildAt(2).findViewById(R.id.titleTV)).getText().toString());
        AppStart.click(rows.getChildAt(0).findViewById(R.id.editIV));
        AppStart.idle();
        RecordedRequest moved;
        // Only the wallets/move request is kept. Its body must map a2 to place 0 and a1 to place
        // 1.
        do moved = server.takeRequest(5, TimeUnit.SECONDS); while (moved != null && !moved.getPath().endsWith("wallets/move"));
        String order = moved.getBody().readUtf8();
        assertTrue(order, order.contains("\"a2\":0") && order.contains("\"a1\":1"));
    }
}
