package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.FeedRoutes;

/** A feed's detail: its comments and likes, liking it, from the 广场 tab. */
@RunWith(RobolectricTestRunner.class)
public class SnsDetailTest extends FeedFlow {

    static final String PHONE = "13915000002";

    @Test
    public void aFeedShowsItsCommentsAndLikesAndALikeRaisesTheCountsHereAndInTheList() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = feedTab(PHONE);
        waitForRow(main, "今天的早餐是豆浆油条");
        textWithoutBlankStrips(row(main, "今天的早餐是豆浆油条"));
        SnsDetailActivity detail = open(main, "今天的早餐是豆浆油条");
        // from 好友动态 it opens on the friends' comments: none; the header's tabs show all comments and the likes
        AppFlow.waitFor(() -> detailRows(detail).contains("还没有好友评论"));
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView();
        textWithoutBlankStrips(AppFlow.shownRow(list, 0));
        TextView likes = detail.findViewById(R.id.tv_like_count);
        assertEquals("赞(1)", likes.getText().toString());
        AppFlow.tap(AppFlow.shownRow(list, 0).findViewById(R.id.tv_all_comment_count));
        AppFlow.waitFor(() -> detailRows(detail).contains("看起来很好吃"));
        assertTrue(detailRows(detail).contains("陈大海"));
        assertFalse(detailRows(detail).contains("还没有好友评论"));

        // the 赞 tab a user sees: the header's, or the tabs over the list once the header scrolled away
        AppFlow.clickText(detail.getWindow().getDecorView(), "赞(1)");
        AppFlow.waitFor(() -> detailRows(detail).contains("陈大海") && !detailRows(detail).contains("看起来很好吃"));

        // the bar under the comments names its 赞
        AppFlow.clickText(detail.getWindow().getDecorView(), "赞");
        AppFlow.waitFor(() -> "赞(2)".equals(likes.getText().toString()));
        assertTrue(feed.feed("f-1501").optJSONArray("likers").toString().contains(userId(PHONE)));
        // my like names me, and its avatar opens my page
        String me = HomeUserInfo.getInstance().getShowNameForSns();
        int mine = AppFlow.rowWhere(list, row -> row.findViewById(R.id.tv_item_name) != null
                && me.equals(((TextView) row.findViewById(R.id.tv_item_name)).getText().toString()));
        assertTrue(me + " not in " + detailRows(detail), mine >= 0);
        AppFlow.tap(AppFlow.shownRow(list, mine).findViewById(R.id.img_item_icon));
        assertEquals(userId(PHONE), AppFlow.follow(detail).getIntent().getStringExtra("userId"));
        AppFlow.waitFor(() -> "2".equals(((TextView) row(main, "今天的早餐是豆浆油条")
                .findViewById(R.id.tv_like)).getText().toString()));
    }

    /** A post's text, and under it no blank strips: 全文 and 收起, which no code shows, take no room. */
    private static void textWithoutBlankStrips(View post) {
        assertTrue(AppStart.seen(post.findViewById(R.id.txt_content)));
        assertFalse(AppStart.seen(post.findViewById(R.id.txt_open)) || AppStart.seen(post.findViewById(R.id.txt_close)));
    }

    @Test
    public void aLikeOnARowIsKeptAndCounted() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = feedTab(PHONE);
        waitForRow(main, "新买的绿植");
        AppFlow.tap(row(main, "新买的绿植").findViewById(R.id.like));
        AppFlow.waitFor(() -> "1".equals(((TextView) row(main, "新买的绿植")
                .findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(feed.feed("f-1503").optJSONArray("likers").toString().contains(userId(PHONE)));
        // the detail shows it too
        SnsDetailActivity detail = open(main, "新买的绿植");
        AppFlow.waitFor(() -> "赞(1)".equals(((TextView) detail.findViewById(R.id.tv_like_count)).getText().toString()));
    }
}
