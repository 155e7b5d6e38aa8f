/*
 * Drives the app from the launcher to the home screen against the stub server, then collects every
 * visible non-empty text in the home window and renders that window into a 1080 by 1920 PNG. The
 * splash activity must finish first, because the home activity is built from the intent the splash
 * started. The home fragment's app list and news tabs must both be filled before the texts are
 * read; otherwise only the empty layout would be captured.
 */
package com.belsario.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.main.ui.modules.common.home.HomeActivity;
import com.belsario.main.ui.modules.common.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: launcher → home screen against the stub server; prints the home screen's
 * texts and saves a picture of it to target/screenshots/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends ServerTestBase {

    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        // Building HomeActivity from the intent the splash started keeps any extras the splash put
        // on it. visible() attaches the window, so the decor view can be measured and drawn below.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> home.ucHomeFragment.mAppList.size() > 0 && home.ucHomeFragment.mNewsTab.getTabCount() > 0);

        View decor = home.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Home screen shows: " + texts);
        assertTrue(texts.contains("学校概况"));

        // Measuring and laying out at exactly the bitmap's size makes the drawn view fill the
        // whole 1080 by 1920 bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/home.png");
        // mkdirs creates target/screenshots when it is absent. The quality argument of 100 has no
        // effect for PNG, which is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and skips any view that isn't VISIBLE, together with all its
     * children, so texts in hidden or gone subtrees are left out. TextViews with empty text add
     * nothing. Texts are appended in tree order, and duplicates are kept.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
