/*
 * Performs the action picked from a group row's long-press menu. The picked item's text is
 * compared with the localized strings for mark unread, mark read, pin, unpin and delete, and the
 * matching chatManager call runs on groupId. Text that matches none of them does nothing.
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

/**
 * 长按列表条目弹出的对话框监听器
 */
final class MessageActionListener implements MySelectedDialog.ClickListener {
  final GroupAssistantActivity activity;
  final Resources resources;
  final String groupId;
  final Cursor cursor;
  final int position;

  MessageActionListener(GroupAssistantActivity activity, Resources resources, String groupId, Cursor cursor, int position) {
    this.activity = activity;
    this.resources = resources;
    this.groupId = groupId;
    this.cursor = cursor;
    this.position = position;
  }

  @Override
  public final void itemButtonClick(View view, int position, DialogItemContent content) {
    // Matching is by displayed text, so these strings must equal the ones the menu was built from.
    if (content.item_content.equals(resources.getString(R.string.msg_center_mark_unread))) {
      activity.chatManager.markThreadUnread(groupId);
    } else if (content.item_content.equals(resources.getString(R.string.msg_center_mark_read))) {
      activity.chatManager.markThreadReadSimple(groupId);
    } else if (content.item_content.equals(resources.getString(R.string.msg_center_set_top))) {
      activity.chatManager.setThreadSticky(groupId, true);
    } else if (content.item_content.equals(resources.getString(R.string.msg_center_cancel_top))) {
      activity.chatManager.setThreadSticky(groupId, false);
    } else if (content.item_content.equals(resources.getString(R.string.msg_center_del_chat))) {
      // Deletion runs only when the captured cursor exists and has rows. Database messages are
      // deleted first, then by type.
      if (cursor != null && cursor.getCount() > 0) {
        activity.chatManager.deleteThreadMsgsInDb(groupId);
        // this.position is the list position captured when the menu opened. The method's own
        // position parameter is the menu row and is not used.
        activity.chatManager.deleteThreadMsgsByType(groupId, this.position);
      }
    }
  }

  @Override
  public final void radioButtonClick(View view, int position, DialogItemContent content) {
  }

  @Override
  public final void backKeyClick(DialogInterface dialog) {
  }

  @Override
  public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
