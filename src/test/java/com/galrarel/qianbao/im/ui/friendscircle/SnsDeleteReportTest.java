package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.FeedRoutes;

/** Deleting my own feed or comment, and reporting someone else's feed or comment. */
@RunWith(RobolectricTestRunner.class)
public class SnsDeleteReportTest extends FeedFlow {

    /**
     * Shared by both tests; only the first registers it, and it does so before seeding anything
     * under userId(PHONE).
     */
    static final String PHONE = "13915000004";

    @Test
    public void myFeedAndMyCommentAreDeletedOthersCommentIsNot() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        AppFlow.server().register(PHONE, AppFlow.PASSWORD);
        String mine = feed.addFeed(userId(PHONE), "这条要删掉");
        // The comment goes on the seeded feed f-1501, not on the new one, so it is still reachable
        // from that feed's detail after the new feed is deleted.
        feed.addComment("f-1501", userId(PHONE), "我的评论也删掉", null);
        Activity main = feedTab(PHONE);
        waitForRow(main, "这条要删掉");
        // the button on my own row offers to delete it
        tapButton(row(main, "这条要删掉").findViewById(R.id.btn_report));
        // Entry 0 of the dialog is the delete, because the row belongs to the user.
        AppFlow.pick(0);
        AppFlow.waitFor(() -> "动态删除成功".equals(AppFlow.toast()));
        // The feed must be gone on the server as well as from the list.
        assertNull(feed.feed(mine));
        AppFlow.waitFor(() -> !rows(main).contains("这条要删掉"));

        SnsDetailActivity detail = allComments(main, "今天的早餐是豆浆油条");
        AppFlow.waitFor(() -> detailRows(detail).contains("我的评论也删掉"));
        // someone else's comment: the server refuses, and it stays
        AppFlow.tap(detailRow(detail, "看起来很好吃").findViewById(R.id.tv_delete));
        confirm();
        AppFlow.tap(detailRow(detail, "我的评论也删掉").findViewById(R.id.tv_delete));
        confirm();
        AppFlow.waitFor(() -> !detailRows(detail).contains("我的评论也删掉"));
        assertTrue(detailRows(detail).contains("看起来很好吃"));
        // f-1501 held the foreign comment plus ours, 2 in all; after the one allowed delete
        // exactly 1 is left.
        assertEquals(1, feed.feed("f-1501").optJSONArray("comments").length());
        // The header's count follows the server: 全部评论(1).
        assertTrue(detailRows(detail).contains("全部评论(1)"));
    }

    @Test
    public void aReportOfAFeedOrACommentReachesTheServer() throws Exception {
        FeedRoutes feed = FeedRoutes.of(AppFlow.server());
        Activity main = feedTab(PHONE);
        waitForRow(main, "今天的早餐是豆浆油条");
        // the button on someone else's row offers a report; the row shows no second one (the user page's)
        assertFalse(AppStart.seen(row(main, "今天的早餐是豆浆油条").findViewById(R.id.btn_report_2)));
        tapButton(row(main, "今天的早餐是豆浆油条").findViewById(R.id.btn_report));
        // On a foreign row, entry 0 opens the report screen instead of deleting.
        AppFlow.pick(0);
        Activity report = AppFlow.follow(main);
        // 其他 with no words: nothing is sent
        AppFlow.tap(report.findViewById(R.id.sns_report_value1));
        shadowOf(report).clickMenuItem(1);
        assertEquals(0, feed.reports().length());
        AppFlow.tap(report.findViewById(R.id.sns_report_value2));
        shadowOf(report).clickMenuItem(1);
        AppFlow.waitFor(() -> "举报成功".equals(AppFlow.toast()));
        JSONObject sent = feed.reports().getJSONObject(0);
        assertEquals("f-1501", sent.optString("ruuid"));
        assertEquals("1", sent.optString("rtype"));
        // The content sent is the chosen radio button's own label.
        assertEquals(((RadioButton) report.findViewById(R.id.sns_report_value2)).getText().toString(), sent.optString("content"));
        // A successful report closes the report screen.
        assertTrue(report.isFinishing());

        SnsDetailActivity detail = allComments(main, "今天的早餐是豆浆油条");
        AppFlow.waitFor(() -> detailRows(detail).contains("看起来很好吃"));
        AppFlow.tap(detailRow(detail, "看起来很好吃").findViewById(R.id.tv_report));
        Activity commentReport = AppFlow.follow(detail);
        AppFlow.tap(commentReport.findViewById(R.id.sns_report_value3));
        shadowOf(commentReport).clickMenuItem(1);
        // No toast is awaited here, so the test waits until the server holds the second report.
        AppFlow.waitFor(() -> feed.reports().length() == 2);
        assertEquals("c-1501", feed.reports().getJSONObject(1).optString("ruuid"));
        assertEquals("2", feed.reports().getJSONObject(1).optString("rtype"));
        // Reporting a comment leaves the detail view open.
        assertFalse(detail.isFinishing());
    }
}
