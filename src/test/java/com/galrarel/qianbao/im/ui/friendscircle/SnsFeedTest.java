package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.FeedRoutes;

/** The 广场 tab: the feeds of each spinner category, pull to refresh and load more, from the server's state. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn: a post's height is what a user sees
public class SnsFeedTest extends FeedFlow {
    @Test
    public void theFeedOfEachCategoryRefreshesAndLoadsMore() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = feedTab("13915000001");
        String me = userId("13915000001");
        // 好友动态 (feedType 0, /api/feed): the friend's feeds, not the stranger's
        waitForRow(main, "今天的早餐是豆浆油条");
        assertFalse(rows(main).contains("周末去爬山"));
        // a post: its head beside its name and time, its text, then its 话题, 评论 and 赞 in a row; one with a picture whole in sight
        android.view.View post = row(main, "今天的早餐是豆浆油条");
        AppFlow.inALine(post, R.id.img_head, R.id.txt_name);
        AppFlow.inALine(post, R.id.img_head, R.id.txt_time_and_address);
        AppFlow.inALine(post, R.id.topic_container, R.id.comment, R.id.like);
        assertTrue("a post with its picture in sight", AppFlow.inSight(row(main, "新买的绿植")));

        Spinner spinner = MainTabActivity.getActionBarSpinner();
        AppFlow.select(spinner, "广场");
        waitForRow(main, "周末去爬山");
        assertEquals("广场", spinner.getSelectedItem());

        feed.addFeed(me, "我自己的第一条动态");
        AppFlow.select(spinner, "我的动态");
        waitForRow(main, "我自己的第一条动态");
        assertFalse(rows(main).contains("周末去爬山"));

        // pull to refresh shows what the server has now
        AppFlow.select(spinner, "广场");
        waitForRow(main, "周末去爬山");
        feed.addFeed(FRIEND, "刚刚发的新动态");
        PullToRefreshListView pull = main.findViewById(R.id.sns_pull_refresh_list);
        pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull.setRefreshing();
        waitForRow(main, "刚刚发的新动态");

        // load more: a page is 20, so the 21st and older come with the next page
        for (int i = 1; i <= 20; i++) {
            feed.addFeed(FRIEND, "第" + i + "条");
        }
        pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull.setRefreshing();
        ListView list = pull.getRefreshableView();
        AppFlow.waitFor(() -> rows(main).contains("第20条") && !rows(main).contains("周末去爬山"));
        pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        waitForRow(main, "新买的绿植");
        assertTrue(rows(main).contains("第1条"));
    }
}
