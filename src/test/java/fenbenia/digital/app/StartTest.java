/*
 * Launches the app under Robolectric with native graphics, finds the first screen shown, prints
 * its visible view tree, then draws the whole window at 1080 by 1920 pixels into a PNG file. The
 * @Before method installs the AndroidKeyStoreStandIn ahead of each test, so it is in place before
 * AppStart.launch starts any activity.
 */
package fenbenia.digital.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.walletconnect.IntroFragment;
import fenbenia.digital.app.activity.AppActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import stubs.keystore.AndroidKeyStoreStandIn;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher intent opens SplashActivity, which starts AppActivity; AppActivity shows
 * the first screen. Prints that screen (texts and view ids) and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void launcherIntentShowsTheFirstScreen() throws Exception {
        AppActivity app = AppStart.launch();
        // No stored session: the first screen is the intro walkthrough.
        Fragment screen = AppStart.screen(app, IntroFragment.class);

        View root = app.getWindow().getDecorView();
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        print(root, "");
        // Measuring must come before layout and drawing; EXACTLY specs force the decor view to
        // 1080 by 1920, the same size as the bitmap, so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is absent; the boolean result is ignored, so a
        // directory that already exists is fine.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that have no resource entry, such as ids made at runtime; the catch lets such views
            // print without an id.
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
        }
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text print nothing, but their children still print one
        // indent deeper, so the indent counts skipped levels too.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
