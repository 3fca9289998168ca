/*
 * Publishes a feed from the share screen: an empty send first, then a topic picked from the topic
 * list, a gallery picture, and text. Activity results are handed back by hand through the share
 * screen's shadow. Afterwards the test checks the feed the server received, the single upload and
 * the picture shown in the new row.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.topics.TopicsActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import standin.server.FeedRoutes;

/** Publishing a feed from the 广场 tab: text, a picture from the gallery (uploaded), and a topic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnsPublishTest extends FeedFlow {

    /**
     * A phone of its own, so the newest feed on the server is this test's.
     */
    static final String PHONE = "13915000006";

    @Test
    public void aFeedWithTextAPictureAndATopicIsPublished() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = feedTab(PHONE);
        waitForRow(main, "今天的早餐是豆浆油条");
        tapButton(main.findViewById(R.id.btn_share_entry));
        Activity share = AppFlow.follow(main);
        ShadowActivity shadow = shadowOf(share);
        // Menu item 1 publishes; with no text it only shows the 说点什么吧 toast.
        shadow.clickMenuItem(1);
        assertEquals("说点什么吧", AppFlow.toast());

        // the topic picker
        AppFlow.tap(share.findViewById(R.id.share_topic));
        TopicsActivity topics = (TopicsActivity) AppFlow.follow(share);
        ListView list = ((PullToRefreshListView) topics.findViewById(R.id.topic_pull_refresh_list)).getRefreshableView();
        AppFlow.waitFor(() -> rows(list).contains("周末去哪儿"));
        int position = list.getHeaderViewsCount() + 1;
        AppFlow.tapRow(list, position);
        // Results are not delivered back automatically here, so TopicsActivity's result code and
        // intent are handed to the share screen by hand.
        shadow.receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertTrue(textsOf(share.findViewById(R.id.share_topic)).contains("#周末去哪儿#"));

        // a picture from the gallery
        AppFlow.tap(share.findViewById(R.id.share_pick_pictures));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(AppFlow.picture("feed_photo"));
        int chosen = AppFlow.colourOf(picked.get(0).toString());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, picked));

        ((EditText) share.findViewById(R.id.share_input)).setText("周末去了湖边");
        shadow.clickMenuItem(1);
        AppFlow.waitFor(() -> "动态分享成功".equals(AppFlow.toast()));
        // The published feed is expected first in the server's list.
        JSONObject sent = feed.feeds().getJSONObject(0);
        assertEquals(userId(PHONE), sent.optString("userID"));
        assertEquals("t-1502", sent.optString("topic"));
        assertTrue(sent.optString("P"), sent.optString("P").contains("周末去了湖边"));
        // Exactly one upload was made, and its name appears in the feed's P field next to the
        // text.
        assertEquals(1, feed.uploads().length());
        assertTrue(sent.optString("P").contains(feed.uploads().getString(0)));
        // the list shows it at once, and so does the server's next page, with the picture picked
        waitForRow(main, "周末去了湖边");
        // The row shows the picture picked: its first image's pixels match the recorded colour.
        AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown((ImageView) ((ViewGroup) row(main, "周末去了湖边")
                .findViewById(R.id.pic_container)).getChildAt(0)), chosen));
    }
}
