package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * ================
 * '科室'页面
 * 服务端错误 事件监听器
 */
final class MedicalPatientDepartmentsErrorListener implements u.a_2 {

	final MedicalPatientDepartmentsActivity activity;

	MedicalPatientDepartmentsErrorListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(q<?> request, ab error) {
		// The dialog is hidden first so the error state below is not covered.
		activity.hideWaitingDialog();
		// State 1 shows the network-error image with the reload text.
		activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
		Utils.showError(activity.mContext, error);
		if (error instanceof SessionInvalidError) {
			// A session error sends the user to log in after the message is shown.
			activity.skipToLoginActivity();
		}
	}

}
