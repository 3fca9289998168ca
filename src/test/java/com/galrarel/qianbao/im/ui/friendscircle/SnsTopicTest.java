/*
 * Opens a topic's feeds from a hot topic above the list and from the full topic list. It checks
 * that each topic shows only its own feeds, and that loading another page of topics neither adds
 * nor repeats rows. topicRows() reads the rows of a topic feed screen after idling the main
 * looper.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.topics.TopicsActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** The hot topics above the feed, the topic list with its paging, and a topic's feeds. */
@RunWith(RobolectricTestRunner.class)
public class SnsTopicTest extends FeedFlow {

    /**
     * Idles the main looper first so posted adapter updates are in the rows read.
     */
    static String topicRows(Activity topicFeed) {
        ShadowLooper.idleMainLooper();
        return rows(((PullToRefreshListView) topicFeed.findViewById(R.id.topic_feed_pull_refresh_list)).getRefreshableView());
    }

    @Test
    public void aHotTopicAndTheTopicListOpenTheTopicsFeeds() throws Exception {
        Activity main = feedTab("13915000005");
        waitForRow(main, "#晒晒早餐#");
        // The first hot topic opens 晒晒早餐's feeds; a feed outside it must be missing.
        AppFlow.tap(main.findViewById(R.id.tv_topic1));
        Activity breakfast = AppFlow.follow(main);
        AppFlow.waitFor(() -> topicRows(breakfast).contains("今天的早餐是豆浆油条"));
        assertTrue(topicRows(breakfast).contains("今天早上吃了什么"));
        assertFalse(topicRows(breakfast).contains("周末去爬山"));

        // Back to the feed tab before tapping the next topic entry.
        AppFlow.back(main);
        AppFlow.tap(main.findViewById(R.id.tv_topic4));
        TopicsActivity topics = (TopicsActivity) AppFlow.follow(main);
        PullToRefreshListView pull = topics.findViewById(R.id.topic_pull_refresh_list);
        ListView list = pull.getRefreshableView();
        AppFlow.waitFor(() -> rows(list).contains("周末去哪儿"));
        // Data rows are the adapter's count less headers and footers; 2 topics are shown.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // the next page starts after the rows shown: nothing more, and nothing twice
        pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setRefreshing();
        StandInServer http = AppFlow.server().http;
        // The trailing space keeps longer paths beginning with /api/topic from counting; a second
        // request means the next page was asked for.
        AppFlow.waitFor(() -> http.requests().stream().filter(r -> r.contains("/api/topic ")).count() >= 2);
        AppFlow.waitFor(() -> !pull.isRefreshing());
        // The server has no more topics, so the count stays at 2 and nothing repeats.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The second topic row, whose feeds include 周末去爬山 but not the breakfast post.
        int position = list.getHeaderViewsCount() + 1;
        AppFlow.tapRow(list, position);
        Activity weekend = AppFlow.follow(topics);
        AppFlow.waitFor(() -> topicRows(weekend).contains("周末去爬山"));
        assertFalse(topicRows(weekend).contains("今天的早餐是豆浆油条"));
    }
}
