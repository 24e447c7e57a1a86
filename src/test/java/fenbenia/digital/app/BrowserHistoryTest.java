/*
 * Robolectric tests of the browser tab's history. Each test drives the tab's view model and then
 * checks two things: the item list it publishes, and the rows the history DAO has stored. Setup
 * starts a mock CDN that answers every request with one suggestion. It injects a data source aimed
 * at that server, unlocks the dashboard and switches the pager to the browser tab. The helpers
 * rows(), saved(), await() and tap() read the list, read storage, idle the app until a condition
 * holds, and simulate a finger tap.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.walletconnect.AppComponent;
import com.walletconnect.BrowserDataSourceImpl;
import com.walletconnect.BrowserHistoryDao;
import com.walletconnect.BrowserDataSource;
import com.walletconnect.BrowserViewModel;
import com.walletconnect.InputItem;
import com.walletconnect.Provider2;
import com.walletconnect.RootFragment;
import com.walletconnect.SearchDeleteItem;
import com.walletconnect.SearchFragment;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import fenbenia.digital.R;
import fenbenia.digital.data.entities.BrowserHistoryEntity;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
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

/** The browser's history (a visited page saved, entries cleared and removed), through the dashboard's browser tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class BrowserHistoryTest {
    /**
     * Serves the suggestions list. It is started in setup and shut down after each test.
     */
    private final MockWebServer cdn = new MockWebServer();
    private BrowserHistoryDao dao;
    private BrowserViewModel viewModel;
    private SearchFragment tab;

    @Before
    public void browser() throws Exception {
        // The dispatcher ignores the request, so any path on this server returns the same single
        // suggestion.
        cdn.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("[{\"url\":\"https://dapp.example\",\"icon_url\":\"\",\"name\":\"Dapp\",\"bg_color\":\"#000000\"}]");
            }
        });
        cdn.start();
        AppComponent app = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The provider field is replaced by reflection before the dashboard is unlocked, so the
        // browser tab's view model is built with a data source that reads from this server. Each
        // get() on the replacement builds a new BrowserDataSourceImpl.
        Field source = AppComponent.class.getDeclaredField("browserDataSourceProvider");
        source.setAccessible(true);
        source.set(app, (Provider2<BrowserDataSource>) () -> new BrowserDataSourceImpl(new OkHttpClient(), cdn.url("/browser_suggestions.json").toString()));
        // Pager page 3 is the browser tab.
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f3"
        // finds the fragment for page 3.
        tab = (SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3");
        viewModel = tab.getStateViewModel();
        // The same database the view model writes to, so tests can check storage directly.
        dao = app.dataBaseProvider.get().getCacheDao();
    }

    @After
    public void stop() throws Exception {
        cdn.shutdown();
    }

    @Test
    public void aSearchIsLoadedAndTheVisitedPageSaved() throws Exception {
        viewModel.searchFor("hello world");
        String url = viewModel.getUrl().getValue();
        // Plain text becomes a search URL. The space is encoded as %20, not +.
        assertEquals("https://www.google.com/search?q=hello%20world", url);
        viewModel.saveWebPageSearchHistory(url);
        // Saving runs asynchronously, so the test idles until the in-memory history holds the
        // entry.
        await(() -> viewModel.getHistory().size() == 1);
        assertEquals(List.of(url), saved());
        // Going back leaves the page, and the test then waits for the list to show history rows.
        viewModel.onBackPressed();
        await(() -> rows().size() == 1);
        assertEquals(url, rows().get(0).model.addressUrl);
        // An entry saved just now falls under the "Today" header.
        assertTrue(viewModel.getItems().getValue().contains(new InputItem.HeaderItem("Today")));
        assertTrue("the CDN's suggestions come first", viewModel.getItems().getValue().get(0) instanceof InputItem.SuggestionItem);
    }

    /** A history row swiped left offers Delete; tapping it deletes only that row's address. */
    @Test
    public void aRowSwipedAwayAndDeletedLeavesTheListAndStorage() throws Exception {
        viewModel.saveWebPageSearchHistory("https://a.example/");
        viewModel.saveWebPageSearchHistory("https://b.example/");
        await(() -> viewModel.getHistory().size() == 2);
        // Rebuilds the item list from history, so the two saved pages appear as rows.
        viewModel.formatList();
        await(() -> rows().size() == 2);
        RecyclerView list = tab.requireView().findViewById(R.id.searchPrimaryRV);
        InputItem.ModelItem first = rows().get(0);
        // The list also holds headers and suggestions, so the adapter position is the row's index
        // in the full item list, not in rows().
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(viewModel.getItems().getValue().indexOf(first));
        SearchDeleteItem swipe = tab.getSearchController();
        // What the list's ItemTouchHelper asks and calls while the row is swiped left and let go.
        assertTrue((swipe.getMovementFlags(list, row) >> 8 & ItemTouchHelper.LEFT) != 0);
        // A dX of minus the list width draws the row fully swiped to the left. This draw is what
        // fills currentActions with the Delete button's bounds.
        swipe.onChildDraw(new Canvas(), list, row, -list.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        swipe.onSwiped(row, ItemTouchHelper.LEFT);
        // The user taps Delete, drawn where the row was.
        RectF delete = swipe.currentActions.get(0).bounds;
        tap(list, delete.centerX(), delete.centerY());
        await(() -> rows().size() == 1);
        assertFalse(rows().get(0).model.addressUrl.equals(first.model.addressUrl));
        // Storage must hold just the surviving address, not only the list.
        assertEquals(List.of(rows().get(0).model.addressUrl), saved());
    }

    /** A tap where a user's finger would touch: down and up at (x, y) of the view, through its window. */
    private static void tap(View view, float x, float y) throws InterruptedException {
        // A hidden view would not receive the dispatched events, so the tap would do nothing.
        assertTrue("the view to tap is shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are offset by the view's window location because the event goes to the
            // root view, which hit-tests in window coordinates.
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Advances the main looper past the double-tap timeout, so a handler that waits to tell a
        // single tap from a double one gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    @Test
    public void aRevisitedPageKeepsOneRow() throws Exception {
        viewModel.saveWebPageSearchHistory("https://a.example/");
        await(() -> viewModel.getHistory().size() == 1);
        // The stored date is compared after the second visit to show that the same row was
        // updated.
        String first = viewModel.getHistory().get(0).date;
        // Gives the clock time to move, so the second save's timestamp can differ from the first.
        Thread.sleep(5);
        viewModel.saveWebPageSearchHistory("https://a.example/");
        await(() -> !viewModel.getHistory().get(0).date.equals(first));
        // A second visit replaces the date rather than adding a row.
        assertEquals(List.of("https://a.example/"), saved());
    }

    @Test
    public void anAddressWithoutSchemeOpensOverHttpsAndAUrlAsTyped() {
        viewModel.searchFor("example.com");
        assertEquals("https://example.com", viewModel.getUrl().getValue());
        viewModel.searchFor("https://example.com/a.b");
        assertEquals("https://example.com/a.b", viewModel.getUrl().getValue());
        // Only the first, scheme-less address is recorded as a search query. The URL typed in full
        // is not added.
        assertEquals(List.of("https://example.com"), viewModel.getSearchQueries());
    }

    @Test
    public void aSearchWithoutTextOpensTheClipboardAddress() {
        // Sets the address that a search with no text falls back to.
        viewModel.refreshDefaultUrl("https://copied.example/page");
        viewModel.searchFor(null);
        assertEquals("https://copied.example/page", viewModel.getUrl().getValue());
    }

    @Test
    public void olderEntriesAreHeadedByTheirDate() throws Exception {
        long threeDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
        // Inserts straight into the DAO with the date stored as epoch milliseconds, three days
        // before now.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.insert(new BrowserHistoryEntity("https://old.example/", "", String.valueOf(threeDaysAgo), 0), c));
        viewModel.formatList();
        await(() -> rows().size() == 1);
        // Older entries are headed by a two-digit day, the full month name and a four-digit year,
        // formatted in the US locale.
        String day = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(new Date(threeDaysAgo));
        assertTrue(viewModel.getItems().getValue().contains(new InputItem.HeaderItem(day)));
    }

    private List<InputItem.ModelItem> rows() {
        List<InputItem.ModelItem> rows = new ArrayList<>();
        List<InputItem> items = viewModel.getItems().getValue();
        // A null list yields no rows. Headers and suggestions are skipped.
        if (items != null) for (InputItem item : items) if (item instanceof InputItem.ModelItem) rows.add((InputItem.ModelItem) item);
        return rows;
    }

    /** The stored addresses, newest first. */
    @SuppressWarnings("unchecked")
    private List<String> saved() throws InterruptedException {
        // runBlocking calls the suspending DAO method from Java and returns Object, hence the
        // cast.
        List<BrowserHistoryEntity> rows = (List<BrowserHistoryEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.getAllHistory(c));
        List<String> urls = new ArrayList<>();
        for (BrowserHistoryEntity row : rows) urls.add(row.getUrl());
        return urls;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 80 idle rounds and stops early once the condition holds. A condition still
        // false after that fails the assertion.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) AppStart.idle();
        assertTrue(condition.getAsBoolean());
    }
}
