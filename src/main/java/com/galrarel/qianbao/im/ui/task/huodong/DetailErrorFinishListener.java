/*
 * Treats a failed detail request as fatal: hides the waiting dialog, toasts the error message or a
 * fixed network-error text when it is empty, then finishes the activity.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.text.TextUtils;
import android.widget.Toast;

final class DetailErrorFinishListener implements com.android.volley.Response.ErrorListener {

	DetailErrorFinishListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}
	
	final HuodongDetailActivity820 activity;

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		activity.hideWaitingDialog();
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity.mContext, 
				TextUtils.isEmpty(error.getMessage()) ? "网络错误" : error.getMessage(), 0).show();
		activity.finish();
	}

}
