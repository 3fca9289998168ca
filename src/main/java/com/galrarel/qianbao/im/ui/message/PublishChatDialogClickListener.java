/*
 * Applies the choice made in a chat thread's long-press menu. The chosen item is found by
 * comparing its text with localized string resources. Each match calls one chatManager operation
 * on the thread captured at construction: mark unread, mark read, pin, unpin or delete.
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
 * Holds the thread id, cursor, list position and index of the long-pressed row, so the action
 * targets that row rather than the dialog item.
 */
final class PublishChatDialogClickListener implements MySelectedDialog.ClickListener {
	final PublishChatListActivity activity;
	final Resources resources;
	final String threadId;
	final Cursor cursor;
	final int position;
	final int index;

	PublishChatDialogClickListener(PublishChatListActivity activity,
			Resources resources, String threadId, Cursor cursor,
			int position, int index) {
		this.activity = activity;
		this.resources = resources;
		this.threadId = threadId;
		this.cursor = cursor;
		this.position = position;
		this.index = index;
	}

	@Override
	public final void itemButtonClick(View view, int position, DialogItemContent content) {
		// Text that matches none of the five strings does nothing.
		if (content.item_content.equals(resources.getString(R.string.msg_center_mark_unread))) {
			activity.chatManager.markThreadUnread(threadId);
		} else if (content.item_content.equals(resources.getString(R.string.msg_center_mark_read))) {
			activity.chatManager.markThreadReadSimple(threadId);
		} else if (content.item_content.equals(resources.getString(R.string.msg_center_set_top))) {
			activity.chatManager.setThreadSticky(threadId, true);
		} else if (content.item_content.equals(resources.getString(R.string.msg_center_cancel_top))) {
			activity.chatManager.setThreadSticky(threadId, false);
		} else if (content.item_content.equals(resources.getString(R.string.msg_center_del_chat))) {
			// Deletion is skipped when the cursor is null or empty. It uses the list position
			// stored at construction, not this callback's position parameter, which refers to the
			// dialog item.
			if (cursor != null && cursor.getCount() > 0) {
				activity.chatManager.deleteChatMsgById(this.position);
				activity.chatManager.deleteThreadMsgsByType(threadId, index);
			}
		}
	}

	/**
	 * The other dialog events need no action.
	 */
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
