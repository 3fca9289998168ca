package com.galrarel.qianbao.im.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

/** Starting a broadcast from the live home's 直播 button: the live IM sign-in, the protocol, the live package (drawn in native graphics, for the pictures). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BroadcastTest {

    /** A phone with room to spare (the button asks for more than 500 MB free). */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        letTheClockRun();
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    static void letTheClockRun() {
        while (RapidClickGuard.isRapidClick()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The first tap signs in to the live IM; the next one shows the protocol, whose 同意 opens the broadcast screen. */
    static LiveHomeActivity tapLiveUntilProtocol(Activity main) throws Exception {
        return tapLiveUntilProtocol(LiveHomeTest.openLiveHome(main));
    }

    /** The same on the live home already open. */
    static LiveHomeActivity tapLiveUntilProtocol(LiveHomeActivity liveHome) throws Exception {
        AppFlow.clickText(liveHome.getWindow().getDecorView(), "我要直播");
        AppFlow.waitFor(() -> LiveState.loggedIn);
        letTheClockRun();
        AppFlow.tap(liveHome.findViewById(R.id.live_record));
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        letTheClockRun();
        AppFlow.clickText(protocol.getWindow().getDecorView(), "同意");
        return liveHome;
    }

    @Test
    public void theLiveButtonSignsInAndOpensTheBroadcastScreen() throws Exception {
        // a phone with under 500 MB free (100,000 free blocks of 4 KB, about 390 MB): 我要直播 warns in 温馨提示, whose 确定 closes it
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 100_000, 100_000);
        LiveHomeActivity liveHome = LiveHomeTest.openLiveHome(AppFlow.signedIn("13921600001"));
        AppFlow.clickText(liveHome.getWindow().getDecorView(), "我要直播");
        Dialog warning = ShadowDialog.getLatestDialog();
        LiveRoomChatTest.readsWithButtons(warning, 1, "温馨提示", "手机空间不足，直播可能无法正常使用，建议清理出足够空间再继续直播。", "确定");
        AppFlow.clickText(warning.getWindow().getDecorView(), "确定");
        assertTrue(!warning.isShowing());
        // with room made, 我要直播 goes on
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        letTheClockRun();
        PushStreamActivity push = broadcastScreen(tapLiveUntilProtocol(liveHome));
        // a title and a channel are still to give
        AppFlow.tap(push.findViewById(R.id.live_record_begin));
        assertEquals("请填写直播标题", AppFlow.toast());
        goLive(push, "湖边夜景");
        // the room is live: the publish panel gives way to the room, and the live list holds the new room
        AppFlow.waitFor(() -> push.liveInfo != null);
        assertTrue(!push.findViewById(R.id.live_record_begin).isShown());
        assertTrue(liveRooms().contains("湖边夜景"));
        // the live IM config turned the music on: its button opens the server's recommended songs
        letTheClockRun();
        AppFlow.tap(push.findViewById(R.id.live_music));
        LiveMusicMainActivity music = (LiveMusicMainActivity) AppFlow.follow(push);
        AppFlow.waitFor(() -> music.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecMusicFragment
                && ((RecMusicFragment) f).musicList.stream().anyMatch(song -> "湖光山色".equals(song.getTitle()))));
    }

    /** The broadcast screen of a signed-in account; the server's vod id comes with the account's last cover. */
    static PushStreamActivity openBroadcastWithCover(String phone) throws Exception {
        return broadcastScreen(tapLiveUntilProtocol(AppFlow.signedIn(phone)));
    }

    /** The broadcast screen that the live home opened, once the server's vod id came with the account's last cover. */
    static PushStreamActivity broadcastScreen(LiveHomeActivity liveHome) throws Exception {
        PushStreamActivity push = (PushStreamActivity) AppFlow.follow(liveHome);
        AppFlow.waitFor(() -> push.findViewById(R.id.ll_no_cover).getVisibility() == android.view.View.GONE);
        letTheClockRun();
        return push;
    }

    /** Gives the broadcast a title and the first channel, and taps 开始直播. */
    static void goLive(PushStreamActivity push, String title) throws Exception {
        ((android.widget.EditText) push.findViewById(R.id.et_title)).setText(title);
        letTheClockRun();
        AppFlow.tap(push.findViewById(R.id.live_record_begin));
        assertEquals("请添加一个分类频道", AppFlow.toast());
        letTheClockRun();
        AppFlow.tap(push.findViewById(R.id.ll_topic));
        LiveChooseTopicActivity topics = (LiveChooseTopicActivity) AppFlow.follow(push);
        android.widget.ListView list = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView)
                topics.findViewById(R.id.lv_topic)).getRefreshableView();
        AppFlow.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        android.view.View outdoors = AppFlow.shownRow(list, list.getHeaderViewsCount());
        assertTrue(AppFlow.texts(outdoors).toString(), AppFlow.texts(outdoors).contains("# 户外 #"));
        AppFlow.tapRow(list, list.getHeaderViewsCount());
        AppFlow.deliverResult(push, topics);
        assertEquals("# 户外 #", ((android.widget.TextView) push.findViewById(R.id.tv_topic)).getText().toString());
        letTheClockRun();
        AppFlow.tap(push.findViewById(R.id.live_record_begin));
    }

    static String liveRooms() {
        try (java.io.InputStream in = new java.net.URL("https://m.broadcast.example/v1/live/rooms").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The live list's room of this title. */
    static org.json.JSONObject listed(String title) throws Exception {
        org.json.JSONArray rooms = new org.json.JSONObject(liveRooms()).getJSONArray("data");
        for (int i = 0; i < rooms.length(); i++) {
            if (title.equals(rooms.getJSONObject(i).optString("title"))) {
                return rooms.getJSONObject(i);
            }
        }
        throw new AssertionError(title + " not in " + rooms);
    }

    /**
     * The broadcaster's room runs once the stream opens (the stand-in's streamer sends nothing); its end
     * button shows the broadcast's figures, and leaving ends the room on the server: the live list no longer holds it.
     */
    @Test
    public void theBroadcasterEndsTheLive() throws Exception {
        LiveHomeActivity liveHome = tapLiveUntilProtocol(AppFlow.signedIn("13921600007"));
        PushStreamActivity push = broadcastScreen(liveHome);
        goLive(push, "傍晚茶话");
        AppFlow.waitFor(() -> push.liveInfo != null);
        AppFlow.waitFor(() -> liveRooms().contains("傍晚茶话"));
        // the head's coin is the broadcaster's own (25, live.json's), as the room's account answer tells it; its count is
        // what the room's group tells, 0 as the host joins it
        AppFlow.waitForText(push.findViewById(R.id.live_host_coin), "25");
        AppFlow.waitForText(push.findViewById(R.id.tv_audience_count), "0 人");
        // another phone's viewer joins the room's group: the live list and the host's head count it, from 0 (the host is no viewer)
        assertEquals(0, listed("傍晚茶话").getInt("viewNum"));
        LiveRoomChatTest.otherViewer("NewMemberJoin", "g" + (6000 + AppFlow.server().accounts.get("13921600007").userId));
        assertEquals(1, listed("傍晚茶话").getInt("viewNum"));
        AppFlow.waitForText(push.findViewById(R.id.tv_audience_count), "1 人");
        com.galrarel.qianbao.AppStart.savePicture(push, new java.io.File("target/broadcast-head.png"));
        // the stream opened: the room told the server so
        standin.server.AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream().anyMatch(r -> r.startsWith("PUT ") && r.contains("/api/live/v2/video/")));
        letTheClockRun();
        AppFlow.tap(push.findViewById(R.id.live_header_over));
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        assertEquals("0", ((android.widget.TextView) over.findViewById(R.id.live_get_admires)).getText().toString());
        letTheClockRun();
        AppFlow.tap(over.findViewById(R.id.live_leave));
        assertTrue(push.isFinishing());
        AppFlow.waitFor(() -> !liveRooms().contains("傍晚茶话"));
        // broadcasting again (the protocol agreed), the head reads the coin the last room loaded as the room opens, before
        // the new room's account answer comes
        letTheClockRun();
        AppFlow.tap(liveHome.findViewById(R.id.live_record));
        PushStreamActivity again = broadcastScreen(liveHome);
        goLive(again, "夜色茶话");
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 30_000; again.liveInfo == null && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals("25", ((android.widget.TextView) again.findViewById(R.id.live_host_coin)).getText().toString());
        // the second live ends as the first did: the next test's account finds no room of this one still live
        AppFlow.waitFor(() -> liveRooms().contains("夜色茶话"));
        letTheClockRun();
        AppFlow.tap(again.findViewById(R.id.live_header_over));
        letTheClockRun();
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.live_leave));
        AppFlow.waitFor(() -> !liveRooms().contains("夜色茶话"));
    }

    /**
     * Another phone's viewer enters an account's own room (开播): the host's card, from the room's avatar, shows the
     * account's name; 关注 follows the host and shows 已关注, the card opened again still does (the server's), and 已关注
     * unfollows.
     */
    @Test
    public void aViewerOfAnOwnRoomFollowsItsHostFromTheCard() throws Exception {
        PushStreamActivity push = openBroadcastWithCover("13921600001");
        goLive(push, "晨跑打卡");
        AppFlow.waitFor(() -> liveRooms().contains("晨跑打卡"));
        String host = listed("晨跑打卡").getString("userId");
        org.json.JSONArray rooms = new org.json.JSONObject(liveRooms()).getJSONArray("data");
        int row = 1;
        while (!"晨跑打卡".equals(rooms.getJSONObject(row - 1).optString("title"))) {
            row++;
        }
        LiveHomeActivity liveHome = LiveHomeTest.openLiveHome(AppFlow.signedIn("13921600011"));
        // its row in the list names its host and shows the host's head image, as the card does: the account's
        android.support.v7.widget.RecyclerView list = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView)
                liveHome.findViewById(R.id.live_recycler_list)).getRefreshableView();
        int position = row;
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() > position);
        android.view.View listed = LiveHomeTest.row(list, row);
        assertTrue(AppFlow.texts(listed).toString(), AppFlow.findText(listed, "用户0001") != null);
        int colour = AppFlow.colourOf(standin.server.ImRoutes.of(AppFlow.server()).profile(Long.parseLong(host)).optString("avatarPic"));
        AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown(LiveHomeTest.row(list, position).findViewById(R.id.live_user_avatar)), colour));
        assertTrue(com.galrarel.qianbao.AppStart.seen(LiveHomeTest.row(list, row).findViewById(R.id.live_user_avatar)));
        PlayBackActivity room = LiveHomeTest.openRoom(liveHome, row, "主播ID:" + host);
        android.view.View card = LiveHomeTest.hostCard(room);
        AppFlow.waitFor(() -> !LiveHomeTest.text(card, R.id.user_info_name).isEmpty() || "用户不存在".equals(AppFlow.toast()));
        assertEquals("toast: " + AppFlow.toast(), "用户0001", LiveHomeTest.text(card, R.id.user_info_name));
        assertEquals("关注", LiveHomeTest.text(card, R.id.user_info_follow));
        com.galrarel.qianbao.AppStart.savePicture(((android.support.v4.app.DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag("UserDashboardDialog")).getDialog().getWindow().getDecorView(), new java.io.File("target/own-room-host-card.png"));
        letTheClockRun();
        AppFlow.tap(card.findViewById(R.id.user_info_follow));
        AppFlow.waitFor(() -> "关注成功".equals(AppFlow.toast()));
        assertEquals("已关注", LiveHomeTest.text(card, R.id.user_info_follow));
        // the back key closes the card
        AppFlow.backKey(room);
        android.view.View again = LiveHomeTest.hostCard(room);
        AppFlow.waitFor(() -> "用户0001".equals(LiveHomeTest.text(again, R.id.user_info_name)));
        assertEquals("已关注", LiveHomeTest.text(again, R.id.user_info_follow));
        letTheClockRun();
        AppFlow.tap(again.findViewById(R.id.user_info_follow));
        AppFlow.waitFor(() -> "取消关注成功".equals(AppFlow.toast()));
        assertEquals("关注", LiveHomeTest.text(again, R.id.user_info_follow));
    }

    /**
     * An account with a live package but no real-name certification: the server's vod id says so, the
     * dialog's 去认证 opens the certification, whose checks give the code's own messages; each field reads its name,
     * each card picture a placeholder to tap, and the form filled goes into review.
     */
    @Test
    public void anUncertifiedAccountIsSentToTheCertification() throws Exception {
        Activity main = AppFlow.signedIn("13921600002");
        LiveHomeActivity liveHome = tapLiveUntilProtocol(main);
        PushStreamActivity push = (PushStreamActivity) AppFlow.follow(liveHome);
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppFlow.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播需先完成实名认证") != null);
        Dialog cert = ShadowDialog.getLatestDialog();
        letTheClockRun();
        AppFlow.clickText(cert.getWindow().getDecorView(), "去认证");
        assertTrue(!cert.isShowing());
        LiveCertificationActivity certification = (LiveCertificationActivity) AppFlow.follow(push);
        android.view.View form = certification.getWindow().getDecorView();
        AppFlow.clickText(form, "提交认证");
        assertEquals("您未填写真实姓名", AppFlow.toast());
        fill(certification, R.id.et_name, "真实姓名", "王小明");
        fill(certification, R.id.et_phone, "手机号码", "1392160");
        AppFlow.clickText(form, "提交认证");
        assertEquals("您输入的手机号码有误", AppFlow.toast());
        fill(certification, R.id.et_phone, "手机号码", "13921600002");
        fill(certification, R.id.et_mail, "邮箱", "wang@mail.example");
        fill(certification, R.id.et_bank_num, "银行卡号", "6222020200112233445");
        fill(certification, R.id.et_id_code, "身份证号码", "320102199001011234");
        AppFlow.clickText(form, "提交认证");
        assertEquals("您未上传身份证照片", AppFlow.toast());
        // 邮箱 stands with the other fields, above 提交认证
        int[] mail = new int[2], commit = new int[2];
        certification.findViewById(R.id.et_mail).getLocationInWindow(mail);
        certification.findViewById(R.id.btn_commit).getLocationInWindow(commit);
        assertTrue("邮箱 above 提交认证", mail[1] < commit[1]);
        // each card picture shows its placeholder to tap, its card named under it: the gallery's picture takes its place and goes up
        String[] names = {"身份证正面", "身份证反面", "手持身份证"};
        int[] cards = {R.id.iv_card_front, R.id.iv_card_reverse, R.id.iv_hold_card};
        for (int i = 0; i < cards.length; i++) {
            int id = cards[i];
            android.widget.ImageView card = certification.findViewById(id);
            android.view.View name = AppFlow.findText(form, names[i]);
            int[] c = new int[2], n = new int[2];
            card.getLocationInWindow(c);
            if (name != null) {
                name.getLocationInWindow(n);
            }
            assertTrue(names[i] + " under its card", name != null && n[1] >= c[1] + card.getHeight()
                    && c[0] <= n[0] && n[0] + name.getWidth() <= c[0] + card.getWidth());
            AppFlow.tap(card);
            shadowOf(certification).receiveResult(shadowOf(certification).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new android.content.Intent().setData(AppFlow.picture("card" + id)));
            AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown(card), android.graphics.Color.GREEN) && AppFlow.pressable(card));
        }
        AppFlow.clickText(form, "提交认证");
        AppFlow.waitFor(() -> certification.dialog != null && certification.dialog.isShowing());
        LiveRoomChatTest.readsWithButtons(certification.dialog, 1, "提交成功", "我们将会在24小时内处理您的实名审核。非常感谢您的支持，请耐心等待", "完成");
    }

    /** Types into the certification's field that lies whole in sight and reads this name. */
    private static void fill(LiveCertificationActivity certification, int id, String name, String text) {
        android.widget.EditText field = certification.findViewById(id);
        assertTrue(name, AppFlow.inSight(field) && name.equals(String.valueOf(field.getHint())));
        field.setText(text);
    }

    /** An account without a live package gets the server's refusal and the offer of the package page. */
    @Test
    public void withoutALivePackageThePackagePageIsOffered() throws Exception {
        Activity main = AppFlow.signedIn("13921600003");
        LiveHomeActivity liveHome = tapLiveUntilProtocol(main);
        AppFlow.waitFor(() -> liveHome.tipDialog != null && liveHome.tipDialog.isShowing());
        assertEquals("您还未开通直播套餐，开通后即可直播", liveHome.warnInfo.getText().toString());
        AppFlow.clickText(liveHome.tipDialog.getWindow().getDecorView(), "去开通");
        assertTrue(AppFlow.loadedUrl(AppFlow.follow(liveHome)).contains("user-package-live.htm"));
    }
}
