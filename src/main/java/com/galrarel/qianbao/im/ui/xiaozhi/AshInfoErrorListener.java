package com.galrarel.qianbao.im.ui.xiaozhi;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

final class AshInfoErrorListener implements u.a_2 {
	final AshActivity activity;

	AshInfoErrorListener(AshActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(q<?> request, ab error) {
		activity.hideWaitingDialog();
	}
}
