/*
 * Opens a feed's first picture full screen, long-presses it to save it to the phone, then forwards
 * it to a chat. A message pushed from the friend beforehand makes sure a chat session exists to
 * pick. operate() holds a touch on the photo and picks a dialog entry; the test checks the saved
 * file and the send confirmation.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.ChatSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.server.AppServer;

/** A feed's picture, full screen: saved to the phone, and forwarded to a chat. */
@RunWith(RobolectricTestRunner.class)
public class SnsPictureTest extends FeedFlow {

    /** Long-presses the shown picture and taps an entry of the dialog it opens (0 save, 1 forward). */
    static void operate(Activity preview, int entry) {
        // A touch held 1000 ms at (10, 10) on the photo counts as a long press, which opens the
        // dialog.
        AppFlow.touch(preview.findViewById(R.id.photo), 10, 10, 1000);
        AppFlow.pick(entry);
    }

    @Test
    public void aPictureIsSavedAndForwardedToAChat() throws Exception {
        String phone = "13915000022";
        AppServer server = AppFlow.server();
        Activity main = feedTab(phone);
        // Read after feedTab(phone); the account must exist by then, or get would return null.
        long me = server.accounts.get(phone).userId;
        // The push below reaches the client only over a live IM connection, so the test waits for
        // it first.
        AppFlow.waitFor(() -> server.imConnected(me));
        // a friend's message gives a chat to forward to
        long friend = Long.parseLong(FRIEND);
        // The session key puts the smaller id first, so it is the same whichever side sends; ids 5
        // and 9 would give "4:5:9".
        server.push(me, friend, 4, "4:" + Math.min(me, friend) + ":" + Math.max(me, friend), 1, 1, "照片发我看看");

        waitForRow(main, "新买的绿植");
        ViewGroup pictures = row(main, "新买的绿植").findViewById(R.id.pic_container);
        AppFlow.tap(pictures.getChildAt(0));
        Activity preview = AppFlow.follow(main);
        assertEquals(SnsPicturePreviewActivity.class, preview.getClass());
        // Loading the picture posts to the main looper, so each poll idles it before checking for
        // a drawable.
        AppFlow.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return ((ImageView) preview.findViewById(R.id.photo)).getDrawable() != null;
        });

        operate(preview, 0);
        AppFlow.waitFor(() -> AppFlow.toast() != null && AppFlow.toast().startsWith("图片已保存到"));
        // The toast's text after its prefix is the saved file's path; that file must be non-empty.
        assertTrue(new File(AppFlow.toast().substring("图片已保存到".length())).length() > 0);

        operate(preview, 1);
        Activity chats = AppFlow.follow(preview);
        assertEquals(ChatSessionActivity.class, chats.getClass());
        ListView sessions = chats.findViewById(R.id.chat_session_list);
        AppFlow.waitFor(() -> sessions.getAdapter().getCount() > sessions.getHeaderViewsCount());
        int first = sessions.getHeaderViewsCount();
        AppFlow.tapRow(sessions, first);
        ShadowLooper.idleMainLooper();
        // Choosing a session asks for confirmation in a dialog; its positive button sends the
        // picture.
        AlertDialog send = (AlertDialog) ShadowDialog.getLatestDialog();
        AppFlow.tap(send.getButton(AlertDialog.BUTTON_POSITIVE));
        AppFlow.waitFor(() -> {
            // Sending finishes asynchronously, so the looper is idled in 100 ms steps until the
            // chooser finishes.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return chats.isFinishing();
        });
        assertEquals("已发送", AppFlow.toast());
    }
}
