/*
 * Success path of the report request: the waiting dialog is hidden, a toast confirms the report
 * and the screen closes; the response object is ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ReportSuccessListener implements Response.Listener {
	
	final SnsReportActivity activity;
	
	public ReportSuccessListener(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		activity.hideWaitingDialog();
		ShowUtils.showToast(activity.mContext, "举报成功");
		activity.finish();
	}
}
