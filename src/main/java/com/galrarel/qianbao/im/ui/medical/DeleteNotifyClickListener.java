/*
 * Item handler for a selection dialog about one notification thread. Only the item whose text
 * equals the msg_center_del_notify string acts: it deletes that thread's messages through the chat
 * manager, using the stored notifyId and the activity's notify message type. Radio, list-item and
 * back-key events take no action.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class DeleteNotifyClickListener implements MySelectedDialog.ClickListener {

	final MedicalNotifyActivity notifyActivity;
	final Resources resources;
	final String notifyId;

	DeleteNotifyClickListener(MedicalNotifyActivity notifyActivity,
			Resources resources, String notifyId) {
		this.notifyActivity = notifyActivity;
		this.resources = resources;
		this.notifyId = notifyId;
	}

	@Override
	public final void radioButtonClick(View view, int group,
			DialogItemContent itemContent) {
	}

	@Override
	public final void itemButtonClick(View view, int group,
			DialogItemContent content) {
		// Matching is by displayed text, so the dialog item must be built from the same string
		// resource; any other item does nothing.
		if (content.item_content
				.equals(resources.getString(R.string.msg_center_del_notify))) {
			notifyActivity.chatManager.deleteThreadMsgs(notifyId, notifyActivity.getNotifyMsgType());
		}
	}

	@Override
	public final void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}

}
