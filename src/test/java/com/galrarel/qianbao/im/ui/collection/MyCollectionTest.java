package com.galrarel.qianbao.im.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.friends.AddFriendActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ImRoutes;

/** 我的收藏 from a chat's more panel lists the saved messages with their dates; a sender's name opens the sender's page, where one is asked to be friends. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    @After
    public void signOut() {
        AppFlow.signOut();
    }

    /** The position of the first item of a list or grid that shows this text once scrolled to, after waiting for it. */
    static int position(android.widget.AbsListView list, String text) throws InterruptedException {
        int[] position = {-1};
        AppFlow.waitFor(() -> (position[0] = AppFlow.rowWith(list, text)) >= 0);
        return position[0];
    }

    @Test
    public void theChatsMorePanelOpensTheSavedMessages() throws Exception {
        AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn("13915000010");
        AppServer.Account friend = server.accounts.containsKey("13915000011") ? server.accounts.get("13915000011")
                : server.register("13915000011", AppFlow.PASSWORD);
        long me = server.accounts.get("13915000010").userId;
        AppFlow.waitFor(() -> server.imConnected(me));
        AppFlow.tab(main, 1);
        ListView conversations = ((PullToRefreshListView) main.findViewById(R.id.msg_center_pull_refresh_list)).getRefreshableView();
        server.push(me, friend.userId, 4, "4:" + Math.min(me, friend.userId) + ":" + Math.max(me, friend.userId), 1, 1, "收藏的那条发我");
        AppFlow.tapRow(conversations, position(conversations, "收藏的那条发我"));
        Activity chat = AppFlow.follow(main);

        AppFlow.tap(chat.findViewById(R.id.chat_add_multimedia));
        GridView panel = chat.findViewById(R.id.chat_bottom_multimedia_gridview);
        AppFlow.tapRow(panel, position(panel, chat.getString(R.string.chat_favorite)));
        Activity collection = AppFlow.follow(chat);
        assertEquals(MyCollectionActivity.class, collection.getClass());
        ListView saved = collection.findViewById(R.id.collection_list);
        int meeting = position(saved, "周六早上八点在公园门口见");
        int sunrise = position(saved, "山顶的日出五点半");
        // each is dated when it was saved
        String date = DateUtil.formatSnsDate(1765600200000L);
        assertTrue(date, AppFlow.texts(AppFlow.shownRow(saved, meeting)).contains(date));

        // the sender's name on a saved message opens the sender's page
        AppFlow.clickText(AppFlow.shownRow(saved, meeting), "林小雨");
        Activity sender = AppFlow.follow(collection);
        assertEquals(SnsUserActivity.class, sender.getClass());
        assertEquals("9150001", sender.getIntent().getStringExtra("userId"));

        // one who is no friend yet: 加为好友 on the page asks them on the server (the feed's people are its accounts)
        AppFlow.back(collection);
        AppFlow.clickText(AppFlow.shownRow(saved, sunrise), "陈大海");
        SnsUserActivity stranger = (SnsUserActivity) AppFlow.follow(collection);
        AppFlow.waitForText(stranger.getWindow().getDecorView(), stranger.getString(R.string.sns_user_add_friend));
        AppFlow.tap(stranger.findViewById(R.id.sns_user_chat));
        Activity add = AppFlow.follow(stranger);
        assertEquals(AddFriendActivity.class, add.getClass());
        assertTrue(shadowOf(add).clickMenuItem(1));
        AppFlow.waitFor(() -> ImRoutes.of(server).requestsTo(9150002L).contains(me));
    }
}
