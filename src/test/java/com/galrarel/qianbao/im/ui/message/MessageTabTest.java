package com.galrarel.qianbao.im.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** The 消息 tab: conversations that reach the app over the IM socket, and what a row opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The row (list position) of the conversation whose last message is that text. */
    static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppFlow.texts(list.getChildAt(i)).contains(text)) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    static ListView conversations(Activity main) throws Exception {
        AppFlow.tab(main, 1);
        return ((PullToRefreshListView) main.findViewById(R.id.msg_center_pull_refresh_list)).getRefreshableView();
    }

    /** A message the server pushes shows in the 消息 tab, and its row opens the chat with its sender. */
    @Test
    public void pushedMessageShowsInTheTabAndOpensItsChat() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account friend = server.accounts.containsKey("13914000002") ? server.accounts.get("13914000002")
                : server.register("13914000002", AppFlow.PASSWORD);
        Activity main = AppFlow.signedIn("13914000001");
        long me = Long.parseLong(HomeUserInfo.getInstance().getUserId());
        AppFlow.waitFor(() -> server.imConnected(me));
        ListView list = conversations(main);

        assertTrue(server.push(me, friend.userId, 4, "4:" + Math.min(me, friend.userId) + ":"
                + Math.max(me, friend.userId), 1, 1, "晚上一起吃饭"));
        AppFlow.waitFor(() -> {
            list.layout(0, 0, 480, 800);
            return rowOf(list, "晚上一起吃饭") >= 0;
        });
        int row = rowOf(list, "晚上一起吃饭");
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        Activity chat = AppFlow.follow(main);
        assertTrue(chat instanceof SingleChatActivity);
        assertEquals(String.valueOf(friend.userId), chat.getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID"));
    }
}
