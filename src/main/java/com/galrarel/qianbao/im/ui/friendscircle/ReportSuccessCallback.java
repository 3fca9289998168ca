/*
 * On a successful report response, closes the waiting dialog, shows a success toast and finishes
 * the report activity. The response body is not read.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ReportSuccessCallback implements Response.Listener {
	
	final SnsReportActivity activity;
	
	public ReportSuccessCallback(SnsReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		activity.hideWaitingDialog();
		ShowUtils.showToast(activity.mContext, "举报成功");
		activity.finish();
	}
}
