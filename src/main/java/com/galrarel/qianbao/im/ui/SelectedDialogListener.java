/*
 * Acts on the choice made in the image long-press menu for one image URL.
 */
package com.galrarel.qianbao.im.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class SelectedDialogListener implements MySelectedDialog.ClickListener {

	final BaseHtmlActivity activity;
	final String url;

	SelectedDialogListener(BaseHtmlActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void itemButtonClick(View parent, int position, DialogItemContent itemContent) {
		// Positions are fixed: 0 saves the image, 1 sends it after a login check, and 2 decodes
		// the QR content stored on the activity. Other positions do nothing.
		if (position == 0) {
			activity.new SaveImageTask().execute(url);
		} else if (position == 1) {
			// Sending waits for LoginDialogCallback, which starts SendImageTask only after the
			// login succeeds.
			activity.checkLoginQB(new LoginDialogCallback(this));
		} else if (position == 2) {
			// mQRContent can be null, because the long-press handler resets it on each press.
			activity.handleDecodeInternally(activity.mQRContent);
		}
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}

	@Override
	public final void radioButtonClick(View parent, int position, DialogItemContent itemContent) {
	}

	@Override
	public final void itemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
