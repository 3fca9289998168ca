/*
 * Backs the copy dialog. The only callback that acts is itemButtonClick, which copies the entry's
 * text to the system clipboard whichever button was pressed. The other three callbacks are left
 * empty.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

/**
 * Dialog menu items click event listener.
 */
final class FriendsCircleCopyDialogListener implements MySelectedDialog.ClickListener {

	/**
	 * The field has the same name as the view parameters of itemClick and itemButtonClick, so
	 * those methods must write this.view to reach the feed view.
	 */
	final FriendsCircleView view;

	FriendsCircleCopyDialogListener(FriendsCircleView view) {
		this.view = view;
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
		// Copy the feed content to the clipboard.
		@SuppressWarnings("deprecation")
		ClipboardManager manager = (ClipboardManager) this.view.getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The legacy text-only ClipboardManager replaces any current clip with the entry's
		// content.
		manager.setText(this.view.circle.content);
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}
}
