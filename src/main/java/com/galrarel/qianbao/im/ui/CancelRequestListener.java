/*
 * Lets the back key on a loading dialog cancel the activity's pending request by forwarding to
 * BaseActivity.cancelRequest.
 */
package com.galrarel.qianbao.im.ui;

import com.galrarel.qianbao.im.views.LoadingDialogHelper;

final class CancelRequestListener implements LoadingDialogHelper.OnDialogKeyBackListener {

	final BaseActivity activity;

	CancelRequestListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onKeyBackListener() {
		activity.cancelRequest();
	}
}
