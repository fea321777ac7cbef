package com.pelsavo.novel;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.ui.home.HmHomeFragment;
import com.pelsavo.novel.utils.other.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is the host: the test application has started the book
 * API stand-in on 127.0.0.1 and pointed ApiPaths at it; MainActivity starts, the loopers run until
 * the home screen has loaded, and what a person would see is written to target/screens/: home,
 * category, shelf and a book's details. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartApp {

    /**
     * Draws the decor view at its laid-out size. The activity must already be laid out, because
     * createBitmap throws on a zero width or height.
     */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is ignored, so a directory left by an earlier run is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png").getAbsolutePath());
    }

    /**
     * Lets 1.5 s of wall time pass with the looper running, so late posts and images appear in the
     * picture.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for three pages, because the steps below take shots at items 0, 1 and 2.
        idleUntil(() -> main.vp.getAdapter() != null && main.vp.getAdapter().getCount() == 3);
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // The instanceof check sits inside the wait, so a different first fragment ends in a
        // timeout rather than a cast failure.
        idleUntil(() -> home instanceof HmHomeFragment && ((HmHomeFragment) home).fragments.size() > 0);
        settle();
        screenshot(main, "home");

        main.vp.setCurrentItem(1);
        settle();
        screenshot(main, "category");
        main.vp.setCurrentItem(2);
        settle();
        screenshot(main, "shelf");

        IntentUtils.gotoBook(main, new BookConfig.Builder().setBookId("1001").setType(1).build());
        // gotoBook only records the start. The details activity is built here from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        idleUntil(() -> details.collBook != null);
        settle();
        screenshot(details, "details");
    }
}
