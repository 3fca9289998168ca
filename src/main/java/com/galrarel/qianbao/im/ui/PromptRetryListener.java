/*
 * Retry handler for a prompt dialog: confirming reloads the page only when a network is available.
 */
package com.galrarel.qianbao.im.ui;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class PromptRetryListener implements MyPromptDialog.ClickListener {

	final BaseHtmlActivity activity;

	PromptRetryListener(BaseHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void confirmButtonClick(View view) {

		// Without a network the user gets a warning instead of a reload.
		if (!Utils.isNetValid(activity.mContext)) {
			activity.showWarning(activity.getString(R.string.no_active_network));
		} else {
			// A URL that isLoadLocalUrl accepts is not refreshed here.
			if (!activity.isLoadLocalUrl(activity.url)) {
				activity.refresh();
			}
		}
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}

	@Override
	public final void cancelButtonClick(View view) {
	}
}
