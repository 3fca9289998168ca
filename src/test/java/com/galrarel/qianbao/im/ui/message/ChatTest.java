package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.ui.friends.ContactsTest;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;
import com.galrarel.qianbao.im.ui.groups.GroupsTest;
import com.galrarel.qianbao.im.ui.map.QianbaoMapActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** Chats: a conversation opened from the 消息 tab, a text sent to the server and on to the other side. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    public static AppServer.Account account(String phone) throws Exception {
        AppServer server = AppFlow.server();
        return server.accounts.containsKey(phone) ? server.accounts.get(phone) : server.register(phone, AppFlow.PASSWORD);
    }

    public static String thread(long a, long b) {
        return "4:" + Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** Signed in as phone, a text from friend arrives; its row in the 消息 tab opens the chat. */
    public static SingleChatActivity chatFromMessage(String phone, AppServer.Account friend, String text) throws Exception {
        AppServer server = AppFlow.server();
        long me = account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, text, () -> server.push(me, friend.userId, 4, thread(me, friend.userId), 1, 1, text));
        int row = MessageTabTest.rowOf(list, text);
        AppFlow.tapRow(list, row);
        return (SingleChatActivity) AppFlow.follow(main);
    }

    /**
     * Signed in as phone, the contacts (GroupsTest.contacts, with texts from friend and other) show the friends a picker
     * will list, the clock running (a picker reads the friends once, which the sign-in's syncs write); back on the 消息
     * list that opened them, friend's text opens the chat.
     */
    public static SingleChatActivity chatAfterContacts(String phone, AppServer.Account friend, AppServer.Account other,
            AppServer.Account... picked) throws Exception {
        FriendsActivity contacts = GroupsTest.contacts(phone, friend, other);
        for (AppServer.Account shown : picked) {
            ContactsTest.waitForRow(contacts.findViewById(R.id.ptr_friends), name(shown), true);
        }
        AppFlow.backKey(contacts);
        Activity center = StandIn.top();
        ListView list = ((PullToRefreshListView) center.findViewById(R.id.msg_center_pull_refresh_list)).getRefreshableView();
        AppFlow.tapRow(list, MessageTabTest.rowOf(list, "周末见"));
        return (SingleChatActivity) AppFlow.follow(center);
    }

    @Test
    public void sendTextReachesTheServerAndTheOtherSide() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = account("13914000012");
        SingleChatActivity chat = chatFromMessage("13914000011", friend, "在吗");
        long me = account("13914000011").userId;

        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("在的，你好");
        AppFlow.tap(chat.findViewById(R.id.chat_btn_send));
        ImRoutes im = ImRoutes.of(server);
        // The chat list's smooth scroll to the new row never ends under the host's frame clock, so
        // the main looper is not run here: the message goes out on the sender's own thread.
        for (int i = 0; i < 200 && im.messages.stream().noneMatch(m -> m.optString("P").contains("在的，你好")); i++) {
            Thread.sleep(25);
        }
        JSONObject sent = im.messages.get(im.messages.size() - 1);
        assertEquals(String.valueOf(me), sent.getString("S"));
        assertEquals(thread(me, friend.userId), sent.getString("T"));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edittext)).getText().toString());

        server.push(me, friend.userId, 4, thread(me, friend.userId), 1, 1, "好的，一会儿见");
        ChatMessageTest.waitInChat(chat, () -> AppFlow.texts(ChatMessageTest.bubbles(chat)).contains("好的，一会儿见"));
        onScreen(chat, "在的，你好");
        onScreen(chat, "好的，一会儿见");

        // the friend was signed out when it was sent: signed in later, the friend gets it
        AppFlow.signOut();
        ListView list = MessageTabTest.conversations(AppFlow.signedIn("13914000012"));
        MessageTabTest.arrives(list, "在的，你好", () -> server.imConnected(friend.userId) && MessageTabTest.rowOf(list, "在的，你好") >= 0);
    }

    /** Lays the screen's window out at its size, as the next frame would. */
    static View layOut(Activity screen) {
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        return window;
    }

    /** Once the chat is laid out, the bubble with that text is on screen, its text showing. */
    static void onScreen(ChatActivity chat, String text) {
        View window = layOut(chat);
        View list = chat.findViewById(R.id.chat_pull_refresh_list);
        assertTrue("message list " + list.getWidth() + "x" + list.getHeight(), list.getHeight() > window.getHeight() / 2);
        ListView bubbles = ChatMessageTest.bubbles(chat);
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            TextView shown = bubbles.getChildAt(i).findViewById(R.id.chat_tv_msg);
            android.graphics.Rect seen = new android.graphics.Rect();
            if (shown != null && text.equals(shown.getText().toString()) && shown.isShown() && shown.getGlobalVisibleRect(seen)
                    && seen.width() > 0 && seen.height() >= shown.getLineHeight()) {
                return;
            }
        }
        throw new AssertionError(text + " not on screen; shown: " + AppFlow.texts(bubbles));
    }

    /** Taps the "+" panel's entry with that title; the intent it starts. */
    public static Intent panel(ChatActivity chat, int title) throws InterruptedException {
        GridView grid = chat.findViewById(R.id.chat_bottom_multimedia_gridview);
        if (!grid.isShown()) { // "+" opens the panel, or closes it when it is open
            AppFlow.tap(chat.findViewById(R.id.chat_add_multimedia));
        }
        AppFlow.waitForText(grid, chat.getString(title)); // the entry a user sees and taps
        int position = 0;
        while (chat.panelItems.get(position).second != title) {
            position++;
        }
        AppFlow.tapRow(grid, position);
        return shadowOf(chat.getApplication()).peekNextStartedActivity(); // left for AppFlow.follow
    }

    /** The "+" panel's entries start their screens: contact card list, picture picker, map. */
    @Test
    public void panelEntriesOpenTheirScreens() throws Exception {
        SingleChatActivity chat = chatFromMessage("13914000015", account("13914000016"), "发张照片看看");
        Intent card = panel(chat, R.string.chat_card);
        assertEquals(ChatVcardListActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK", panel(chat, R.string.chat_picture).getAction());
        assertEquals(QianbaoMapActivity.class.getName(), panel(chat, R.string.chat_position).getComponent().getClassName());
    }

    /** The settings row with that title (a row may show its value after it). */
    public static View settingRow(ListView rows, String title) {
        int row = AppFlow.rowWhere(rows, r -> AppFlow.texts(r).stream().anyMatch(text -> text.startsWith(title)));
        if (row < 0) {
            throw new AssertionError("no row " + title);
        }
        return rows.getChildAt(row - rows.getFirstVisiblePosition());
    }

    /** Rows of a thread in the chat list ("chatlist", summing top_level) or its messages (counting rows). */
    static int count(String thread, String column, String table) {
        android.net.Uri uri = "chatlist".equals(table) ? ChatlistManager.getInstance().getChatlistUri()
                : DbContract.MessageColumns.CONTENT_URI;
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] {column}, "thread=?",
                new String[] {thread}, null)) {
            int sum = 0;
            while (cursor.moveToNext()) {
                sum += "top_level".equals(column) ? cursor.getInt(0) : 1;
            }
            return sum;
        }
    }

    /** 聊天设置 from the chat's title bar: pin the conversation, then clear its history after confirming. */
    @Test
    public void chatSettingsPinAndClearHistory() throws Exception {
        AppServer.Account friend = account("13914000018");
        SingleChatActivity chat = chatFromMessage("13914000017", friend, "明天见");
        String thread = thread(account("13914000017").userId, friend.userId);
        assertTrue(shadowOf(chat).clickMenuItem(1));
        SingleChatSettingActivity settings = (SingleChatSettingActivity) AppFlow.follow(chat);
        ListView rows = settings.findViewById(R.id.chat_setting_list);

        AppFlow.tap(settingRow(rows, "置顶聊天").findViewById(R.id.chat_setting_item_switch));
        AppFlow.waitFor(() -> count(thread, "top_level", "chatlist") > 0);

        assertTrue(count(thread, "_id", "messages") > 0);
        AppFlow.tap(settingRow(rows, "清空聊天记录"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> count(thread, "_id", "messages") == 0);
    }

    /**
     * Signed in as phone, with a conversation with other, friend's messages (texts; "[img]url[/img]" a
     * picture) arrive; the chat with friend opens from its row (its last message is the last text).
     */
    static SingleChatActivity chatBesideAnother(String phone, AppServer.Account other, AppServer.Account friend,
            String... texts) throws Exception {
        AppServer server = AppFlow.server();
        long me = account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, "好的", () -> server.push(me, other.userId, 4, thread(me, other.userId), 1, 1, "好的"));
        // its row names who wrote, once the app has the person's profile
        String name = name(other);
        AppFlow.waitFor(() -> AppFlow.texts(list).contains(name));
        String last = texts[texts.length - 1];
        MessageTabTest.arrives(list, last, () -> {
            boolean sent = true;
            for (String text : texts) {
                sent &= server.push(me, friend.userId, 4, thread(me, friend.userId), text.startsWith("[img]") ? 3 : 1, 1, text);
            }
            return sent;
        });
        int row = MessageTabTest.rowOf(list, last);
        AppFlow.tapRow(list, row);
        return (SingleChatActivity) AppFlow.follow(main);
    }

    /** Long-press a received message, 转发 it to another conversation: the server gets it there from this account. */
    @Test
    public void forwardAMessageToAnotherConversation() throws Exception {
        long me = account("13914000019").userId;
        AppServer.Account other = account("13914000020");
        SingleChatActivity chat = chatBesideAnother("13914000019", other, account("13914000010"), "周末一起爬山");

        ListView bubbles = ((PullToRefreshListView) chat.findViewById(R.id.chat_pull_refresh_list)).getRefreshableView();
        View bubble = settingRow(bubbles, "周末一起爬山").findViewById(R.id.chat_layout_content_container3);
        AppFlow.longPress(bubble);
        MessageTabTest.choose(chat.getString(R.string.chat_forward));
        sendTo(chat, name(other));
        AppFlow.waitFor(() -> sentTo(thread(me, other.userId), me, "周末一起爬山"));
    }

    /** The name the app shows for the account: its profile's on the stand-in. */
    static String name(AppServer.Account account) throws Exception {
        return ImRoutes.of(AppFlow.server()).profile(account.userId).optString("nickName");
    }

    /** In the conversation chooser that from opened, taps the conversation that shows that name and confirms 发送. */
    static void sendTo(Activity from, String name) throws Exception {
        ChatSessionActivity sessions = (ChatSessionActivity) AppFlow.follow(from);
        ListView choices = sessions.findViewById(R.id.chat_session_list);
        AppFlow.tapRow(choices, AppFlow.rowWith(choices, name));
        AppFlow.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Whether the stand-in got a message from that account to that thread containing the text. */
    static boolean sentTo(String thread, long from, String text) {
        try {
            return ImRoutes.of(AppFlow.server()).messages.stream().anyMatch(m -> m.optString("T").equals(thread)
                    && m.optString("P").replace("\\/", "/").contains(text) && m.optString("S").equals(String.valueOf(from)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the (first) picture bubble of the chat, scrolled to; the full-size view that opens. */
    static ChatPicturePreviewActivity openPicture(ChatActivity chat) throws Exception {
        ListView bubbles = ((PullToRefreshListView) chat.findViewById(R.id.chat_pull_refresh_list)).getRefreshableView();
        int row = AppFlow.rowWhere(bubbles, bubble -> bubble instanceof ChatPictureView);
        View pictureRow = bubbles.getChildAt(row - bubbles.getFirstVisiblePosition());
        AppFlow.tap(pictureRow.findViewById(R.id.chat_layout_content_container3));
        return (ChatPicturePreviewActivity) AppFlow.follow(chat);
    }

    /** A received picture opens full size; its menu forwards it to another conversation. */
    @Test
    public void viewAndForwardAPicture() throws Exception {
        long me = account("13914000023").userId;
        AppServer.Account other = account("13914000024");
        String picture = "https://cms.platform.example/standin/img/chat_photo";
        SingleChatActivity chat = chatBesideAnother("13914000023", other, account("13914000025"), "[img]" + picture + "[/img]", "看照片");

        ChatPicturePreviewActivity preview = openPicture(chat);
        assertEquals(picture, ChatPicturePreviewActivity.previewPics.get(0).webUrl);
        AppFlow.touch(preview.findViewById(R.id.photo), 10, 10, 1000);
        MessageTabTest.choose(preview.getString(R.string.chat_forward_2_friend));
        sendTo(preview, name(other));
        AppFlow.waitFor(() -> sentTo(thread(me, other.userId), me, picture));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        SingleChatActivity chat = chatFromMessage("13914000013", account("13914000014"), "你好");
        int before = ImRoutes.of(AppFlow.server()).messages.size();
        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("  ");
        AppFlow.tap(chat.findViewById(R.id.chat_btn_send));
        assertEquals(chat.getString(R.string.chat_msg_body_empty), AppFlow.toast());
        assertEquals(before, ImRoutes.of(AppFlow.server()).messages.size());
    }
}
