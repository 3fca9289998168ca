package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;

/** The 消息 tab: conversations that reach the app over the IM socket, and what a row opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The row (list position) of the conversation whose last message is that text, scrolled to. */
    public static int rowOf(ListView list, String text) {
        return com.galrarel.qianbao.im.ui.groups.GroupsTest.rowOf(list, text);
    }

    /** Pushes a message as soon as the account's IM connection is up, and waits for its row in the tab. */
    public static void arrives(ListView list, String text, java.util.concurrent.Callable<Boolean> push) throws Exception {
        int[] tries = {0};
        AppFlow.waitFor(() -> {
            try {
                if (push.call()) {
                    return true;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Not connected (yet): the tab's "not connected" bar connects again when tapped, as a user would.
            View bar = list.getRootView().findViewById(R.id.msg_center_network_error);
            if (++tries[0] % 40 == 0 && bar != null && bar.getVisibility() == View.VISIBLE) {
                AppFlow.tap(bar);
            }
            return false;
        });
        AppFlow.waitFor(() -> rowOf(list, text) >= 0);
    }

    public static ListView conversations(Activity main) throws Exception {
        AppFlow.tab(main, 1);
        return ((PullToRefreshListView) main.findViewById(R.id.msg_center_pull_refresh_list)).getRefreshableView();
    }

    /** Taps the entry of the latest selection dialog (MySelectedDialog) that shows that text. */
    public static void choose(String label) throws InterruptedException {
        AppFlow.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.selected_list), label);
    }

    /** Long-presses the row of the conversation whose last message is that text, and picks a menu entry. */
    static void rowMenu(ListView list, String text, int label) throws InterruptedException {
        int row = rowOf(list, text);
        AppFlow.longPress(AppFlow.shownRow(list, row));
        choose(list.getContext().getString(label));
    }

    /** The row's unread badge, or null when it shows none. */
    static String unread(ListView list, String text) {
        TextView badge = list.getChildAt(rowOf(list, text) - list.getFirstVisiblePosition()).findViewById(R.id.msg_center_unread_count);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** Rows are kept on the phone: read and unread marks, pinning and deleting change only the list. */
    @Test
    public void markReadUnreadPinAndDeleteAConversation() throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account("13914000003").userId;
        AppServer.Account first = ChatTest.account("13914000004");
        AppServer.Account second = ChatTest.account("13914000005");
        Activity main = AppFlow.signedIn("13914000003");
        ListView list = conversations(main);
        arrives(list, "第一条", () -> server.push(me, first.userId, 4, ChatTest.thread(me, first.userId), 1, 1, "第一条"));
        arrives(list, "第二条", () -> server.push(me, second.userId, 4, ChatTest.thread(me, second.userId), 1, 1, "第二条"));
        assertEquals("1", unread(list, "第一条"));
        assertTrue(rowOf(list, "第二条") < rowOf(list, "第一条"));

        rowMenu(list, "第一条", R.string.msg_center_mark_read);
        AppFlow.waitFor(() -> unread(list, "第一条") == null);
        rowMenu(list, "第一条", R.string.msg_center_mark_unread);
        AppFlow.waitFor(() -> unread(list, "第一条") != null);

        rowMenu(list, "第一条", R.string.msg_center_set_top);
        AppFlow.waitFor(() -> rowOf(list, "第一条") < rowOf(list, "第二条"));

        rowMenu(list, "第一条", R.string.msg_center_del_chat);
        AppFlow.waitFor(() -> rowOf(list, "第一条") < 0);
        assertTrue(rowOf(list, "第二条") >= 0);
    }

    /** A message the server pushes shows in the 消息 tab, and its row opens the chat with its sender. */
    @Test
    public void pushedMessageShowsInTheTabAndOpensItsChat() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = ChatTest.account("13914000002");
        long me = ChatTest.account("13914000001").userId;
        Activity main = AppFlow.signedIn("13914000001");
        ListView list = conversations(main);
        arrives(list, "晚上一起吃饭", () -> server.push(me, friend.userId, 4, ChatTest.thread(me, friend.userId), 1, 1, "晚上一起吃饭"));
        int row = rowOf(list, "晚上一起吃饭");
        AppFlow.tapRow(list, row);
        Activity chat = AppFlow.follow(main);
        assertTrue(chat instanceof SingleChatActivity);
        assertEquals(String.valueOf(friend.userId), chat.getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID"));
    }

    /** Messages the server sends in one packet each show: a friend's text, and after it another's agreement to be friends (ST 202). */
    @Test
    public void messagesPushedTogetherAllShowInTheTab() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = ChatTest.account("13914000007");
        AppServer.Account agreed = ChatTest.account("13914000008");
        long me = ChatTest.account("13914000006").userId;
        ListView list = conversations(AppFlow.signedIn("13914000006"));
        arrives(list, "周末去爬山吗", () -> server.deliver(me,
                server.message(friend.userId, 4, ChatTest.thread(me, friend.userId), 1, 1, "周末去爬山吗"),
                server.message(agreed.userId, 4, ChatTest.thread(me, agreed.userId), 6, 202,
                        new org.json.JSONObject().put("fromid", String.valueOf(agreed.userId)).put("desc", ""))));
    }
}
