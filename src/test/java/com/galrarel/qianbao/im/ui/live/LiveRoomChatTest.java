package com.galrarel.qianbao.im.ui.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * In a room, a viewer's messages go to the room's IM group and show in the room's chat; gifts and paid barrage
 * are paid from the Q-bean balance the server holds for the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomChatTest {

    @Before
    public void setUp() {
        BroadcastTest.letTheClockRun();
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * Entering signs in to the live IM and joins the group (the entry shows); a message typed shows under the viewer's
     * name, drawn with its level badge; an empty one is refused.
     */
    @Test
    public void aViewersMessageShowsInTheRoom() throws Exception {
        Activity main = AppFlow.signedIn("13921600004");
        LiveHomeActivity liveHome = LiveHomeTest.openLiveHome(main);
        PlayBackActivity room = LiveHomeTest.openFirstRoom(liveHome);
        showsLine(room, "13921600004 进入了直播间");
        // the head counts the room's viewers as its group tells them: the list's 120 and this one
        AppFlow.waitForText(room.findViewById(R.id.tv_audience_count), "121 人");
        // a viewer on another phone joins (twice: counted once) and leaves: the group's members hear each count
        otherViewer("NewMemberJoin", "122 人", room);
        otherViewer("NewMemberJoin", "122 人", room);
        otherViewer("MemberExit", "121 人", room);
        BroadcastTest.letTheClockRun();
        AppFlow.clickText(room.getWindow().getDecorView(), "说点什么");
        Dialog input = inputDialog();
        ((EditText) input.findViewById(R.id.live_message_input)).setText("主播好");
        AppFlow.clickText(input.getWindow().getDecorView(), "发送");
        showsLine(room, "13921600004 : 主播好");
        AppStart.savePicture(room, new java.io.File("target/live-room.png"));
        // an empty message is not sent: the code's own toast
        AppFlow.tap(input.findViewById(R.id.live_message_confirm));
        assertEquals("输入不能为空!", AppFlow.toast());
        AppFlow.back(liveHome);
        // left and entered again: counted once
        BroadcastTest.letTheClockRun();
        PlayBackActivity again = LiveHomeTest.openFirstRoom(liveHome);
        AppFlow.waitForText(again.findViewById(R.id.tv_audience_count), "121 人");
        AppFlow.back(liveHome);
    }

    /**
     * Once the video shows, a tap on it likes the host: a heart floats up, and the like goes to the room's group and
     * comes back as another. The stand-in player shows no video: the test hands the room the player's report of its
     * first frame.
     */
    @Test
    public void aTapOnTheVideoLikesTheHost() throws Exception {
        Activity main = AppFlow.signedIn("13921600008");
        PlayBackActivity room = LiveHomeTest.openFirstRoom(LiveHomeTest.openLiveHome(main));
        showsLine(room, "13921600008 进入了直播间");
        room.infoListener.onInfo(room.player, 3, 0);
        // the hearts the heart layer shows, counted as they come (they float off within the tap's time here)
        java.util.List<View> hearts = new java.util.ArrayList<>();
        ((ViewGroup) room.findViewById(R.id.live_heart)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hearts.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        for (View video : masks(room.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            AppFlow.touch(video, video.getWidth() / 2f, video.getHeight() / 2f);
        }
        // the like comes back from the room's group: the room counts it with the one sent (the host's end dialog shows them)
        AppFlow.waitFor(() -> com.galrarel.qianbao.im.ui.live.state.LiveState.praiseCount == 2);
        // a heart for the tap, one as the like goes out, one as it comes back
        assertEquals(3, hearts.size());
        AppFlow.back(main);
    }

    /** Another phone's viewer joins or leaves the first room's group; the room's head shows the count. */
    private static void otherViewer(String command, String count, PlayBackActivity room) throws Exception {
        otherViewer(command, "g5001");
        AppFlow.waitForText(room.findViewById(R.id.tv_audience_count), count);
    }

    /** The IM service tells the live server (its callback) of another phone's viewer joining or leaving a room's group. */
    static void otherViewer(String command, String group) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL("https://m.broadcast.example/im/callback").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"CallbackCommand\":\"Group.CallbackAfter" + command
                + "\",\"GroupId\":\"" + group + "\",\"MemberList\":[{\"Member_Account\":\"880009\"}]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    /** The video layers (the room pager's pages) under the view that a user sees. */
    private static java.util.List<View> masks(View view, java.util.List<View> found) {
        if (view instanceof com.galrarel.qianbao.im.ui.live.views.LiveMaskFrameLayout && AppStart.seen(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            masks(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The message input the panel's button opened. */
    static Dialog inputDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.live_message_confirm) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no message input shows");
    }

    /** Waits until a line of the room's chat ends with this text (a line starts with the sender's level). */
    static void showsLine(PlayBackActivity room, String line) throws InterruptedException {
        AppFlow.waitFor(() -> AppFlow.texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(line)));
    }

    /**
     * The gift panel lists the server's gifts and the balance, below the room's header with no countdown at its first
     * opening; a combo gift sent three times in one countdown counts up in the room, each send paid; then a priced single
     * gift shows in the room and costs its price; then the balance falls short.
     */
    @Test
    public void aPricedGiftShowsInTheRoomAndTheBalanceGoesDown() throws Exception {
        Activity main = AppFlow.signedIn("13921600005");
        LiveHomeActivity liveHome = LiveHomeTest.openLiveHome(main);
        PlayBackActivity room = enterSignedIn(liveHome, "13921600005");
        AppFlow.waitFor(() -> com.galrarel.qianbao.im.ui.live.state.LiveState.peasNum == 50);
        AppFlow.clickText(room.getWindow().getDecorView(), "礼物");
        Dialog gifts = shownDialogWith(R.id.btn_send);
        AppFlow.waitFor(() -> "50".equals(beans(gifts)));
        opensBelowTheHeader(gifts, room);
        // a free gift first: the priced ones come after
        tapGift(gifts, "鲜花");
        cellsApart(gifts, "鲜花", "棒棒糖");
        AppFlow.clickText(gifts.getWindow().getDecorView(), "发送");
        AppFlow.waitFor(() -> AppFlow.texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("13921600005 送了 x1")));
        AppFlow.waitFor(() -> !gifts.isShowing());
        BroadcastTest.letTheClockRun();
        AppFlow.tap(room.findViewById(R.id.live_present));
        // 发送 starts the combo's countdown; each tap on it within the countdown sends the gift again: the room's line
        // counts up above the open panel, each send is taken off the balance and goes to the host's coins; the third
        // send on a taller phone
        tapGift(gifts, "棒棒糖");
        AppFlow.tap(gifts.findViewById(R.id.btn_send));
        for (int sent = 1; sent <= 3; sent++) {
            if (sent == 3) {
                taller(room, gifts);
            }
            if (sent > 1) {
                AppFlow.tap(gifts.findViewById(R.id.btn_countdown));
            }
            String left = String.valueOf(50 - 5 * sent), coins = String.valueOf(5 * sent);
            AppFlow.waitFor(() -> left.equals(beans(gifts)) && coins.equals(LiveHomeTest.text(room.getWindow().getDecorView(), R.id.live_host_coin)));
            comboLine(AppFlow.waitForText(room.findViewById(R.id.include_presents), " x " + sent), gifts);
            // the count's bounce ends, as the next tap comes
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // the countdown over, 发送 shows again: a single gift
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        opensBelowTheHeader(gifts, room);
        tapGift(gifts, "跑车");
        AppFlow.clickText(gifts.getWindow().getDecorView(), "发送");
        AppFlow.waitFor(() -> !gifts.isShowing());
        BroadcastTest.letTheClockRun();
        AppFlow.tap(room.findViewById(R.id.live_present));
        // the gift shown in the room takes its price off the balance
        AppFlow.waitFor(() -> "5".equals(beans(gifts)));
        // 5 Q-beans do not pay for another: the code's recharge prompt
        AppFlow.tap(gifts.findViewById(R.id.btn_send));
        AppFlow.waitForText(shownDialogWith(R.id.tv_right).getWindow().getDecorView(),
                "当前Q豆余额不足，购买Q豆才可以继续送礼，是否去购买");
        readsWithButtons(shownDialogWith(R.id.tv_right), 2, "提示", "当前Q豆余额不足，购买Q豆才可以继续送礼，是否去购买", "取消", "去充值");
        AppFlow.back(liveHome);
        // entered again, the coin beside 贡献榜 reads the host's gifts
        BroadcastTest.letTheClockRun();
        AppFlow.waitForText(LiveHomeTest.openFirstRoom(liveHome).findViewById(R.id.live_host_coin), "45");
    }

    /**
     * The room's line of a combo: the sender's name above the gift's name, its picture and the count, apart and readable,
     * between the room's header and the open gift panel.
     */
    private static void comboLine(View count, Dialog gifts) {
        View line = (View) count.getParent();
        AppFlow.inAColumn(line, R.id.tv_user_name, R.id.tv_present_name);
        AppFlow.inALine(line, R.id.tv_present_name, R.id.iv_present, R.id.tv_count);
        android.graphics.Rect name = new android.graphics.Rect(), picture = new android.graphics.Rect();
        line.findViewById(R.id.tv_user_name).getGlobalVisibleRect(name);
        line.findViewById(R.id.iv_present).getGlobalVisibleRect(picture);
        org.junit.Assert.assertFalse("the gift's picture lies over the sender's name", android.graphics.Rect.intersects(name, picture));
        under("the line", line, "the room's header", line.getRootView().findViewById(R.id.live_header));
        under("the open gift panel", (View) gifts.findViewById(R.id.vp_present).getParent(), "the line", line);
        for (int id : new int[] {R.id.tv_user_name, R.id.tv_present_name, R.id.tv_count}) {
            AppFlow.readable((TextView) line.findViewById(id));
        }
    }

    /**
     * The phone turns into a taller one, 360x780: the room's and the gift panel's windows take its size (a window is laid
     * out anew to the screen's size once its attributes are set).
     */
    private static void taller(PlayBackActivity room, Dialog gifts) {
        org.robolectric.RuntimeEnvironment.setQualifiers("w360dp-h780dp");
        for (android.view.Window window : new android.view.Window[] {room.getWindow(), gifts.getWindow()}) {
            window.setAttributes(window.getAttributes());
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("the room's height on the taller phone", 780, room.getWindow().getDecorView().getHeight());
    }

    /** The gift panel shows 发送 and no countdown (which shows only while a combo counts down), its ground below the room's header. */
    private static void opensBelowTheHeader(Dialog gifts, PlayBackActivity room) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue("发送 shows", AppStart.seen(gifts.findViewById(R.id.btn_send)));
        org.junit.Assert.assertFalse("the countdown shows", AppStart.seen(gifts.findViewById(R.id.btn_countdown)));
        under("the panel", (View) gifts.findViewById(R.id.vp_present).getParent(), "the room's header", room.findViewById(R.id.live_header));
    }

    /** Asserts that the view's top lies at or under the other view's bottom (both on the screen). */
    private static void under(String what, View view, String otherName, View other) {
        int[] at = new int[2], above = new int[2];
        view.getLocationOnScreen(at);
        other.getLocationOnScreen(above);
        org.junit.Assert.assertTrue(what + " (top " + at[1] + ") lies over " + otherName + " (bottom " + (above[1] + other.getHeight()) + ")",
                at[1] >= above[1] + other.getHeight());
    }

    /** A paid barrage shows in the room and costs a Q-bean, which the server keeps: the room entered again shows the balance less one. */
    @Test
    public void aBarrageShowsInTheRoomAndCostsABean() throws Exception {
        Activity main = AppFlow.signedIn("13921600006");
        LiveHomeActivity liveHome = LiveHomeTest.openLiveHome(main);
        PlayBackActivity room = enterSignedIn(liveHome, "13921600006");
        AppFlow.waitFor(() -> com.galrarel.qianbao.im.ui.live.state.LiveState.peasNum == 5);
        AppFlow.tap(room.findViewById(R.id.live_message_input));
        Dialog input = inputDialog();
        AppFlow.tap(input.findViewById(R.id.live_message_type));
        ((EditText) input.findViewById(R.id.live_message_input)).setText("冲呀");
        AppFlow.tap(input.findViewById(R.id.live_message_confirm));
        showsLine(room, "13921600006 : 冲呀");
        AppFlow.back(liveHome);
        BroadcastTest.letTheClockRun();
        PlayBackActivity again = LiveHomeTest.openFirstRoom(liveHome);
        BroadcastTest.letTheClockRun();
        AppFlow.tap(again.findViewById(R.id.live_present));
        Dialog gifts = shownDialogWith(R.id.btn_send);
        AppFlow.waitFor(() -> "4".equals(beans(gifts)));
        AppFlow.back(liveHome);
    }

    /**
     * The first room entered signs in to the live IM; the room entered again loads the account's
     * Q-bean balance (the code asks for the own account's balance once the live IM knows it; the gift
     * panel shows the balance loaded when it opens).
     */
    static PlayBackActivity enterSignedIn(LiveHomeActivity liveHome, String phone) throws Exception {
        PlayBackActivity first = LiveHomeTest.openFirstRoom(liveHome);
        showsLine(first, phone + " 进入了直播间");
        AppFlow.back(liveHome);
        BroadcastTest.letTheClockRun();
        PlayBackActivity room = LiveHomeTest.openFirstRoom(liveHome);
        BroadcastTest.letTheClockRun();
        return room;
    }

    /** Taps the cell of the gift panel's first page that shows this gift. */
    private static void tapGift(Dialog gifts, String title) throws InterruptedException {
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) gifts.findViewById(R.id.vp_present);
        AppFlow.waitFor(() -> pages.getChildCount() > 0);
        android.widget.GridView grid = (android.widget.GridView) pages.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View cell = grid.getChildAt(i);
            if (title.equals(LiveHomeTest.text(cell, R.id.tv_name))) {
                AppFlow.tap(cell);
                return;
            }
        }
        throw new AssertionError("no gift " + title);
    }

    /**
     * Each cell of the gift panel's first page shows its picture, name, price and marker one under another, apart
     * from the other cells, and its words read on the panel's ground; only the picked gift's marker and a combo gift's shows.
     */
    private static void cellsApart(Dialog gifts, String picked, String combo) {
        android.widget.GridView grid = (android.widget.GridView) ((ViewGroup) gifts.findViewById(R.id.vp_present)).getChildAt(0);
        AppFlow.layOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            AppFlow.inAColumn(cell, R.id.iv_present, R.id.tv_name, R.id.tv_beancount, R.id.iv_series);
            android.graphics.Rect own = new android.graphics.Rect(), other = new android.graphics.Rect();
            cell.getGlobalVisibleRect(own);
            for (int j = i + 1; j < grid.getChildCount(); j++) {
                grid.getChildAt(j).getGlobalVisibleRect(other);
                org.junit.Assert.assertFalse("cells " + i + " and " + j + " overlap", android.graphics.Rect.intersects(own, other));
            }
            AppFlow.readable((TextView) cell.findViewById(R.id.tv_name));
            AppFlow.readable((TextView) cell.findViewById(R.id.tv_beancount));
            assertEquals(LiveHomeTest.text(cell, R.id.tv_name) + " marked",
                    picked.equals(LiveHomeTest.text(cell, R.id.tv_name)) || combo.equals(LiveHomeTest.text(cell, R.id.tv_name)),
                    AppFlow.shown((android.widget.ImageView) cell.findViewById(R.id.iv_series)) != null);
        }
    }

    /** The live dialog's words read on its own ground where a user sees them, its last words on buttons of their own ground. */
    static void readsWithButtons(Dialog dialog, int buttons, String... words) {
        for (int i = 0; i < words.length; i++) {
            TextView word = (TextView) AppFlow.inSight(dialog.getWindow().getDecorView(), words[i]);
            AppFlow.readable(word);
            org.junit.Assert.assertTrue(words[i] + " looks like a button", i < words.length - buttons || word.getBackground() != null);
        }
    }

    /** The balance below the gift pages (each gift's price in the pages shows under the same id). */
    private static String beans(Dialog gifts) {
        ViewGroup panel = (ViewGroup) gifts.findViewById(R.id.vp_present).getParent();
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i).getId() == R.id.tv_beancount) {
                return ((TextView) panel.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no balance");
    }

    /** The dialog that shows and holds a view of this id. */
    static Dialog shownDialogWith(int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
