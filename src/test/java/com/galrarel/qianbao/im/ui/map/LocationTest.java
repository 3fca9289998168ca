/*
 * Drives a signed-in chat under Robolectric to check two location paths. First, a location pushed
 * by a friend must show as a bubble with its address, and tapping it must start an ACTION_VIEW geo
 * intent. Second, the "+" panel's 位置 entry opens QianbaoMapActivity, which reports that no
 * position is available and keeps sending disabled. The setup order matters: a text message is
 * pushed first so the conversation row exists, then that row is tapped to reach the ChatActivity.
 */
package com.galrarel.qianbao.im.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.ChatActivity;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.IntPair;
import com.galrarel.qianbao.im.ui.message.MessageTabTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** 位置 in a chat: the "+" panel's 位置 (location fails here) and a received location, opened in a map app. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void tearDown() {
        // Signing out after each test resets the app's shared sign-in state so the next test
        // starts fresh.
        AppFlow.signOut();
    }

    @Test
    public void aReceivedLocationOpensInAMapAppAndMyOwnCannotBeFound() throws Exception {
        AppServer server = AppFlow.server();
        long me = ChatTest.account("13922510001").userId;
        AppServer.Account friend = ChatTest.account("13922510002");
        String thread = ChatTest.thread(me, friend.userId);
        Activity main = AppFlow.signedIn("13922510001");
        ListView list = MessageTabTest.conversations(main);
        // The first message creates the conversation row; arrives waits until the row appears in
        // the list.
        MessageTabTest.arrives(list, "我到了", () -> server.push(me, friend.userId, 4, thread, 1, 1, "我到了"));
        int row = MessageTabTest.rowOf(list, "我到了");
        AppFlow.tapRow(list, row);
        // follow returns the activity that the row tap started, cast here to the chat screen.
        ChatActivity chat = (ChatActivity) AppFlow.follow(main);

        // The friend sends a location (content type 7); its bubble shows the address and opens a map app.
        server.push(me, friend.userId, 4, thread, 7, 1, new JSONObject().put("lat", 30.25).put("lng", 120.16).put("address", "西湖边"));
        AppFlow.tap(com.galrarel.qianbao.im.ui.appstore.AppStoreTest.bubble(chat, "西湖边"));
        // The bubble tap starts the map app through the application context, so the intent is read
        // from the application's shadow.
        Intent map = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URI carries the pushed lat and lng twice: once as the point, and once as the query,
        // followed by the address percent-encoded in parentheses.
        assertEquals("geo:30.25,120.16?q=30.25,120.16(%E8%A5%BF%E6%B9%96%E8%BE%B9)", map.getDataString());

        // The "+" panel's 位置: no location fix here, so the page says so and offers no sending.
        AppFlow.tap(chat.findViewById(R.id.chat_add_multimedia));
        GridView grid = chat.findViewById(R.id.chat_bottom_multimedia_gridview);
        int position = 0;
        // The grid's item order is not fixed, so the loop scans items until one's label resource
        // is chat_position; it assumes that entry exists.
        while (((IntPair) grid.getAdapter().getItem(position)).second != R.string.chat_position) {
            position++;
        }
        AppFlow.tapRow(grid, position);
        QianbaoMapActivity mine = (QianbaoMapActivity) AppFlow.follow(chat);
        assertEquals("暂时无法获取当前位置", ((TextView) mine.findViewById(R.id.map_coordinate)).getText().toString());
        assertFalse(mine.findViewById(R.id.map_send).isEnabled());
    }
}
