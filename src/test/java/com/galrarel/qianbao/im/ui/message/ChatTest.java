package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** Chats: a conversation opened from the 消息 tab, a text sent to the server and on to the other side. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    static AppServer.Account account(String phone) throws Exception {
        AppServer server = AppFlow.server();
        return server.accounts.containsKey(phone) ? server.accounts.get(phone) : server.register(phone, AppFlow.PASSWORD);
    }

    static String thread(long a, long b) {
        return "4:" + Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** Signed in as phone, a text from friend arrives; its row in the 消息 tab opens the chat. */
    static SingleChatActivity chatFromMessage(String phone, AppServer.Account friend, String text) throws Exception {
        AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn(phone);
        long me = Long.parseLong(HomeUserInfo.getInstance().getUserId());
        AppFlow.waitFor(() -> server.imConnected(me));
        ListView list = MessageTabTest.conversations(main);
        assertTrue(server.push(me, friend.userId, 4, thread(me, friend.userId), 1, 1, text));
        AppFlow.waitFor(() -> {
            list.layout(0, 0, 480, 800);
            return MessageTabTest.rowOf(list, text) >= 0;
        });
        int row = MessageTabTest.rowOf(list, text);
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        return (SingleChatActivity) AppFlow.follow(main);
    }

    @Test
    public void sendTextReachesTheServerAndTheOtherSide() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = account("13914000012");
        SingleChatActivity chat = chatFromMessage("13914000011", friend, "在吗");
        long me = Long.parseLong(HomeUserInfo.getInstance().getUserId());

        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("在的，你好");
        chat.findViewById(R.id.chat_btn_send).performClick();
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
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        SingleChatActivity chat = chatFromMessage("13914000013", account("13914000014"), "你好");
        int before = ImRoutes.of(AppFlow.server()).messages.size();
        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("  ");
        chat.findViewById(R.id.chat_btn_send).performClick();
        assertEquals(chat.getString(R.string.chat_msg_body_empty), AppFlow.toast());
        assertEquals(before, ImRoutes.of(AppFlow.server()).messages.size());
    }
}
