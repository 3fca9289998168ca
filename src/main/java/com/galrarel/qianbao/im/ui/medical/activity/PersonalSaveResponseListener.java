/*
 * Completes a successful save of the personal info: it shows a saved toast, returns RESULT_OK to
 * the caller and closes the screen. The response body is not read.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Activity;
import android.content.Intent;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class PersonalSaveResponseListener implements com.android.volley.Response.Listener {
		final MedicalPersonalActivity activity;

		PersonalSaveResponseListener(MedicalPersonalActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onResponse(com.android.volley.Request request, Object response) {
			ShowUtils.showToast("保存成功");
			Intent i = new Intent();
			// The SUCCESS extra tells the caller to reload.
			i.putExtra("SUCCESS", true);
			activity.setResult(Activity.RESULT_OK, i);
			// setResult must run before finish for the caller to receive this intent.
			activity.finish();
		}
	}
