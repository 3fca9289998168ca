/*
 * Backs the dialog shown for the user's own feed entry. It keeps the owner view and three strings
 * given when the dialog is built. Only a press on button index 0 does anything.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * Dialog menu items click event listener.
 */
final class FriendsCircleDeleteDialogListener implements MySelectedDialog.ClickListener {

	/**
	 * The feed view whose snsViewAction receives the button result.
	 */
	final FriendsCircleView owner;
	final String friendId;
	final String content;
	final String circleId;

	FriendsCircleDeleteDialogListener(FriendsCircleView owner,
			String friendId, String content, String circleId) {
		this.owner = owner;
		this.friendId = friendId;
		this.content = content;
		this.circleId = circleId;
	}

	@Override
	public final void radioButtonClick(View radioButton, int checkedId,
			DialogItemContent dataItem) {
	}

	@Override
	public final void itemClick(AdapterView<?> adapter, View view, int which,
			long position) {
	}

	@Override
	public final void itemButtonClick(View view, int which,
			DialogItemContent dataItem) {
		// For index 0, friendId is passed to snsViewAction.showToast when an action is attached.
		// With no action, or any other index, the press is ignored.
		switch (which) {
		case 0:
			// Delete.
			if (owner.snsViewAction != null) {
				owner.snsViewAction.showToast(friendId);
				break;
			}
			break;
		}
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}
}
