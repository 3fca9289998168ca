package com.galrarel.qianbao.im.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.ChatPositionLeftView;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** A location in a chat: my own cannot be taken (location fails here); a received one opens in a map app. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The texts of a view not yet on screen. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Signed in as phone, a message from friend arrives (contentType and subType, its M), shown in the
     * 消息 tab as shown; its row opens the chat.
     */
    public static Activity chatWith(String phone, AppServer.Account friend, String shown, int contentType, int subType,
            JSONObject m) throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account(phone).userId;
        Activity main = AppFlow.signedIn(phone);
        ListView list = MessageTabTest.conversations(main);
        MessageTabTest.arrives(list, shown, () -> server.push(me, friend.userId, 4, ChatTest.thread(me, friend.userId),
                contentType, subType, m));
        int row = MessageTabTest.rowOf(list, shown);
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        return AppFlow.follow(main);
    }

    @Test
    public void myLocationCannotBeTakenAndAReceivedOneOpensInAMapApp() throws Exception {
        JSONObject where = new JSONObject().put("lat", 30.27415).put("lng", 120.15515).put("address", "西湖文化广场");
        Activity chat = chatWith("13922000201", ChatTest.account("13922000202"), "[位置]", 7, 1, where);

        // the received location opens in the phone's map app (a geo: link)
        View messages = chat.findViewById(R.id.chat_pull_refresh_list);
        AppFlow.waitFor(() -> AppFlow.viewOf(messages, ChatPositionLeftView.class) != null);
        AppFlow.viewOf(messages, ChatPositionLeftView.class).findViewById(R.id.chat_layout_content_container3).performClick();
        Intent map = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:30.27415,120.15515?q=30.27415,120.15515(%E8%A5%BF%E6%B9%96%E6%96%87%E5%8C%96%E5%B9%BF%E5%9C%BA)",
                map.getData().toString());

        // sending my own, from the "+" panel's 位置: the map screen has no fix to send
        chat.findViewById(R.id.chat_add_multimedia).performClick();
        android.widget.GridView grid = chat.findViewById(R.id.chat_bottom_multimedia_gridview);
        int entry = 0;
        while (!"位置".equals(texts(grid.getAdapter().getView(entry, null, grid)))) {
            entry++;
        }
        grid.performItemClick(null, entry, entry);
        QianbaoMapActivity mine = (QianbaoMapActivity) AppFlow.follow(chat);
        AppFlow.waitForText(mine.findViewById(R.id.map_coordinate), "暂时无法获取当前位置");
        assertFalse(mine.findViewById(R.id.map_send).isEnabled());
    }
}
