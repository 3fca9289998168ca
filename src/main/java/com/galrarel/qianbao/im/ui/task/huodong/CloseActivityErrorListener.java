package com.galrarel.qianbao.im.ui.task.huodong;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * The close request itself failed; the dialog stays open so the user can retry.
 */
final class CloseActivityErrorListener implements com.android.volley.u.a_2 {

	CloseActivityErrorListener(PayPasswordDialogListener parent) {
		this.parent = parent;
	}
	
	final PayPasswordDialogListener parent;

	@Override
	public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
		parent.activity.hideWaitingDialog();
		Utils.showError(parent.activity.mContext, error);
	}

}
