package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;

/** A public account's chat: its menu from the server, a menu entry the account answers, and switching to the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class PublisherChatTest {

    static final long PUB = 88001;

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in as phone, a message from the public account arrives; its row opens the account's chat. */
    static PublisherChatActivity publisherChat(String phone, String text) throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, text, () -> server.push(me, PUB, 3, "3:" + PUB + ":" + me, 1, 1, text));
        int row = MessageTabTest.rowOf(list, text);
        AppFlow.tapRow(list, row);
        Activity next = AppFlow.follow(main);
        if (next instanceof PublishChatListActivity) {
            AppFlow.clickText(next.getWindow().getDecorView(), text);
            next = AppFlow.follow(next);
        }
        return (PublisherChatActivity) next;
    }

    @Test
    public void menuEntriesAndKeyboard() throws Exception {
        long me = ChatTest.account("13914500021").userId;
        PublisherChatActivity chat = publisherChat("13914500021", "欢迎关注钱宝服务号");
        View root = chat.getWindow().getDecorView();
        // The first opening asks the server for the account (SyncService); its menu shows once the chat is back in front:
        // 详细资料 (the bar's icon) opens the account's details, and back from them.
        AppFlow.waitFor(() -> PublisherDao.getInstance().getPublisherByAccountId(String.valueOf(PUB)) != null);
        java.util.ArrayList<View> details = new java.util.ArrayList<>();
        root.findViewsWithText(details, "详细资料", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppFlow.tap(details.get(0));
        AppFlow.follow(chat);
        AppFlow.back(chat);

        AppFlow.waitForText(root, "最新活动");
        assertEquals(View.GONE, chat.findViewById(R.id.chat_bottom_bar_edit).getVisibility());
        AppFlow.clickText(root, "最新活动");
        ChatMessageTest.waitInChat(chat, () -> AppFlow.texts(ChatMessageTest.bubbles(chat)).contains("本周活动：签到领红包"));
        ChatTest.onScreen(chat, "本周活动：签到领红包");

        AppFlow.clickText(root, "官网");
        Activity page = AppFlow.follow(chat);
        assertEquals("https://m.platform.example/standin/pub88001.html", page.getIntent().getStringExtra("url"));

        AppFlow.back(chat);
        AppFlow.tap(chat.findViewById(R.id.btn_chat_pub_menu));
        View bar = chat.findViewById(R.id.chat_bottom_bar_root);
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The account's details, asked again as the chat came back, may lay the menu out anew over the input bar
            // once the switch is done: the user switches again.
            if (bar.getAnimation() == null && chat.findViewById(R.id.fl_chat_pub_menu).getVisibility() == View.VISIBLE) {
                AppFlow.tap(chat.findViewById(R.id.btn_chat_pub_menu));
            }
            return chat.findViewById(R.id.chat_bottom_bar_edit).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, chat.findViewById(R.id.fl_chat_pub_menu).getVisibility());
        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("怎么参加");
        AppFlow.tap(chat.findViewById(R.id.chat_btn_send));
        ChatMessageTest.waitInChat(chat, () -> ChatTest.sentTo("3:" + PUB + ":" + me, me, "怎么参加"));
        assertTrue(AppFlow.texts(ChatMessageTest.bubbles(chat)).contains("怎么参加"));
    }
}
