package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * On success, logs the click and disables close so the request cannot be sent twice.
 */
final class CloseInquiryResponseListener implements u.b_2 {
	
	final CloseInquiryConfirmListener listener;
	
	CloseInquiryResponseListener(CloseInquiryConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onResponse(q request, Object result) {
		listener.activity.hideWaitingDialog();
		EventReporter.reportClick("结束就诊");
		ShowUtils.showToast("已向用户提出请求！");
		listener.activity.closeInquiryButton.setEnabled(false);
	}
}
