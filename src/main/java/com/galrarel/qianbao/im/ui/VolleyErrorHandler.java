package com.galrarel.qianbao.im.ui;

import com.android.volley.ab;
import com.galrarel.qianbao.im.utils.Utils;

final class VolleyErrorHandler implements com.android.volley.u.a_2 {

	final BaseActivity activity;

	VolleyErrorHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.q<?> req,
			ab error) {
		activity.hideWaitingDialog();
		Utils.showError(activity.mContext, error);
	}
}
