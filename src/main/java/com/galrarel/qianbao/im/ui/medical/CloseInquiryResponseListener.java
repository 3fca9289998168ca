/*
 * Success callback for the close-inquiry request. It hides the waiting dialog, reports a click
 * event and toasts a notice that the request was sent to the user.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CloseInquiryResponseListener implements Response.Listener {
	
	final CloseInquiryConfirmListener listener;
	
	CloseInquiryResponseListener(CloseInquiryConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onResponse(Request request, Object result) {
		listener.activity.hideWaitingDialog();
		EventReporter.reportClick("结束就诊");
		ShowUtils.showToast("已向用户提出请求！");
		// Disabling the button stops the close request from being sent again; EnableButtonRunnable
		// turns it back on.
		listener.activity.closeInquiryButton.setEnabled(false);
	}
}
