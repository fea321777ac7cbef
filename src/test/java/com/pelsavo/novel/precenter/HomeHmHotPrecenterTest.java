/*
 * Seeds the home class-type cache for channel "1", adds HmHomeHotFragment for tab 1 to a bare
 * activity and reads three of its private lists by reflection. A first visible call, with the API
 * pointed away from the server, must end on the error view, with the cached class type in place
 * and no selected books. A second call after re-pointing at the server must fill four class types,
 * ten selected books and the guess books. It must also write the new class types and guess data
 * back through MyCacheUtils.
 */
package com.pelsavo.novel.precenter;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;
import com.pelsavo.novel.utils.other.MyCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.api.ApiPaths;

@RunWith(RobolectricTestRunner.class)
public class HomeHmHotPrecenterTest {

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        // Re-points the API at the test server, undoing the apiBaseUrl change the test makes.
        TestMyApplication.server();
    }

    @Test
    public void theFiveLoadsReachTheFragmentWithCachedClassTypesFirst() {
        HomeClassTypeBean cached = new HomeClassTypeBean();
        cached.name = "缓存分类";
        ArrayList<HomeClassTypeBean> cache = new ArrayList<>();
        cache.add(cached);
        MyCacheUtils.saveHomeClassData(cache, "1");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HmHomeHotFragment fragment = HmHomeHotFragment.newInstance(1, "男生");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // These are the fragment's lists as read at this moment; the later waits see new data only
        // while the fragment changes these same list objects.
        ArrayList<ArrayList<HomeClassTypeBean>> classTypes = field(fragment, "classTypeLists");
        ArrayList<BookItemBean> selected = field(fragment, "selectedBooks");
        ArrayList<BookItemBean> guesses = field(fragment, "guessBooks");

        // tab 1 is not the preferred page 0: its load starts when the pager shows it; with the
        // server away the cached class types show, and stay
        ApiPaths.apiBaseUrl = "http://127.0.0.1:9/";
        fragment.onFragmentVisible();
        idleUntil(() -> fragment.errorView != null && fragment.errorView.getParent() != null);
        assertEquals("缓存分类", classTypes.get(0).get(0).getName());
        assertTrue(selected.isEmpty());

        TestMyApplication.server();
        fragment.onFragmentVisible();

        idleUntil(() -> !selected.isEmpty() && !guesses.isEmpty() && !"缓存分类".equals(classTypes.get(0).get(0).getName()));
        assertEquals(4, classTypes.get(0).size());
        assertEquals("玄幻", classTypes.get(0).get(0).getName());
        assertEquals(10, selected.size());
        assertEquals("群星尽头", selected.get(0).getName());
        assertFalse(MyCacheUtils.getGuessData().isEmpty());
        assertEquals("玄幻", MyCacheUtils.getHomeClassData("1").get(0).getName());
    }
}
