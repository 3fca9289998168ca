package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.FeedRoutes;

/** A feed's detail: its comments and likes, liking it, from the 广场 tab. */
@RunWith(RobolectricTestRunner.class)
public class SnsDetailTest {

    static final String PHONE = "13915000002";

    @Before
    public void freshState() throws Exception {
        FeedRoutes.of(AppFlow.server()).reset();
    }

    @After
    public void signOut() {
        AppFlow.signOut();
    }

    /** Taps the row of the feed list that shows this text: its detail screen. */
    static SnsDetailActivity open(Activity main, String text) throws Exception {
        SnsFeedTest.waitForRow(main, text);
        SnsFeedTest.row(main, text).findViewById(R.id.friends_circle_item_root).performClick();
        return (SnsDetailActivity) AppFlow.follow(main);
    }

    static String rows(Activity detail) {
        ShadowLooper.idleMainLooper();
        return SnsFeedTest.rows(((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView());
    }

    static String me() throws Exception {
        return String.valueOf(AppFlow.server().accounts.get(PHONE).userId);
    }

    @Test
    public void aFeedShowsItsCommentsAndLikesAndALikeRaisesTheCountsHereAndInTheList() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = SnsFeedTest.feedTab(PHONE);
        SnsDetailActivity detail = open(main, "今天的早餐是豆浆油条");
        // from 好友动态 it opens on the friends' comments: none; the header's tabs show all comments and the likes
        AppFlow.waitFor(() -> rows(detail).contains("还没有好友评论"));
        TextView likes = detail.findViewById(R.id.tv_like_count);
        assertEquals("赞(1)", likes.getText().toString());
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView();
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_all_comment_count).performClick();
        AppFlow.waitFor(() -> rows(detail).contains("看起来很好吃"));
        assertTrue(rows(detail).contains("陈大海"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_like_count).performClick();
        AppFlow.waitFor(() -> rows(detail).contains("陈大海") && !rows(detail).contains("看起来很好吃"));

        detail.findViewById(R.id.like).performClick();
        AppFlow.waitFor(() -> "赞(2)".equals(likes.getText().toString()));
        assertTrue(feed.feed("f-1501").optJSONArray("likers").toString().contains(me()));
        AppFlow.waitFor(() -> "2".equals(((TextView) SnsFeedTest.row(main, "今天的早餐是豆浆油条")
                .findViewById(R.id.tv_like)).getText().toString()));
    }

    @Test
    public void aLikeOnARowIsKeptAndCounted() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = SnsFeedTest.feedTab(PHONE);
        SnsFeedTest.waitForRow(main, "新买的绿植");
        SnsFeedTest.row(main, "新买的绿植").findViewById(R.id.like).performClick();
        AppFlow.waitFor(() -> "1".equals(((TextView) SnsFeedTest.row(main, "新买的绿植")
                .findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(feed.feed("f-1503").optJSONArray("likers").toString().contains(me()));
        // the detail shows it too
        SnsDetailActivity detail = open(main, "新买的绿植");
        AppFlow.waitFor(() -> "赞(1)".equals(((TextView) detail.findViewById(R.id.tv_like_count)).getText().toString()));
    }
}
