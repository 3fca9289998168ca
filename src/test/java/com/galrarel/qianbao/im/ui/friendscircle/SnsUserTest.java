package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A user's page from the avatar on a feed: the user's posts (the profile's name waits for the request in requests/feed.txt). */
@RunWith(RobolectricTestRunner.class)
public class SnsUserTest extends FeedFlow {

    @Test
    public void theAvatarOnAFeedOpensItsWritersPage() throws Exception {
        Activity main = feedTab("13915000009");
        waitForRow(main, "今天的早餐是豆浆油条");
        row(main, "今天的早餐是豆浆油条").findViewById(R.id.common_avatar).performClick();
        Activity user = AppFlow.follow(main);
        assertEquals(SnsUserActivity.class, user.getClass());
        ListView posts = ((PullToRefreshListView) user.findViewById(R.id.sns_user_pull_refresh_list)).getRefreshableView();
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return rows(posts).contains("家常豆浆的做法");
        });
        assertTrue(rows(posts).contains("黄豆提前泡一晚"));
    }
}
