/*
 * Menu listener for one FriendRequestActivity row, built with that row's cursor and thread id.
 * Only the delete-notification button acts: it removes the thread's messages from the database.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class FriendRequestMenuClickListener implements MySelectedDialog.ClickListener {
    final FriendRequestActivity activity;
    final Resources resources;
    final Cursor cursor;
    final String threadId;
    /**
     * The cursor and thread id are captured here and used unchanged when the button is pressed.
     */
    FriendRequestMenuClickListener(FriendRequestActivity activity, Resources resources, Cursor cursor, String threadId) {
        this.activity = activity;
        this.resources = resources;
        this.cursor = cursor;
        this.threadId = threadId;
    }
    @Override
    public void itemClick(AdapterView<?> parent, View convertView, int position,
                          long id) {
        
    }
    @Override
    public void itemButtonClick(View v, int id, DialogItemContent content) {
        // Buttons are told apart by label text, so any other label is ignored.
        if (content.item_content
                .equals(resources
                        .getString(R.string.msg_center_del_notify))) {
            // Deletion is skipped when the captured cursor is null or has no rows.
            if (cursor != null && cursor.getCount() > 0) {
                activity.chatManager.deleteThreadMsgsInDb(threadId);
            }
        }
    }
    @Override
    public void backKeyClick(DialogInterface dialog) {
        
    }
    @Override
    public void radioButtonClick(View v, int checkedId, DialogItemContent content) {
        
    }
}
