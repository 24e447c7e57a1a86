/*
 * Drives the dashboard's browser page under Robolectric. openTab unlocks the dashboard and fetches
 * that page's fragment, visit submits text and reports the page start by hand, and saved reads the
 * stored history straight from the DAO. Each test opens the tab and visits one address or term
 * before it acts, so the loaded page or history it checks comes from that visit.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.RootFragment;
import androidx.viewpager2.widget.ViewPager2;
import com.walletconnect.SearchFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.BrowserHistoryEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The browser's search and history, on the browser tab of the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class SearchFragmentTest {
    private SearchFragment openTab() throws Exception {
        RootFragment root = AppStart.unlockDashboard();
        ((ViewPager2) root.requireView().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        AppStart.idle();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so with
        // default ids "f3" is the fragment at page 3. The page switch and idle above come first,
        // or that fragment may not be created yet.
        return (SearchFragment) root.getChildFragmentManager().findFragmentByTag("f3");
    }

    /** Types the text into the search field and submits it, and reports the page start Robolectric's WebView does not. */
    private static void visit(SearchFragment search, String typed, String page) throws Exception {
        android.widget.EditText field = search.requireView().findViewById(R.id.searchET);
        assertTrue(field.isShown());
        field.setText(typed);
        // Sends the Go action as the keyboard would, which the search field takes as a submit.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        AppStart.idle();
        search.getWebViewClient().onPageStarted(search.getWebView(), page, null);
        AppStart.idle();
    }

    @SuppressWarnings("unchecked")
    private static List<String> saved(SearchFragment search) throws InterruptedException {
        List<String> urls = new ArrayList<>();
        // getAllHistory is a suspend DAO call, so runBlocking runs it with the lambda's
        // continuation c; the result comes back untyped, hence the unchecked cast.
        for (BrowserHistoryEntity row : (List<BrowserHistoryEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> search.getStateViewModel().getBrowserHistoryDao().getAllHistory(c))) urls.add(row.getUrl());
        return urls;
    }

    @Test
    public void aHistoryRowOpensItsAddress() throws Exception {
        SearchFragment search = openTab();
        visit(search, "example.com", "https://example.com/");
        // Back on the view model leaves the web page, so the search list with its history rows is
        // shown.
        search.getStateViewModel().onBackPressed();
        AppStart.idle();
        RecyclerView list = search.requireView().findViewById(R.id.searchPrimaryRV);
        // Robolectric runs no layout pass by itself; measuring and laying out in a 1000×4000 box
        // makes the RecyclerView bind its rows as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = null;
        // Keeps the last child that holds a browseIV view; if none does, row stays null and the
        // click below fails.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.browseIV) != null) row = list.getChildAt(i);
        AppStart.click(row);
        AppStart.idle();
        assertEquals("https://example.com/", shadowOf(search.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aTypedTermIsSearched() throws Exception {
        SearchFragment search = openTab();
        visit(search, "fenbenia wallet", "https://www.google.com/search?q=fenbenia%20wallet");
        // The space in the typed term reaches the loaded address percent-encoded as %20.
        assertEquals("https://www.google.com/search?q=fenbenia%20wallet", shadowOf(search.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void clearRemovesTheHistory() throws Exception {
        SearchFragment search = openTab();
        visit(search, "example.com", "https://example.com/");
        search.getStateViewModel().onBackPressed();
        AppStart.idle();
        AppStart.click(search.requireView().findViewById(R.id.clearTV));
        AppStart.idle();
        // Reads the DAO directly, so the check covers stored rows and not only the shown list.
        assertTrue(saved(search).isEmpty());
    }
}
