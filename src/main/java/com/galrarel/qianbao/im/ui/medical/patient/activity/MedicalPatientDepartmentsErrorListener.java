/*
 * Handles a failed request on the department screen. It dismisses the waiting dialog, puts the
 * empty view into its network-error state with a reload message, and shows the error. When the
 * error is a SessionInvalidError, it sends the user to login.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * ================
 * '科室'页面
 * 服务端错误 事件监听器
 */
final class MedicalPatientDepartmentsErrorListener implements Response.ErrorListener {

	final MedicalPatientDepartmentsActivity activity;

	MedicalPatientDepartmentsErrorListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
		Utils.showError(activity.mContext, error);
		if (error instanceof SessionInvalidError) {
			activity.skipToLoginActivity();
		}
	}

}
