/*
 * Robolectric tests that work the 有好货 screens as a user would, against a local AppServer whose
 * ShopRoutes keep what the app sent per user: dislikes, read messages, orders and photo searches.
 * Each test signs in with its own phone number through openHome, which taps the discovery tab's
 * 有好货 block and follows the activity it starts; tearDown signs out afterwards. Screen checks go
 * through AppFlow helpers that wait for text, scroll, tap and follow started activities. Server
 * checks look up the account's userId in server.accounts and then read that user's entry in a
 * ShopRoutes map. Where a ViewPager must move, the tests idle the main looper and call
 * computeScroll themselves, since Robolectric draws no frames.
 */
package com.galrarel.qianbao.im.ui.youhaohuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumTest;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.FindLikeActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.PhotoShopActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.PhotoShopAlbumActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.SearchActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffMessageActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.AppServer;
import standin.server.HomeRoutes;
import standin.server.ShopRoutes;

/** 有好货, opened from the discovery tab's block that the server names; it signs on to its own site first. */
@RunWith(RobolectricTestRunner.class)
public class GoodStuffTest {

    @After
    public void tearDown() {
        // Signing out after every test means the next test's openHome signs in from a signed-out
        // app.
        AppFlow.signOut();
    }

    /** Signed in, 发现 -> 有好货: the home once the sign-on to the 有好货 site went through. */
    static StuffActivity openHome(String phone) throws Exception {
        // Each test passes its own number, so the server's per-userId records (dislikes, read
        // messages, photo searches) of one test never show up in another.
        Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 3);
        View blocks = main.findViewById(R.id.root_view);
        // The discovery blocks come from the server, so the entry may appear only after a load;
        // clicking before then would find nothing.
        AppFlow.waitFor(() -> AppFlow.findText(blocks, "有好货") != null);
        AppFlow.clickText(blocks, "有好货");
        // The cast fails the test at once if the block opened some other screen.
        return (StuffActivity) AppFlow.follow(main);
    }

    /** The view of that id in the home's goods row that shows this name. */
    static View inRow(View screen, String name, int id) throws Exception {
        // scrollTo gives the view that shows the name. Climbing from it stops at the first
        // ancestor holding a view with this id, which is the row that holds both.
        View row = AppFlow.scrollTo(screen, name);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        // findViewById searches that row's subtree, so the view comes from this good's row and not
        // from a neighbouring one.
        return row.findViewById(id);
    }

    @Test
    public void theHomeShowsItsBannerMenuGoodsAndUnreadMessagesAndADislikedGoodGoes() throws Exception {
        StuffActivity home = openHome("13917000901");
        View screen = home.getWindow().getDecorView();
        // the headline at about the size of the menu's words beside it
        TextView headline = (TextView) AppFlow.waitForText(screen, "新人首单返利翻倍");
        // The headline may be at most 1.5 times the label's size: with a 14 px label, anything up
        // to 21 px passes.
        assertTrue(headline.getTextSize() <= 1.5f * ((TextView) AppFlow.findText(screen, "我的消息")).getTextSize());
        // Scrolling to the 九块九 module and then to the first goods row lays them out, and the
        // checks below read views inside them.
        AppFlow.scrollTo(screen, "九块九");
        AppFlow.scrollTo(screen, "纯棉短袖T恤");
        // the unread count beside 我的消息; the module and the recommendations' header across the list
        TextView badge = home.findViewById(R.id.tv_message_number);
        View entry = AppFlow.findText(screen, "我的消息");
        // The server holds one unread message for this account.
        assertEquals("1", badge.getText().toString());
        // Sharing a parent with the entry and starting at or past its right edge is what puts the
        // badge beside 我的消息 rather than somewhere else on the screen.
        assertTrue(AppStart.seen(badge) && badge.getParent() == entry.getParent() && badge.getLeft() >= entry.getRight());
        // Rows are direct children of this inner RecyclerView, which is what the loop below climbs
        // to.
        RecyclerView list = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView) home.findViewById(R.id.community_list)).getRefreshableView();
        for (String text : new String[] {"蓝牙耳机", "与您购买过和浏览过的产品相关推荐"}) {
            View row = AppFlow.scrollTo(screen, text);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            // Three quarters is in integer pixels: on a 480 px list a row must be wider than 360
            // px.
            assertTrue(text + ": " + row.getWidth(), row.getWidth() > list.getWidth() * 3 / 4);
        }
        // The notice icon shows its picture, as the back-to-top one does once the list has scrolled two screens.
        ImageView notice = home.findViewById(R.id.iv_notice);
        // shown gives the icon's drawable, so a non-null value means a picture was set and not
        // just an empty view.
        assertTrue(AppStart.seen(notice) && AppFlow.shown(notice) != null);
        assertTrue(AppFlow.shown((ImageView) home.findViewById(R.id.iv_top)) != null);

        // The row's close button marks the good as disliked and takes it out of the list.
        AppFlow.tap(inRow(screen, "纯棉短袖T恤", R.id.iv_close));
        AppFlow.waitFor(() -> AppFlow.findText(screen, "纯棉短袖T恤") == null);
        // The other T-shirt stays, so only the disliked row was taken out.
        assertTrue(AppFlow.texts(screen).contains("宽松休闲T恤"));
        // the list refreshed without it: the headline shows still
        list.scrollToPosition(0);
        AppFlow.waitForText(screen, "新人首单返利翻倍");
        AppServer server = AppFlow.server();
        // The server's disliked set for this user must hold S101.
        assertTrue(ShopRoutes.of(server).disliked.get(server.accounts.get("13917000901").userId).contains("S101"));
    }

    @Test
    public void aMessageReadOnItsRowStaysReadAndItsLinkOpensThePage() throws Exception {
        StuffActivity home = openHome("13917000902");
        TextView badge = home.findViewById(R.id.tv_message_number);
        // The badge needs the unread count from the server before the test can see it go away.
        AppFlow.waitFor(() -> "1".equals(badge.getText().toString()));
        AppFlow.clickText(home.getWindow().getDecorView(), "我的消息");
        StuffMessageActivity messages = (StuffMessageActivity) AppFlow.follow(home);
        View screen = messages.getWindow().getDecorView();
        AppFlow.waitForText(screen, "您收藏的保温杯降价了");
        // Tapping the unread message's row marks it read on the server.
        AppFlow.clickText(screen, "返利到账");
        AppServer server = AppFlow.server();
        // The badge hides only once the count is back to zero, after the tap was reported to the
        // server.
        AppFlow.waitFor(() -> badge.getVisibility() == View.GONE);
        // Message 9001 stays in the user's read set on the server, so a later load shows it as
        // read too.
        assertTrue(ShopRoutes.of(server).readMessages.get(server.accounts.get("13917000902").userId).contains(9001L));

        AppFlow.clickText(screen, "点击查看结果>");
        Activity page = AppFlow.follow(messages);
        // The message's link opens a web page at this exact address, fragment included.
        assertEquals("https://goodstuff.platform.example/stuff/index.html#order", AppFlow.loadedUrl(page));
    }

    @Test
    public void myOrdersPageReportsAnOutsideShopsPaidOrder() throws Exception {
        StuffActivity home = openHome("13917000903");
        // The 我的订单 entry sits lower on the home, so the list is scrolled there first.
        AppFlow.scrollTo(home.getWindow().getDecorView(), "九块九");
        AppFlow.clickText(home.getWindow().getDecorView(), "我的订单");
        StuffStatisticsActivity page = (StuffStatisticsActivity) AppFlow.follow(home);
        assertEquals(ServerUrl.URL_STUFF_MINE_ORDER, AppFlow.loadedUrl(page));
        AppServer server = AppFlow.server();
        long user = server.accounts.get("13917000903").userId;
        // The page's bridge tells the app's own order page the user id.
        assertEquals(String.valueOf(user), page.jsExec.getUserId());

        // The page went on to the outside shop's pay-success page: the app reports the order,
        // and the bridge tells the shop's page no user id.
        WebView web = AppFlow.webView(page.getWindow().getDecorView());
        web.loadUrl("https://h5.m.taobao.com/app/trade/paysuc.html?orderIds=88001");
        // onPageFinished is called straight with the pay-success address, as the page's
        // WebViewClient would get it once that page had loaded.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.m.taobao.com/app/trade/paysuc.html?orderIds=88001");
        // On an outside shop's page the bridge gives no user id at all.
        assertNull(page.jsExec.getUserId());
        // The order is sent in the background, so the test waits until the server holds a
        // non-empty order array for this user before reading its first entry.
        AppFlow.waitFor(() -> ShopRoutes.of(server).stuffOrders.containsKey(user)
                && ShopRoutes.of(server).stuffOrders.get(user).length() > 0);
        assertEquals("88001", ShopRoutes.of(server).stuffOrders.get(user).getJSONObject(0).getString("orderId"));
        // The source field tells which outside shop the order came from.
        assertEquals("taobao", ShopRoutes.of(server).stuffOrders.get(user).getJSONObject(0).getString("source"));
    }

    @Test
    public void similarGoodsOfAHomeRow() throws Exception {
        StuffActivity home = openHome("13917000904");
        // 找相似 on a home row opens the similar-goods page for that good.
        AppFlow.tap(inRow(home.getWindow().getDecorView(), "纯棉短袖T恤", R.id.tv_find_like));
        FindLikeActivity similar = (FindLikeActivity) AppFlow.follow(home);
        View screen = similar.getWindow().getDecorView();
        AppFlow.waitForText(screen, "宽松休闲T恤");
        assertTrue(AppFlow.texts(screen).contains("纯棉短袖T恤"));
        // The thermos cup is no T-shirt, so it must not be among the similar goods.
        assertFalse(AppFlow.texts(screen).contains("保温杯"));
    }

    @Test
    public void searchOffSiteByTypingAndOnSiteByAHotWord() throws Exception {
        StuffActivity home = openHome("13917000905");
        AppFlow.clickText(home.getWindow().getDecorView(), "搜索");
        SearchActivity search = (SearchActivity) AppFlow.follow(home);
        View screen = search.getWindow().getDecorView();
        // 耳机 is a hot word the search page loads from the server; its showing means the page is
        // ready.
        AppFlow.waitForText(screen, "耳机");
        EditText input = search.findViewById(R.id.et_search);
        input.setText("T恤");
        // Typing alone already lists matching goods before any search is sent.
        AppFlow.waitForText(screen, "宽松休闲T恤");
        // The keyboard's search action starts the results page for the typed words.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity offSite = AppFlow.follow(search);
        View results = offSite.getWindow().getDecorView();
        AppFlow.waitForText(results, "纯棉短袖T恤");
        assertTrue(AppFlow.texts(results).contains("宽松休闲T恤"));
        // The earphones don't match T恤, so they must not be in the results.
        assertFalse(AppFlow.texts(results).contains("蓝牙耳机"));

        AppFlow.back(search);
        // Clearing the typed words leaves the hot word as the only thing the next search can go
        // by.
        input.setText("");
        AppFlow.clickText(screen, "站外");
        AppFlow.clickText(screen, "耳机");
        Activity onSite = AppFlow.follow(search);
        View found = onSite.getWindow().getDecorView();
        AppFlow.waitForText(found, "蓝牙耳机");
        // The price is shown with two decimals.
        assertTrue(AppFlow.texts(found).contains("¥199.00"));
    }

    @Test
    public void aFilterWithADecimalPriceShowsTheCheckedShopsGoods() throws Exception {
        StuffActivity home = openHome("13917000907");
        AppFlow.clickText(home.getWindow().getDecorView(), "搜索");
        SearchActivity search = (SearchActivity) AppFlow.follow(home);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("T恤");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity offSite = AppFlow.follow(search);
        View results = offSite.getWindow().getDecorView();
        AppFlow.waitForText(results, "纯棉短袖T恤");
        // The filter opens as a PopupWindow, and Robolectric keeps the latest one for the test to
        // reach.
        AppFlow.tap(offSite.findViewById(R.id.ll_filter));
        View panel = Shadows.shadowOf(offSite.getApplication()).getLatestPopupWindow().getContentView();
        GridView shops = panel.findViewById(R.id.ll_grid);
        // The shop grid fills from a server answer; idling the looper 20 ms on each check lets
        // that answer get posted and laid out until all three shop cells are there.
        AppFlow.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return shops.getChildCount() == 3;
        });
        AppFlow.tapRow(shops, AppFlow.rowWith(shops, "天猫"));
        ((EditText) panel.findViewById(R.id.et_min_price)).setText("19.9");
        AppFlow.tap(panel.findViewById(R.id.tv_confirm));
        // With the shop chosen and the minimum price set, one T-shirt drops out of the results and
        // the other stays.
        AppFlow.waitFor(() -> AppFlow.findText(results, "纯棉短袖T恤") == null);
        assertTrue(AppFlow.texts(results).contains("宽松休闲T恤"));
    }

    @Test
    public void searchByAPhotoFromTheAlbumByItsCategories() throws Exception {
        // The Pictures provider answers the album's query with one row: id 1 and the path of a
        // picture file.
        PhotoAlbumTest.Pictures.ROWS = new String[][]{{"1", AppFlow.picture("stuff-shirt").getPath()}};
        // Registering it under MediaStore's authority makes it the provider the album's queries
        // reach.
        Robolectric.setupContentProvider(PhotoAlbumTest.Pictures.class, MediaStore.AUTHORITY);
        StuffActivity home = openHome("13917000906");
        // The camera screen needs the CAMERA permission before it opens.
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppFlow.clickText(home.getWindow().getDecorView(), "拍照找货");
        PhotoShopActivity camera = (PhotoShopActivity) AppFlow.follow(home);
        AppFlow.tap(camera.findViewById(R.id.tv_photo));
        PhotoShopAlbumActivity album = (PhotoShopAlbumActivity) AppFlow.follow(camera);
        RecyclerView pictures = album.findViewById(R.id.album_recycler);
        AppFlow.waitFor(() -> pictures.getChildCount() == 1);
        AppFlow.tap(pictures.getChildAt(0).findViewById(R.id.image));
        AppFlow.tap(album.findViewById(R.id.album_confirm));
        Activity crop = AppFlow.follow(album);
        // The crop screen's result is handed back to the album by hand; the album then starts the
        // results page.
        AppFlow.deliverResult(album, crop);
        Activity found = AppFlow.follow(album);
        View screen = found.getWindow().getDecorView();
        AppFlow.waitForText(screen, "数码");
        AppFlow.waitForText(screen, "纯棉短袖T恤");
        AppServer server = AppFlow.server();
        // Exactly one photo search must be recorded for this user, so the album's pick was
        // searched once.
        assertEquals(1, ShopRoutes.of(server).photoSearches.get(server.accounts.get("13917000906").userId).size());

        AppFlow.clickText(screen, "数码");
        // The pager turns to the category's page frame by frame, as the screen is drawn (Robolectric draws no frames).
        android.support.v4.view.ViewPager pager = found.findViewById(R.id.viewpager);
        AppFlow.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            pager.computeScroll();
            // The pager has arrived when its scroll equals one page width per item: item 2 on a
            // 480 px pager means scrollX 960.
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
        // The 数码 page's goods show only once the pager has turned to it.
        AppFlow.waitForText(screen, "蓝牙耳机");
    }

    /**
     * 拍照找货 -> 找相似 -> 我的: the account's 30 searched pictures, 24 a page. A pull up while the network is down
     * fails; the next one, with the network back, brings the second page, not the third.
     */
    @Test
    public void myPhotosPageThatFailedLoadsOnTheNextPullUp() throws Exception {
        StuffActivity home = openHome("13917000908");
        AppServer server = AppFlow.server();
        // The 30 earlier picture addresses go straight into the server's map under this user's id,
        // so 我的 has more than one page to load.
        java.util.List<String> searched = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (int i = 1; i <= 30; i++) {
            searched.add(HomeRoutes.of(server).imageUrl("stuff-photo-earlier-" + i));
        }
        ShopRoutes.of(server).photoSearches.put(server.accounts.get("13917000908").userId, searched);
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppFlow.clickText(home.getWindow().getDecorView(), "拍照找货");
        PhotoShopActivity camera = (PhotoShopActivity) AppFlow.follow(home);
        // 找相似 opens the screen whose 我的 tab lists the pictures this account searched with.
        AppFlow.tap(camera.findViewById(R.id.tv_find));
        Activity find = AppFlow.follow(camera);
        AppFlow.clickText(find.getWindow().getDecorView(), "我的");
        android.support.v4.view.ViewPager pager = find.findViewById(R.id.viewpager);
        AppFlow.waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            pager.computeScroll();
            // The pager has turned to 我的 once item 1 is current and the scroll has moved exactly
            // one page width.
            return pager.getCurrentItem() == 1 && pager.getScrollX() == pager.getWidth();
        });
        // A one-element array lets the lambda below hand the found view out.
        com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView[] mine = {null};
        AppFlow.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView pull = pager.getChildAt(i).findViewById(R.id.community_list);
                // The pager keeps more than one page as children, and only 我的 has exactly 24 items
                // after its first page of the 30.
                if (pull.getRefreshableView().getAdapter().getItemCount() == 24) {
                    mine[0] = pull;
                }
            }
            // Waiting until the first load's refresh is done keeps the pull up below from landing
            // on a refresh still running.
            return mine[0] != null && !mine[0].isRefreshing();
        });
        RecyclerView grid = mine[0].getRefreshableView();
        grid.scrollToPosition(23);
        // After scrolling to the 24th item the grid is laid out, so it really is at its end, where
        // a pull up can start.
        AppFlow.layOut(grid);
        int end = mine[0].getHeight() - 20;
        // Twice the footer's height plus 100 px: with a 60 px footer the finger moves 220 px up
        // from 20 px above the bottom.
        int pull = mine[0].getFooterContentSize() * 2 + 100;

        // With the server's HTTP side stopped, the page-two request fails; the finally block
        // starts it again even if an assertion fails.
        server.http.stop();
        try {
            AppFlow.drag(mine[0], end, end - pull);
            assertTrue(mine[0].isRefreshing());
            AppFlow.waitFor(() -> !mine[0].isRefreshing());
        } finally {
            server.http.start();
        }
        // The failed pull added nothing: still the first page's 24.
        assertEquals(24, grid.getAdapter().getItemCount());
        AppFlow.drag(mine[0], end, end - pull);
        assertTrue(mine[0].isRefreshing());
        AppFlow.waitFor(() -> !mine[0].isRefreshing());
        // 30 is 24 plus the last 6. At 24 a page a third page of 30 pictures is empty, so had the
        // failed pull moved the page on, the count would have stayed 24.
        assertEquals(30, grid.getAdapter().getItemCount());
    }
}
