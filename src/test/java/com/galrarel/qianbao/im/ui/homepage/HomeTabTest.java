/*
 * Robolectric tests drive the home tab against the server from StandIn.server(), whose home
 * content a test changes through HomeRoutes before launching or refreshing. Each test starts the
 * app, waits for the home RecyclerView's adapter or views to fill, then taps entries or pulls to
 * refresh and checks what shows or which activity opens. opened() follows the started activity,
 * asserts its class, goes back to the main screen and returns the page's "url" extra. find()
 * searches the list's view tree depth-first and scrolls further down on each failed poll. Tests
 * that change the pop-up ad or the banner list undo it in finally blocks.
 */
package com.galrarel.qianbao.im.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.homepage.holder.AdvertViewHolder;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.HomeRoutes;

/** The home tab shows what the server holds, and a pull shows what changed there. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeTabTest {

    @Test
    public void homeShowsTheServersContentAndRefreshesOnAPull() throws Exception {
        HomeRoutes home = HomeRoutes.of(StandIn.server());
        home.setHotWords("保温杯");
        Activity main = AppStart.launch();
        PullToRefreshRecyclerView pull = main.findViewById(R.id.homepage_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        TextView search = main.findViewById(R.id.search_text);
        // banner, navigation, promotion and two floors
        StandIn.waitFor(() -> list.getAdapter().getItemCount() >= 8);
        StandIn.waitFor(() -> "保温杯".equals(search.getText().toString()));
        // the hover button floats over the grid: its picture fills its square and lets the words under it show
        android.widget.ImageView hover = main.findViewById(R.id.hover_btn);
        StandIn.waitFor(() -> AppFlow.shown(hover) != null);
        android.graphics.Bitmap picture = AppFlow.shown(hover);
        // The message carries the bitmap's size and its top-left pixel in hex, so a failure shows
        // what was drawn; an alpha below 0x80 means that corner is less than half opaque.
        assertTrue(picture.getWidth() + "x" + picture.getHeight() + " " + Integer.toHexString(picture.getPixel(0, 0)),
                picture.getWidth() == picture.getHeight() && android.graphics.Color.alpha(picture.getPixel(0, 0)) < 0x80);

        // The hot words change on the server before the pull, so the search text can only show the
        // new word if the refresh fetched the content again.
        home.setHotWords("羽绒服");
        pull.setRefreshing();
        StandIn.waitFor(() -> "羽绒服".equals(search.getText().toString()));
        // The refresh must not leave the list shorter than the first load did.
        assertTrue(list.getAdapter().getItemCount() >= 8);
    }

    /**
     * The hover button and the pop-up ad open their pages in the web container; a banner and a floor
     * picture open theirs in the shopping page.
     */
    @Test
    public void homeEntriesOpenTheScreensTheyName() throws Exception {
        HomeRoutes home = HomeRoutes.of(StandIn.server());
        home.setPopAdActive(true);
        // The system's task list: the main screen on top (the pop-up ad shows only then).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        // Gives the shadowed ActivityManager a task list of exactly one task, with MainTabActivity
        // on top.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        try {
            Activity main = AppFlow.start();
            AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.ad_id) != null);
            AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ad_id));
            // The pop-up ad is found through the latest dialog and its R.id.ad_id view, not
            // through the main screen's own views.
            assertEquals("https://m.platform.example/activity/pop.html", opened(main, BaseHtmlActivity.class));

            View hover = main.findViewById(R.id.hover_btn);
            AppFlow.waitFor(hover::hasOnClickListeners);
            AppFlow.tap(hover);
            assertEquals("https://m.platform.example/activity/index.html", opened(main, BaseHtmlActivity.class));

            ViewGroup pager = main.findViewById(R.id.viewpager);
            // Waits for the pager to have a first child that also has a click listener, since a
            // child with no listener would not open anything when tapped.
            AppFlow.waitFor(() -> pager.getChildCount() > 0 && pager.getChildAt(0).hasOnClickListeners());
            AppFlow.tap(pager.getChildAt(0));
            assertTrue(opened(main, ShoppingCartSupportActivity.class).startsWith("https://m.platform.example/activity/"));

            RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
            // Floor 1: its "more", its first picture (a two-picture floor) and its advert.
            AppFlow.tap(find(list, view -> view.getId() == R.id.more_btn));
            assertEquals("https://m.platform.example/floor/1.html", opened(main, ShoppingCartSupportActivity.class));
            AppFlow.tap(find(list, view -> view.getId() == R.id.pic_0));
            assertEquals("https://m.platform.example/goods/1001.html", opened(main, ShoppingCartSupportActivity.class));
            // Matches the advert's whole item view: a direct child of the list whose view holder
            // is an AdvertViewHolder.
            AppFlow.tap(find(list, view -> view.getParent() == list && list.getChildViewHolder(view) instanceof AdvertViewHolder));
            assertEquals("https://m.platform.example/floor/1/ad.html", opened(main, ShoppingCartSupportActivity.class));
        } finally {
            // Switching the pop-up ad off again keeps it from showing in tests that run after this
            // one.
            home.setPopAdActive(false);
        }
    }

    /** The server's banner block is on but lists no banner: going to another tab and back to 首页 keeps the home page. */
    @Test
    public void anEmptyBannerBlockSurvivesComingBackToHome() throws Exception {
        HomeRoutes home = HomeRoutes.of(StandIn.server());
        // Keeps the original banner JSON object and its list, so the finally block can put that
        // same list back after setBannerImages() is called with no images.
        org.json.JSONObject banner = home.content().getJSONObject("banner");
        org.json.JSONArray banners = banner.getJSONArray("list");
        home.setBannerImages();
        try {
            Activity main = AppStart.launch();
            RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
            StandIn.waitFor(() -> list.getAdapter().getItemCount() >= 8 && main.findViewById(R.id.viewpager) != null);
            // Moves to tab index 3 and back to index 0 before checking that the list is still
            // shown with at least 8 items.
            AppFlow.tab(main, 3);
            AppFlow.tab(main, 0);
            assertTrue(list.isShown() && list.getAdapter().getItemCount() >= 8);
        } finally {
            banner.put("list", banners);
            home.bumpVersion("banner");
        }
    }

    /** The first view under the list that takes a click and matches, scrolling down until one shows. */
    private static View find(RecyclerView list, java.util.function.Predicate<View> matches) throws Exception {
        // A one-element array lets the lambda hand its result out; scrolled() always returns
        // false, so the wait ends only once a view is found, and each miss scrolls the list 200
        // pixels further.
        View[] found = new View[1];
        AppFlow.waitFor(() -> (found[0] = find((View) list, matches)) != null || scrolled(list));
        return found[0];
    }

    private static View find(View view, java.util.function.Predicate<View> matches) {
        // A view that matches but has no click listener or is not shown is passed over, and the
        // search goes on into its children in child order.
        if (matches.test(view) && view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean scrolled(RecyclerView list) {
        list.scrollBy(0, 200);
        // Always false, so scrolling alone never ends the wait.
        return false;
    }

    private static String opened(Activity main, Class<?> type) throws Exception {
        // The page's class is asserted before going back, and its url is read from the intent the
        // page object still holds.
        Activity page = AppFlow.follow(main);
        assertEquals(type, page.getClass());
        AppFlow.back(main);
        return page.getIntent().getStringExtra("url");
    }

    /** A navigation item opens the page it names in the web container (no "无权访问该页面！"). */
    @Test
    public void aNavigationItemOpensItsScreen() throws Exception {
        Activity main = AppFlow.start();
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        // The navigation item is found by its label text rather than by an id.
        AppFlow.clickText(list, "生活缴费");
        Activity page = AppFlow.follow(main);
        assertEquals(BaseHtmlActivity.class, page.getClass());
        assertEquals("https://m.platform.example/life/index.html", page.getIntent().getStringExtra("url"));
    }
}
