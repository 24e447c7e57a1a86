package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import com.walletconnect.SearchFragment;
import fenbenia.digital.R;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * A page of the test's own, open in the browser tab. Robolectric's WebView runs no JavaScript, so Rhino runs what the page's
 * WebView would: the script the app injects when the page starts, the page's own script (calling the object the app
 * registers as _fenbeNiaAndroid), and each string the app then evaluates in the page (InPageViewModel.url).
 */
final class PageScript {
    private final Scriptable scope;
    private final List<String> evaluated = new CopyOnWriteArrayList<>();

    /** Types the address into the browser tab's search field, submits it, and starts the page the web view loads. */
    static PageScript open(SearchFragment search, String address) throws InterruptedException {
        EditText field = search.requireView().findViewById(R.id.searchET);
        assertTrue("the search field is shown", field.isShown());
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.idle();
        WebView web = search.getWebView();
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        search.getWebViewClient().onPageStarted(web, address, null);
        AppStart.idle();
        return new PageScript(search, web);
    }

    private PageScript(SearchFragment search, WebView web) {
        Context js = enter();
        try {
            scope = js.initStandardObjects();
            ScriptableObject.putProperty(scope, "window", scope);
            ScriptableObject.putProperty(scope, "_fenbeNiaAndroid", Context.javaToJS(shadowOf(web).getJavascriptInterface("_fenbeNiaAndroid"), scope));
            js.evaluateString(scope, shadowOf(web).getLastEvaluatedJavascript(), "injected", 1, null);
        } finally {
            Context.exit();
        }
        search.getInPageViewModel().getUrl().observeForever(evaluated::add);
        evaluated.clear();
    }

    private static Context enter() {
        Context js = Context.enter();
        js.setLanguageVersion(Context.VERSION_ES6);
        return js;
    }

    /** Runs the page's own script, then lets the app take its requests. */
    void run(String script) throws InterruptedException {
        eval(script);
        AppStart.idle();
    }

    /** Lets the app work, evaluating in the page each string it sends, until the expression has a value; null if it never does. */
    String await(String expression) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            AppStart.idle();
            while (!evaluated.isEmpty()) eval(evaluated.remove(0));
            Object value = eval(expression);
            if (value != null && !(value instanceof Undefined)) return Context.toString(value);
        }
        return null;
    }

    private Object eval(String script) {
        Context js = enter();
        try {
            Object value = js.evaluateString(scope, script, "page", 1, null);
            js.processMicrotasks();
            return value;
        } finally {
            Context.exit();
        }
    }
}
