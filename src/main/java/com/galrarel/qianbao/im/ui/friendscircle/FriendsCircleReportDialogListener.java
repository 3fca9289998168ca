/*
 * Backs the report dialog for another user's feed entry. A press on button index 0 hands friendId
 * to the view's snsViewAction.showMessage.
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
final class FriendsCircleReportDialogListener implements MySelectedDialog.ClickListener {

	final FriendsCircleView view;
	final String friendId;

	FriendsCircleReportDialogListener(FriendsCircleView view, String friendId) {
		this.view = view;
		this.friendId = friendId;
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

		switch (which) {
		case 0:
			// Report.
			if (this.view.snsViewAction != null) {
				// Nothing happens when no snsViewAction is attached or for any other button index.
				this.view.snsViewAction.showMessage(friendId);
				break;
			}
			break;
		}
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}
}
