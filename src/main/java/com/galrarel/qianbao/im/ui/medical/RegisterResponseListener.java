/*
 * Success callback for the registration request. It hides the waiting dialog, opens the
 * registration success screen and finishes the register activity, so pressing back does not return
 * to the filled form.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalRegisterSuccessActivity;

final class RegisterResponseListener implements Response.Listener {
	
	final RegisterSubmitListener submitter;
	
	RegisterResponseListener(RegisterSubmitListener submitter) {
		this.submitter = submitter;
	}
	
	@Override
	public final void onResponse(Request request, Object result) {
		// The activity is reached through the submitter that sent the request.
		submitter.activity.hideWaitingDialog();
		submitter.activity.startActivity(new Intent(submitter.activity.mContext,
				MedicalRegisterSuccessActivity.class));
		submitter.activity.finish();
	}
}
