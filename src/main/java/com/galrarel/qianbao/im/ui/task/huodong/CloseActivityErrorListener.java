/*
 * Reports a failed close request through the activity held by the parent password listener, and
 * leaves the password dialog open so the user can try again.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.utils.Utils;

final class CloseActivityErrorListener implements com.android.volley.Response.ErrorListener {

	CloseActivityErrorListener(PayPasswordDialogListener parent) {
		this.parent = parent;
	}
	
	final PayPasswordDialogListener parent;

	@Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
		parent.activity.hideWaitingDialog();
		Utils.showError(parent.activity.mContext, error);
	}

}
