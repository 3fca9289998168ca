/*
 * Drives the picture picker with Robolectric from a signed-in 1:1 chat, with a content provider
 * registered under the media store authority that answers every query from a fixed table of two
 * pictures. The first test goes through the chat settings, picks a picture for the background,
 * hands the picker's result back to the settings screen by hand, and waits for the chosen path to
 * appear in the chat_bg preferences. The second opens the picker from the chat's picture panel,
 * opens the preview from a cell, recreates the preview and checks that its page label comes back.
 * Each test registers the provider itself before opening a chat, and tearDown signs out after each
 * test.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.ui.message.ChatTest;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The picture picker other screens open (here the 1:1 chat's background): the phone's pictures, one picked. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

    /** The phone's media store, holding two pictures of one album. */
    public static final class Pictures extends ContentProvider {
        /** Its pictures (id, path); a test may put its own. */
        public static String[][] ROWS = {{"2", "/sdcard/DCIM/Camera/beach.jpg"}, {"1", "/sdcard/DCIM/Camera/cat.jpg"}};

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; there is nothing to set up, since
            // every answer comes from ROWS.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with exactly the columns asked for; selection, arguments and sort
            // order are ignored, so rows come back in ROWS order, id 2 before id 1.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                // A URI ending in media lists every row, while one ending in an id matches only
                // that row, so an unknown id gives an empty cursor.
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(row[0])) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        String column = projection[i];
                        // _ID gets the row id, DATA the path, BUCKET_ID "camera" and any other
                        // column "Camera", so all pictures fall into one album; for the projection
                        // {_ID, DATA} the first row gives {"2", "/sdcard/DCIM/Camera/beach.jpg"}.
                        values[i] = MediaStore.Images.Media._ID.equals(column) ? row[0]
                                : MediaStore.Images.Media.DATA.equals(column) ? row[1]
                                : MediaStore.Images.Media.BUCKET_ID.equals(column) ? "camera" : "Camera";
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a JPEG image, whatever it names.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert answers null, and delete and update report zero rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheChatBackground() throws Exception {
        // Registered before anything reads the media store, so the picker's queries are answered
        // from ROWS.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914700061", ChatTest.account("13914700062"), "换个背景吧");
        // The assertion fails if the chat does not handle menu item 1, which leads to its settings
        // screen.
        assertTrue(shadowOf(chat).clickMenuItem(1));
        Activity settings = AppFlow.follow(chat);
        AppFlow.tap(ChatTest.settingRow(settings.findViewById(R.id.chat_setting_list), "设置当前聊天背景"));
        // started by its action (the manifest names the picker for it); its result goes back for the intent as started
        Intent pick = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity gallery = AppFlow.follow(settings);
        assertEquals(CustomGalleryActivity.class, gallery.getClass());
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        // the camera cell, then the pictures newest first
        AppFlow.waitFor(() -> grid.getAdapter().getCount() == 3);
        // the camera cell names itself
        AppFlow.waitForText(grid, "拍照");
        // Position 2 is the last cell: after the camera cell at 0 and beach.jpg (id 2) at 1 comes
        // cat.jpg (id 1), the path the preference check below expects.
        AppFlow.tapRow(grid, 2);
        // Picking a picture finishes the picker at once, with no confirm step.
        assertTrue(gallery.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the settings screen for the intent captured before the
        // picker was followed.
        shadowOf(settings).receiveResult(pick, shadowOf(gallery).getResultCode(),
                shadowOf(gallery).getResultIntent());
        // Only the values of chat_bg are checked, so the test does not depend on the key the
        // settings screen stores the path under.
        AppFlow.waitFor(() -> settings.getSharedPreferences("chat_bg", Context.MODE_PRIVATE).getAll().containsValue("/sdcard/DCIM/Camera/cat.jpg"));
    }

    /** Many pictures (the chat's 图片): a picture tapped opens the preview, which, the phone turned, still shows it. */
    @Test
    public void thePreviewKeepsItsPicturesWhenThePhoneIsTurned() throws Exception {
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        SingleChatActivity chat = ChatTest.chatFromMessage("13914700063", ChatTest.account("13914700064"), "发几张照片");
        // Here the picker is opened from the chat's picture panel, not from the settings screen.
        ChatTest.panel(chat, R.string.chat_picture);
        Activity gallery = AppFlow.follow(chat);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        AppFlow.waitFor(() -> grid.getAdapter().getCount() == 3);
        // In this flow a picture cell opens the preview instead of finishing the picker.
        AppFlow.tapRow(grid, 2);
        Activity preview = AppFlow.follow(gallery);
        assertEquals(PhotoPreviewActivity.class, preview.getClass());
        // The label reads two of two: the tapped cell is the second picture, and the preview holds
        // both pictures.
        AppFlow.waitForText(preview.getWindow().getDecorView(), "2/2");
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = StandIn.screen(preview);
        // recreate destroys and rebuilds the activity as a configuration change would;
        // screen.get() then returns the new instance, not preview.
        screen.recreate();
        // its two pictures still there, on the page tapped
        AppFlow.waitForText(screen.get().getWindow().getDecorView(), "2/2");
    }
}
