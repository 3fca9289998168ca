/*
 * Runs two comment flows against the seeded feeds, which FeedFlow resets before each test: a
 * comment sent from a feed row's icon, and a reply sent from a comment in the detail screen. Both
 * type into the comment screen's field, send with its second menu item, wait for the 评论成功 toast,
 * then check the fields the server stored and what the list shows.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.FeedRoutes;

/** Commenting on a feed from its row, and replying to a comment in the detail. */
@RunWith(RobolectricTestRunner.class)
public class SnsCommentTest extends FeedFlow {

    static final String PHONE = "13915000003";

    /**
     * Fills the edit field and sends through menu item 1; the caller judges the outcome by the
     * toast and the server's comments.
     */
    static void send(Activity comment, String text) {
        ((EditText) comment.findViewById(R.id.chat_edittext)).setText(text);
        shadowOf(comment).clickMenuItem(1);
    }

    @Test
    public void aCommentFromTheRowIsKeptAndCounted() throws Exception {
        JSONArray comments = FeedRoutes.of(AppFlow.server()).feed("f-1503").optJSONArray("comments");
        Activity main = feedTab(PHONE);
        waitForRow(main, "新买的绿植");
        // no comments yet: the comment icon opens the editor
        AppFlow.tap(row(main, "新买的绿植").findViewById(R.id.comment));
        Activity comment = AppFlow.follow(main);
        // Text of only spaces is refused with 说点什么吧, and nothing reaches the server, so the count
        // stays 0.
        send(comment, "   ");
        assertEquals("说点什么吧", AppFlow.toast());
        assertEquals(0, comments.length());
        // the face button opens the faces; a tapped face goes into the text
        tapButton(comment.findViewById(R.id.img_face));
        // The first page of faces; the grid is waited on until it has laid out children, so that
        // row 0 can be tapped.
        GridView faces = ((SnsCommentActivity) comment).faceGridViews.get(0);
        AppFlow.waitFor(() -> faces.getChildCount() > 0);
        assertTrue(AppStart.seen(faces.getChildAt(0)));
        AppFlow.tapRow(faces, 0);
        assertTrue(((EditText) comment.findViewById(R.id.chat_edittext)).getText().toString().contains("[微笑]"));

        send(comment, "真好看");
        AppFlow.waitFor(() -> "评论成功".equals(AppFlow.toast()));
        // The server keeps the comment's text under "P" and its writer under "userID".
        assertEquals("真好看", comments.optJSONObject(0).optString("P"));
        assertEquals(userId(PHONE), comments.optJSONObject(0).optString("userID"));
        // The row's comment count goes from empty to 1 once the list refreshes.
        AppFlow.waitFor(() -> "1".equals(((TextView) row(main, "新买的绿植").findViewById(R.id.tv_commnet)).getText().toString()));
    }

    @Test
    public void aReplyToACommentNamesItsWriter() throws Exception {
        JSONArray comments = FeedRoutes.of(AppFlow.server()).feed("f-1501").optJSONArray("comments");
        Activity main = feedTab(PHONE);
        SnsDetailActivity detail = allComments(main, "今天的早餐是豆浆油条");
        AppFlow.waitFor(() -> detailRows(detail).contains("看起来很好吃"));
        tapButton(detailRow(detail, "看起来很好吃").findViewById(R.id.btn_item_comment));
        Activity reply = AppFlow.follow(detail);
        send(reply, "谢谢夸奖");
        AppFlow.waitFor(() -> "评论成功".equals(AppFlow.toast()));
        // The reply is the feed's second comment, and TARGET holds the first comment's writer.
        assertEquals("9150002", comments.optJSONObject(1).optString("TARGET"));
        AppFlow.waitFor(() -> detailRows(detail).contains("谢谢夸奖"));
        assertTrue(textsOf(detailRow(detail, "谢谢夸奖")).contains("回复陈大海"));
    }
}
