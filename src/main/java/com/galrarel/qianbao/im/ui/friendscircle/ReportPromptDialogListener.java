/*
 * Prompt dialog listener for the report screen: confirming finishes the activity, while cancel and
 * the back key do nothing here, so the screen stays open.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ReportPromptDialogListener implements MyPromptDialog.ClickListener {

	final SnsReportActivity activity;
	
	public ReportPromptDialogListener(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	public void confirmButtonClick(View view) {
		activity.finish();
	}
	
	public void cancelButtonClick(View view) {
		
	}
	
	public void backKeyClick(DialogInterface dialog) {
		
	}
}
