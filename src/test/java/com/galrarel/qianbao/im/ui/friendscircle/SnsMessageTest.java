package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.FeedRoutes;

/** New comments and likes on my feeds: the server pushes them, the tip over the feed list counts them and opens the new comments. */
@RunWith(RobolectricTestRunner.class)
public class SnsMessageTest extends FeedFlow {

    @Test
    public void aCommentAndALikeOnMyFeedShowInTheTipAndItsMessageList() throws Exception {
        String phone = "13915000021";
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        AppServer server = AppFlow.server();
        AppServer.Account me = server.register(phone, AppFlow.PASSWORD);
        String mine = feed.addFeed(String.valueOf(me.userId), "今天学会了做蛋糕");
        Activity main = feedTab(phone);
        waitForRow(main, "今天学会了做蛋糕");
        AppFlow.waitFor(() -> server.imConnected(me.userId));

        // friends comment on and like my feed; the server pushes both to me
        feed.addComment(mine, FRIEND, "看起来真不错", null);
        feed.like(mine, "9150002");
        AppFlow.waitFor(() -> FriendsCircleDao.getInstance().getUnreadCommentCount(String.valueOf(me.userId)) == 2);

        // pulled, the list shows the tip
        PullToRefreshListView pull = main.findViewById(R.id.sns_pull_refresh_list);
        pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull.setRefreshing();
        TextView tip = main.findViewById(R.id.sns_msg_tip);
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return tip.getVisibility() == View.VISIBLE && "2条新消息".equals(tip.getText().toString());
        });
        AppFlow.tap(tip);
        Activity messages = AppFlow.follow(main);
        assertEquals(FriendsCircleMessageListActivity.class, messages.getClass());
        assertEquals(View.GONE, tip.getVisibility());
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.friends_circle_msg_list)).getRefreshableView();
        // its rows are the comment and the like, each with who left it
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return rows(list).contains("看起来真不错");
        });
        assertTrue(rows(list), rows(list).contains("今天学会了做蛋糕"));
        assertTrue(rows(list), rows(list).contains("林小雨") && rows(list).contains("陈大海")
                && rows(list).contains(messages.getString(R.string.sns_msg_liked)));
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // shown, they count as read
        assertEquals(0, FriendsCircleDao.getInstance().getUnreadCommentCount(String.valueOf(me.userId)));
    }
}
