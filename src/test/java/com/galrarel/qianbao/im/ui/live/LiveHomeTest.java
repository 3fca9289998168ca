package com.galrarel.qianbao.im.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The live home, opened by the app site's live page, lists the server's rooms (drawn in native graphics, so that words take their real room). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LiveHomeTest {

    /** A tap of the previous test can stand later on the restarted clock than this test's first tap. */
    @Before
    public void letTheClockRun() {
        while (RapidClickGuard.isRapidClick()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * From the home tab's "直播" to the live page, whose script asks the page's bridge to open the
     * live home (Robolectric's web view runs no script: the test hands the bridge what the script does).
     */
    static LiveHomeActivity openLiveHome(Activity main) throws Exception {
        AppFlow.tab(main, 0);
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "直播");
        BaseHtmlActivity page = (BaseHtmlActivity) AppFlow.follow(main);
        String html;
        try (InputStream in = new URL(page.getUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String call = "qbao.jumpPage('";
        int start = html.indexOf(call) + call.length();
        page.jsExec.jumpPage(html.substring(start, html.indexOf("')", start)));
        LiveHomeActivity liveHome = (LiveHomeActivity) AppFlow.follow(page);
        AppFlow.waitFor(() -> liveHome.findViewById(R.id.live_recycler_list) != null);
        return liveHome;
    }

    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at this position as the list shows it, scrolled to as a user does. */
    public static android.view.View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        try {
            AppFlow.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        } catch (InterruptedException | AssertionError e) {
            throw new AssertionError("the list shows no row " + position);
        }
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theLivePageOpensTheLiveHomeWithTheServersRooms() throws Exception {
        Activity main = AppFlow.signedIn("13921500001");
        LiveHomeActivity liveHome = openLiveHome(main);
        AppFlow.waitFor(() -> AppFlow.texts(liveHome.getWindow().getDecorView()).contains("户外"));
        // the first tab, 综合: the banner row and both rooms
        RecyclerView rooms = ((PullToRefreshRecyclerView) liveHome.findViewById(R.id.live_recycler_list)).getRefreshableView();
        AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() == 3);
        assertEquals("山间徒步直播", text(row(rooms, 1), R.id.tv_title));
        assertEquals("厨房小课堂", text(row(rooms, 2), R.id.tv_title));
        // a room's row: its cover, with its host (head beside name), viewers and title over it, all in sight together
        android.view.View room = row(rooms, 1);
        ShadowLooper.idleMainLooper();
        AppFlow.inALine(room, R.id.live_user_avatar, R.id.live_name);
        for (int id : new int[] {R.id.live_cover, R.id.live_user_avatar, R.id.live_number, R.id.tv_title}) {
            assertTrue(room.getResources().getResourceEntryName(id), AppFlow.inSight(room.findViewById(id)));
        }

        // the rooms end: pulled down, 综合 keeps its banner and says that no one is live
        org.json.JSONArray live = standin.server.LiveRoutes.of(AppFlow.server()).rooms();
        String kept = live.toString();
        try {
            while (live.length() > 0) {
                live.remove(0);
            }
            rooms.scrollToPosition(0);
            AppFlow.pullDown((PullToRefreshRecyclerView) liveHome.findViewById(R.id.live_recycler_list));
            AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() == 2);
            android.view.View empty = row(rooms, 1);
            ShadowLooper.idleMainLooper();
            assertTrue(AppFlow.texts(empty).toString(), AppFlow.inSight(empty, "此时没有直播~") != null);
        } finally {
            org.json.JSONArray all = new org.json.JSONArray(kept);
            for (int i = 0; i < all.length(); i++) {
                live.put(all.get(i));
            }
        }
    }

    /** A room of the list opens for a viewer with its host's card from the server. */
    @Test
    public void aRoomOpensForAViewerWithItsHost() throws Exception {
        Activity main = AppFlow.signedIn("13921500002");
        LiveHomeActivity liveHome = openLiveHome(main);
        PlayBackActivity room = openFirstRoom(liveHome);
        AppFlow.waitForText(room.getWindow().getDecorView(), "主播ID:880001");
        // the swipe tip and the room's 加载中.... read on their grounds, and leave the host's name uncovered
        android.view.View loading = AppFlow.waitForText(room.getWindow().getDecorView(), "加载中....");
        AppFlow.readable(room.findViewById(R.id.guide_known));
        AppFlow.readable((android.widget.TextView) loading);
        assertTrue("加载中.... apart from the host's name", apart(loading, room.findViewById(R.id.live_user_name)));
        // the room's shop, as the server tells it: no goods saved for the room, so no 商品 (and no 网络错误 toast)
        AppFlow.waitFor(() -> "网络错误，请稍后再试".equals(AppFlow.toast()) || !AppFlow.texts(room.findViewById(R.id.live_tool)).contains("商品"));
        org.junit.Assert.assertNotEquals("网络错误，请稍后再试", AppFlow.toast());
        // the header at the top and the panel's buttons at the bottom, apart
        assertTrue(apart(room.findViewById(R.id.live_header), room.findViewById(R.id.live_tool)));
    }

    /** Whether the two views lie apart on the screen, neither over the other. */
    static boolean apart(android.view.View a, android.view.View b) {
        android.graphics.Rect ra = new android.graphics.Rect();
        android.graphics.Rect rb = new android.graphics.Rect();
        return a.getGlobalVisibleRect(ra) && b.getGlobalVisibleRect(rb) && !android.graphics.Rect.intersects(ra, rb);
    }

    /** Following the host from the room's header is kept: the 关注 tab lists the host's room. */
    @Test
    public void followingTheHostFromTheHeaderListsTheRoomUnderFollow() throws Exception {
        Activity main = AppFlow.signedIn("13921500003");
        LiveHomeActivity liveHome = openLiveHome(main);
        PlayBackActivity room = openFirstRoom(liveHome);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppFlow.tap(room.findViewById(R.id.live_header_follow));
        AppFlow.waitFor(() -> "关注成功".equals(AppFlow.toast()));
        AppFlow.back(liveHome);
        AcceptedTasksTest.onTab(liveHome.getWindow().getDecorView(), "关注", "山间徒步直播");
        AppFlow.waitFor(() -> followTab(liveHome) != null && followTab(liveHome).getAdapter().getItemCount() == 1);
        assertEquals("山间徒步直播", text(row(followTab(liveHome), 0), R.id.tv_title));
    }

    /** The first room of the list, opened for a viewer, with its host's name shown. */
    static PlayBackActivity openFirstRoom(LiveHomeActivity liveHome) throws Exception {
        return openRoom(liveHome, 1, "阿山");
    }

    /** The room at this row of the list (after the banner row and live.json's two rooms come the rooms broadcast now), opened with its host's name shown. */
    static PlayBackActivity openRoom(LiveHomeActivity liveHome, int position, String host) throws Exception {
        RecyclerView rooms = ((PullToRefreshRecyclerView) liveHome.findViewById(R.id.live_recycler_list)).getRefreshableView();
        AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() >= 3 && rooms.getAdapter().getItemCount() > position);
        // the row as the list shows it once no waiting dialog covers it (the list may lay it out anew meanwhile)
        AppFlow.tapShown(() -> row(rooms, position));
        PlayBackActivity room = (PlayBackActivity) AppFlow.follow(liveHome);
        AppFlow.waitFor(() -> AppFlow.findText(room.getWindow().getDecorView(), host) != null);
        return room;
    }

    /** A replay (the list's second room) shows its player's controls apart from the room's: 全屏 turns the screen, back leaves full screen. */
    @Test
    public void aReplaysControlsTurnItFullScreen() throws Exception {
        PlayBackActivity replay = openRoom(openLiveHome(AppFlow.signedIn("13921500006")), 2, "小厨");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(apart(replay.controller, replay.findViewById(R.id.live_header)) && apart(replay.controller, replay.findViewById(R.id.live_message_input)));
        AppFlow.tap(replay.findViewById(R.id.video_share));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, replay.getRequestedOrientation());
        assertTrue(com.galrarel.qianbao.im.ui.live.state.LiveState.fullScreen);
        AppFlow.backKey(replay);
        assertTrue(!com.galrarel.qianbao.im.ui.live.state.LiveState.fullScreen && !replay.isFinishing());
    }

    /** The host's card from the avatar: follow shows 已关注, blacklisting shows 取消拉黑. */
    @Test
    public void theHostsCardFollowsAndBlacklists() throws Exception {
        Activity main = AppFlow.signedIn("13921500004");
        PlayBackActivity room = openFirstRoom(openLiveHome(main));
        android.view.View card = hostCard(room);
        // the card's own answer (Lv.1, not the avatar's Lv.0) has come, so it can't undo the follow afterwards
        AppFlow.waitFor(() -> "Lv.1".equals(text(card, R.id.user_info_level)) && "关注".equals(text(card, R.id.user_info_follow)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppFlow.tap(card.findViewById(R.id.user_info_follow));
        AppFlow.waitFor(() -> "关注成功".equals(AppFlow.toast()));
        AppFlow.waitFor(() -> "已关注".equals(text(card, R.id.user_info_follow))); // the toast may be an earlier test's
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppFlow.tap(card.findViewById(R.id.user_info_black));
        AppFlow.waitFor(() -> "拉黑成功".equals(AppFlow.toast()));
        AppFlow.waitFor(() -> "取消拉黑".equals(text(card, R.id.user_info_black))); // the toast may be an earlier test's
    }

    /** The host's card, opened from the room's avatar. */
    static android.view.View hostCard(PlayBackActivity room) throws InterruptedException {
        BroadcastTest.letTheClockRun();
        AppFlow.waitFor(() -> AppFlow.pressable(room.findViewById(R.id.live_user_avatar)));
        AppFlow.tap(room.findViewById(R.id.live_user_avatar));
        AppFlow.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("UserDashboardDialog") != null
                && room.getSupportFragmentManager().findFragmentByTag("UserDashboardDialog").getView() != null);
        return room.getSupportFragmentManager().findFragmentByTag("UserDashboardDialog").getView();
    }

    /** The search button opens the host search: an empty keyword is refused, a nickname finds its host. */
    @Test
    public void theSearchFindsAHostByNickname() throws Exception {
        LiveHomeActivity liveHome = openLiveHome(AppFlow.signedIn("13921500005"));
        AppFlow.clickText(liveHome.getWindow().getDecorView(), "搜索");
        LiveSearchActivity search = (LiveSearchActivity) AppFlow.follow(liveHome);
        android.widget.EditText input = (android.widget.EditText) search.findViewById(R.id.et_search);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入主播ID或主播昵称", AppFlow.toast());
        input.setText("小厨");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = ((PullToRefreshRecyclerView) search.findViewById(R.id.live_recycler_list)).getRefreshableView();
        AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("小厨", text(row(results, 0), R.id.tv_name));
    }

    /** The list of the 关注 tab (the second page). */
    static RecyclerView followTab(LiveHomeActivity liveHome) {
        for (android.support.v4.app.Fragment f : liveHome.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveListFragment && f.getUserVisibleHint() && f.getView() != null) {
                return ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.live_recycler_list)).getRefreshableView();
            }
        }
        return null;
    }
}
