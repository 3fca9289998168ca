/*
 * Click handler that opens the app's custom gallery screen with a custom pick action for a result
 * under the stored request code, then dismisses the dialog it belongs to.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.photoalbum.CustomGalleryActivity;

final class OpenGalleryClickListener implements View.OnClickListener {

	final MedicalRegisterActivity activity;
	final int requestCode;
	final Dialog dialog;

	OpenGalleryClickListener(MedicalRegisterActivity activity,
			int requestCode, Dialog dialog) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity.mContext,
				CustomGalleryActivity.class);
		intent.setAction("com.galrarel.qianbao.picture.ACTION_PICK");
		// The request code given at construction is the one returned with the result, so one
		// listener class can serve several callers.
		activity.startActivityForResult(intent,
				requestCode);
		dialog.dismiss();
	}
	
}
