/*
 * Acts on the long-press delete menu of the notify screen, and of the dialog callbacks only
 * itemButtonClick does anything. When the chosen item's text equals the msg_center_del_notify
 * string and the cursor has rows, it deletes threadId's messages. They are removed first from the
 * database and then by type using the stored position.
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

final class NotifyDeleteDialogListener implements MySelectedDialog.ClickListener {
    final String threadId;
    final int position;
    final Cursor cursor;
    final GroupNotifyActivity activity;
    final Resources resources;

    NotifyDeleteDialogListener(GroupNotifyActivity activity, Resources resources, Cursor cursor, String threadId, int position) {
        this.activity = activity;
        this.resources = resources;
        this.cursor = cursor;
        this.threadId = threadId;
        this.position = position;
    }

    public final void radioButtonClick(View v, int which, DialogItemContent itemContent) {
    }

    public final void itemClick(AdapterView<?> adapterView, View view, int which, long id) {
    }

    public final void itemButtonClick(View v, int which, DialogItemContent itemContent) {
        // The match is on displayed text, so changing that string resource or the item label
        // changes which button deletes. A null or empty cursor skips deletion.
        if (itemContent.item_content.equals(this.resources.getString(R.string.msg_center_del_notify)) && this.cursor != null && this.cursor.getCount() > 0) {
            this.activity.chatManager.deleteThreadMsgsInDb(this.threadId);
            this.activity.chatManager.deleteThreadMsgsByType(this.threadId, this.position);
        }
    }

    public final void backKeyClick(DialogInterface dialog) {
    }
}
