package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Shared by both list requests. It shows the network error state with a reload option.
 */
final class DiagnosisListErrorListener implements com.android.volley.Response.ErrorListener {
	final MedicalListFragment owner;

	DiagnosisListErrorListener(MedicalListFragment owner) {
		this.owner = owner;
	}

	public final void onErrorResponse(com.android.volley.Request<?> paramq, VolleyError paramab) {
		this.owner.hideWaitingDialog();
		this.owner.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
		Utils.showError(this.owner.mContext, paramab);

		// An invalid session sends the user to the login screen.
		if ((paramab instanceof SessionInvalidError))
			this.owner.skipToLoginActivity();
	}
}
