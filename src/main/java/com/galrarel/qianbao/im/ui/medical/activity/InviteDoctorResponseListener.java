/*
 * Shows the total invitation income. The data string in the response is formatted by
 * Utils.formatQBB2RMB with fixed flags and written to the totalIncome label.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class InviteDoctorResponseListener implements com.android.volley.Response.Listener {
	final InviteDoctorActivity activity;

	InviteDoctorResponseListener(InviteDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(com.android.volley.Request request, Object resultModel) {
		String totalAmount = ((QBStringDataModel) resultModel).getData();
		activity.totalIncome.setText(Utils.formatQBB2RMB(totalAmount, true, false, false));
	}
}
