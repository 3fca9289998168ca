package com.galrarel.qianbao.im.ui.medical;

import android.content.Intent;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalRegisterSuccessActivity;

/**
 * On a successful registration, opens the success screen and closes the form, so Back cannot
 * return to it.
 */
final class RegisterResponseListener implements u.b_2 {
	
	final RegisterSubmitListener submitter;
	
	RegisterResponseListener(RegisterSubmitListener submitter) {
		this.submitter = submitter;
	}
	
	@Override
	public final void onResponse(q request, Object result) {
		submitter.activity.hideWaitingDialog();
		submitter.activity.startActivity(new Intent(submitter.activity.mContext,
				MedicalRegisterSuccessActivity.class));
		submitter.activity.finish();
	}
}
