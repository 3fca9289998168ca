/*
 * Success callback for the auto-accept request posted by MedicalItemResponseListener. It does
 * nothing with the reply.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;

final class MedicalItemFollowUpListener implements Response.Listener {
	
	final MedicalItemResponseListener parentListener;
	
	MedicalItemFollowUpListener(MedicalItemResponseListener parentListener) {
		this.parentListener = parentListener;
	}

	/**
	 * Failures of that request go to the activity's error listener instead.
	 */
	@Override
	public final void onResponse(Request request, Object result) {
	}
	
}
