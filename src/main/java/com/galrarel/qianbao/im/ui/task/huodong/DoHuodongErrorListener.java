/*
 * On any request error, hides the waiting dialog, shows the error through Utils.showError and then
 * finishes DoHuodongAcrivity.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.utils.Utils;

final class DoHuodongErrorListener implements com.android.volley.Response.ErrorListener {
	DoHuodongErrorListener(DoHuodongAcrivity activity) {
		this.activity = activity;
	}

	final DoHuodongAcrivity activity;

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> error, com.android.volley.VolleyError volleyError) {
		activity.hideWaitingDialog();
		Utils.showError(activity, volleyError);
		activity.finish();
	}
}
