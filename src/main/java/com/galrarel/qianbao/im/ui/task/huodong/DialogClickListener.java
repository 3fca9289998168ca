/*
 * Handles the prompt dialog on the task detail screen. Both buttons and the back key dismiss it,
 * and only confirm then calls receiveHelper.receive(). Each field is null-checked, so a missing
 * dialog or helper is skipped.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DialogClickListener
		 implements MyPromptDialog.ClickListener {
	final HuodongDetailActivity820 activity;

	DialogClickListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}

	@Override
	public final void confirmButtonClick(View v) {
		if (activity.promptDialog != null) {
			activity.promptDialog.dismissDialog();
		}
		if (activity.receiveHelper != null) {
			activity.receiveHelper.receive();
		}
	}

	@Override
	public final void cancelButtonClick(View v) {
		if (activity.promptDialog != null) {
			activity.promptDialog.dismissDialog();
		}
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
		if (activity.promptDialog != null) {
			activity.promptDialog.dismissDialog();
		}
	}
}
