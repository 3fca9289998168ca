package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowPausedLooper;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** A chat's messages: copy and delete one, faces, and resending one the server refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the contacts' rows are as tall as a user sees (ContactsTest)
public class ChatMessageTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * Waits until the condition holds, running the main looper one task at a time: after a send the
     * chat scrolls smoothly to a row past its end, which never ends under the host's frame clock,
     * so each task is followed by stopping that scroll (as a touch would).
     */
    static void waitInChat(ChatActivity chat, java.util.function.BooleanSupplier condition) throws InterruptedException {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 1200; i++) {
            for (int task = 0; task < 200 && !looper.isIdle(); task++) {
                looper.runOneTask();
                bubbles(chat).smoothScrollBy(0, 0);
            }
            AppFlow.layOut(bubbles(chat));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    static ListView bubbles(ChatActivity chat) {
        return ((PullToRefreshListView) chat.findViewById(R.id.chat_pull_refresh_list)).getRefreshableView();
    }

    /** Waits until the chat shows its last message sent, as the user sees it: the send's answer handled, its status mark gone. */
    static void waitForLastSent(ChatActivity chat) throws InterruptedException {
        ListView bubbles = bubbles(chat);
        waitInChat(chat, () -> bubbles.getChildAt(bubbles.getChildCount() - 1)
                .findViewById(R.id.chat_layout_status).getVisibility() != View.VISIBLE);
    }

    /** Long-press a received text: 复制 puts it on the clipboard, 删除 takes it off the chat and the phone. */
    @Test
    public void copyAndDeleteAMessage() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500002");
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500001", friend, "验证码是4321");
        String thread = ChatTest.thread(ChatTest.account("13914500001").userId, friend.userId);

        AppFlow.longPress(ChatTest.settingRow(bubbles(chat), "验证码是4321").findViewById(R.id.chat_layout_content_container3));
        MessageTabTest.choose(chat.getString(R.string.chat_copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("验证码是4321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(1, ChatTest.count(thread, "_id", "messages"));
        AppFlow.longPress(ChatTest.settingRow(bubbles(chat), "验证码是4321").findViewById(R.id.chat_layout_content_container3));
        MessageTabTest.choose(chat.getString(R.string.chat_delete));
        AppFlow.waitFor(() -> ChatTest.count(thread, "_id", "messages") == 0);
        assertTrue(AppFlow.texts(bubbles(chat)).stream().noneMatch(t -> t.contains("验证码是4321")));
    }

    /** The face panel: a small face goes into the text that is sent; a big face is sent at once (content type 5). */
    @Test
    public void facesAreSent() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500004");
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500003", friend, "哈哈");
        long me = ChatTest.account("13914500003").userId;
        String thread = ChatTest.thread(me, friend.userId);
        String[] codes = chat.getResources().getStringArray(R.array.face_code);
        String[] bigCodes = chat.getResources().getStringArray(R.array.qb_face_code);

        AppFlow.tap(chat.findViewById(R.id.chat_multimedia_face));
        tapFace(chat, codes[0]);
        AppFlow.tap(chat.findViewById(R.id.chat_btn_send));
        waitInChat(chat, () -> ChatTest.sentTo(thread, me, codes[0]));

        AppFlow.tap(chat.findViewById(R.id.chat_qbface_tab));
        ShadowLooper.idleMainLooper();
        tapFace(chat, bigCodes[0]);
        waitInChat(chat, () -> ImRoutes.of(server()).messages.stream().anyMatch(m -> m.optString("T").equals(thread)
                && m.optString("P").contains("\"CTT\":5") && m.optString("P").contains(bigCodes[0])));
    }

    static AppServer server() {
        try {
            return AppFlow.server();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the face with that code on the face panel's page shown, once the page has turned to it (frames drawn). */
    static void tapFace(ChatActivity chat, String code) throws InterruptedException {
        ChatTest.layOut(chat);
        android.support.v4.view.ViewPager pager = chat.findViewById(R.id.face_viewpager);
        GridView[] grid = new GridView[1];
        int[] face = {-1};
        AppFlow.waitFor(() -> {
            AppFlow.frame(pager);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (int i = 0; i < pager.getChildCount() && face[0] < 0; i++) {
                grid[0] = (GridView) pager.getChildAt(i);
                face[0] = grid[0].getLeft() == pager.getScrollX() ? AppFlow.rowWhere(grid[0], cell -> code.equals(cell.getTag())) : -1;
            }
            return face[0] >= 0;
        });
        AppFlow.tapRow(grid[0], face[0]);
    }

    /**
     * A friend deleted this account, so the server refuses its text: the chat shows the server's
     * message and the failed mark; once friends again, the mark's 重发 sends it.
     */
    @Test
    public void aRefusedMessageIsResentFromItsMark() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500006");
        long me = ChatTest.account("13914500005").userId;
        ImRoutes im = ImRoutes.of(AppFlow.server());
        im.befriend(me, friend.userId);
        im.unfriend(friend.userId, me);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500005", friend, "我们不熟");
        String thread = ChatTest.thread(me, friend.userId);

        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("为什么删我");
        AppFlow.tap(chat.findViewById(R.id.chat_btn_send));
        waitInChat(chat, () -> AppFlow.texts(bubbles(chat)).contains("对方已将你删除，请先添加对方为好友"));
        View row = ChatTest.settingRow(bubbles(chat), "为什么删我");
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_img_status).getVisibility());
        assertTrue(!ChatTest.sentTo(thread, me, "为什么删我"));

        im.befriend(me, friend.userId);
        AppFlow.tap(row.findViewById(R.id.chat_layout_status));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitInChat(chat, () -> ChatTest.sentTo(thread, me, "为什么删我"));
    }

    /** A received picture, full size: its menu's 保存图片 saves it on the phone. */
    @Test
    public void saveAReceivedPicture() throws Exception {
        String picture = "https://cms.platform.example/standin/img/chat_saved";
        SingleChatActivity chat = ChatTest.chatBesideAnother("13914500007", ChatTest.account("13914500008"),
                ChatTest.account("13914500009"), "[img]" + picture + "[/img]", "存下来");
        ChatPicturePreviewActivity preview = ChatTest.openPicture(chat);
        AppFlow.waitFor(() -> preview.mImageFetcher.getImageCache().a(preview.getResources(), picture) != null);
        AppFlow.touch(preview.findViewById(R.id.photo), 10, 10, 1000);
        MessageTabTest.choose(preview.getString(R.string.chat_save_picture));
        String toast = AppFlow.toast();
        assertTrue(toast, toast.startsWith("图片已保存到"));
        assertTrue(new java.io.File(toast.substring("图片已保存到".length())).length() > 0);
    }

    /**
     * 按住说话: holding the voice button records, letting go inside it sends the voice (uploaded,
     * then sent as content type 4). The phone has its SD card and room on it; the host's encoder
     * writes no sound, so the phone's player is told the recording's length, as it would read it.
     */
    @Test
    public void holdToRecordSendsAVoiceMessage() throws Exception {
        AppServer.Account friend = ChatTest.account("13914500052");
        long me = ChatTest.account("13914500051").userId;
        String thread = ChatTest.thread(me, friend.userId);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500051", friend, "说句话");
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(AppConfig.audioDir, 100000, 50000, 50000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        AppFlow.tap(chat.findViewById(R.id.chat_add_audio));
        ChatTest.layOut(chat);
        View button = chat.findViewById(R.id.chat_btn_audio);
        assertEquals(View.VISIBLE, button.getVisibility());
        AppFlow.touch(button, button.getWidth() / 2f, button.getHeight() / 2f, 1500);
        waitInChat(chat, () -> ImRoutes.of(server()).messages.stream().anyMatch(m -> m.optString("T").equals(thread)
                && m.optString("S").equals(String.valueOf(me)) && m.optString("P").contains("\"CTT\":4")));
    }

    /** 转发 to a new chat: two friends picked in 创建新聊天 make a group on the server, and the message goes there. */
    @Test
    public void forwardAMessageToANewGroup() throws Exception {
        long me = ChatTest.account("13914500061").userId;
        AppServer.Account friend = ChatTest.account("13914500062");
        AppServer.Account other = ChatTest.account("13914500063");
        ImRoutes im = ImRoutes.of(AppFlow.server());
        im.befriend(me, friend.userId);
        im.befriend(me, other.userId);
        SingleChatActivity chat = ChatTest.chatAfterContacts("13914500061", friend, other, friend, other);

        AppFlow.longPress(ChatTest.settingRow(bubbles(chat), "周末见").findViewById(R.id.chat_layout_content_container3));
        MessageTabTest.choose(chat.getString(R.string.chat_forward));
        ChatSessionActivity sessions = (ChatSessionActivity) AppFlow.follow(chat);
        AppFlow.tap(sessions.findViewById(R.id.chat_session_create_group));
        com.galrarel.qianbao.im.ui.groups.CreateGroupActivity create =
                (com.galrarel.qianbao.im.ui.groups.CreateGroupActivity) AppFlow.follow(sessions);
        ListView friends = create.findViewById(R.id.friend_list);
        for (AppServer.Account pick : new AppServer.Account[] {friend, other}) {
            String name = im.profile(pick.userId).getString("nickName");
            AppFlow.waitFor(() -> com.galrarel.qianbao.im.ui.groups.GroupsTest.rowOf(friends, name) >= 0);
            int row = com.galrarel.qianbao.im.ui.groups.GroupsTest.rowOf(friends, name);
            AppFlow.tapRow(friends, row);
        }
        assertTrue(org.robolectric.Shadows.shadowOf(create).clickMenuItem(1));
        AppFlow.waitFor(create::isFinishing);
        AppFlow.deliverResult(sessions, create);
        AppFlow.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        String[] group = new String[1];
        AppFlow.waitFor(() -> im.messages.stream().anyMatch(m -> m.optString("T").startsWith("2:") && m.optString("S").equals(String.valueOf(me))
                && m.optString("P").contains("周末见") && (group[0] = m.optString("T").split(":")[1]) != null));
        assertTrue(im.inGroup(Long.parseLong(group[0]), friend.userId) && im.inGroup(Long.parseLong(group[0]), other.userId));
    }

    /** 转发 to a group picked through 创建新聊天's 选择一个群: the pick comes back to the forward, and the message goes to that group. */
    @Test
    public void forwardAMessageToAGroupPickedFromTheTopButton() throws Exception {
        long me = ChatTest.account("13914500064").userId;
        AppServer.Account friend = ChatTest.account("13914500065");
        AppServer.Account other = ChatTest.account("13914500066");
        ImRoutes im = ImRoutes.of(AppFlow.server());
        im.befriend(me, friend.userId);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914500064", friend, "周末见");
        long group = im.createGroup("周末爬山群", friend.userId, me, other.userId).getLong("id");
        String thread = "2:" + group + ":0";
        // the group's chat is in the messages list, which the forward offers
        AppFlow.server().push(me, friend.userId, 2, thread, 1, 1, "周六爬山");
        AppFlow.waitFor(() -> ChatTest.count(thread, "thread", "chatlist") > 0);

        AppFlow.longPress(ChatTest.settingRow(bubbles(chat), "周末见").findViewById(R.id.chat_layout_content_container3));
        MessageTabTest.choose(chat.getString(R.string.chat_forward));
        ChatSessionActivity sessions = (ChatSessionActivity) AppFlow.follow(chat);
        AppFlow.tap(sessions.findViewById(R.id.chat_session_create_group));
        android.app.Activity create = AppFlow.follow(sessions);
        AppFlow.clickText(create.getWindow().getDecorView(), "选择一个群");
        android.app.Activity select = AppFlow.follow(create);
        com.galrarel.qianbao.im.ui.groups.GroupsTest.tapRow(select.findViewById(R.id.group_list), "周末爬山群");
        AppFlow.waitFor(select::isFinishing);
        AppFlow.deliverResult(create, select);
        AppFlow.waitFor(create::isFinishing);
        AppFlow.deliverResult(sessions, create);
        AppFlow.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppFlow.waitFor(() -> im.messages.stream().anyMatch(m -> m.optString("T").equals(thread)
                && m.optString("S").equals(String.valueOf(me)) && m.optString("P").contains("周末见")));
    }
}
