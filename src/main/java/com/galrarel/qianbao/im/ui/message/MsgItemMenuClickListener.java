/*
 * Handles a choice from a chat row's long-press menu by matching the chosen item's text against
 * string resources and calling the matching chat-list manager method. The row's key, position,
 * cursor, type, subtype and fold flag are captured when the listener is made and used unchanged
 * when a button is pressed.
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

final class MsgItemMenuClickListener implements MySelectedDialog.ClickListener {
	final MsgCenterFragment fragment;
	final Resources resources;
	final String chatKey;
	final int position;
	final Cursor cursor;
	final int threadType;
	final int threadSubtype;
	final int foldFlag;

	MsgItemMenuClickListener(MsgCenterFragment fragment, Resources resources,
			String chatKey, int position, Cursor cursor, int threadType, int threadSubtype, int foldFlag) {
		this.fragment = fragment;
		this.resources = resources;
		this.chatKey = chatKey;
		this.position = position;
		this.cursor = cursor;
		this.threadType = threadType;
		this.threadSubtype = threadSubtype;
		this.foldFlag = foldFlag;
	}

	@Override
	public void radioButtonClick(View v, int position,
			DialogItemContent itemContent) {
	}

	@Override
	public void itemClick(AdapterView<?> adapter, View view,
			int position, long id) {
	}

	@Override
	public void itemButtonClick(View v, int position,
			DialogItemContent itemContent) {
		// Matching is by displayed text, so each label here must equal the item's item_content
		// exactly; text that matches none of them does nothing.
		if (itemContent.item_content.equals(resources
				.getString(R.string.msg_center_mark_unread))) {
			fragment.chatListManager.markThreadUnread(chatKey);
		} else if (itemContent.item_content.equals(resources
				.getString(R.string.msg_center_mark_read))) {
			// this.position is the captured row position, not the method parameter of the same
			// name.
			fragment.chatListManager.markThreadRead(chatKey, this.position);
		} else if (itemContent.item_content.equals(resources
				.getString(R.string.msg_center_set_top))) {
			fragment.chatListManager.setThreadSticky(chatKey, true);
		} else if (itemContent.item_content.equals(resources
				.getString(R.string.msg_center_cancel_top))) {
			fragment.chatListManager.setThreadSticky(chatKey, false);
		} else if (itemContent.item_content.equals(resources
				.getString(R.string.msg_center_del_chat))) {
			// Deletion is skipped when the captured cursor is null or empty.
			if (null != cursor && cursor.getCount() > 0) {
				if (MsgCenterFragment.isFoldedGroup(this.position, threadSubtype)) {
					fragment.chatListManager.deleteFoldedGroups();
					fragment.chatListManager.deleteThreadMsgsInDb(chatKey);
				} else if (threadType == -800201) {
					fragment.chatListManager.deleteThreadMsgsInDb(chatKey);
				} else if(threadSubtype == 0) {
					fragment.chatListManager.deleteAllFromType(this.position);
				} else {
					fragment.chatListManager.deleteChatMsgById(foldFlag);
					fragment.chatListManager.deleteThreadMsgsByType(chatKey, this.position);
				}
			}
		}
	}

	@Override
	public void backKeyClick(DialogInterface dialog) {
	}
}
