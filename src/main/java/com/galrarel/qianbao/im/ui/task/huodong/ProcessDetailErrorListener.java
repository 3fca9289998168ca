/*
 * Shows the error from a failed detail reload after a close that succeeded, then hides the waiting
 * dialog; the close stands, and only the displayed process stays stale.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.utils.Utils;

final class ProcessDetailErrorListener implements com.android.volley.Response.ErrorListener {

	ProcessDetailErrorListener(CloseActivityResponseListener parent) {
		this.parent = parent;
	}
	
	final CloseActivityResponseListener parent;

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		Utils.showError(parent.parent.activity, error);
		parent.parent.activity.hideWaitingDialog();
	}

}
