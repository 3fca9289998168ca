/*
 * Prompt dialog callbacks for the order detail screen, where only the confirm button acts; back
 * key and cancel do nothing here.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DetailNetworkDialogListener implements MyPromptDialog.ClickListener {
	final RebateOrderDetailHtmllActivity activity;

	DetailNetworkDialogListener(RebateOrderDetailHtmllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}

	@Override
	public final void cancelButtonClick(View v) {
	}

	@Override
	public final void confirmButtonClick(View v) {
		// When no network is available the page is not reloaded, and the no_active_network string
		// is shown through the activity's error dialog.
		if (!Utils.isNetValid(activity.mContext)) {
			activity.showErrorDialog(activity.getString(R.string.no_active_network));
		} else {
			activity.reloadWebView();
		}
	}
}
