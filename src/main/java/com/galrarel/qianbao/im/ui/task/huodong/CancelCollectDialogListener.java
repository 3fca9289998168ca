/*
 * Drives the prompt shown before a collect is cancelled: confirm opens the trade password dialog
 * for the held model, and confirm, cancel and back all close the prompt.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class CancelCollectDialogListener implements MyPromptDialog.ClickListener {

	CancelCollectDialogListener(HuodongDetailActivity820 activity, TaskItemModel model,
			MyPromptDialog dialog) {
		this.activity = activity;
		this.model = model;
		this.dialog = dialog;
	}
	
	final HuodongDetailActivity820 activity;
	final TaskItemModel model;
	final MyPromptDialog dialog;

	@Override
	public final void confirmButtonClick(View v) {
		// The password dialog opens before the prompt is dismissed; a null prompt only skips the
		// dismissal.
		activity.showTradePwdDialog(model);
		if (dialog != null) {
			dialog.dismissDialog();
		}
	}

	@Override
	public final void cancelButtonClick(View v) {
		if (dialog != null) {
			dialog.dismissDialog();
		}
	}

	@Override
	public final void backKeyClick(DialogInterface dialog) {
		// The parameter shadows the field, so the held prompt is dismissed through this.dialog,
		// not through the DialogInterface passed in.
		if (this.dialog != null) {
			this.dialog.dismissDialog();
		}
	}

}
