/*
 * Handles a successful payment on the buy-service screen. It shows a success toast, dismisses the
 * waiting dialog, opens the service list screen, returns RESULT_OK to the caller and closes, then
 * reports the confirm-pay click.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * ==========
 * 购买服务
 * 支付 响应监听器
 */
final class MedicalPatientBuyPayResponseListener implements Response.Listener {

	final MedicalPatientBuyServiceActivity activity;

	MedicalPatientBuyPayResponseListener(MedicalPatientBuyServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(Request request, Object obj) {
		ShowUtils.showToast("付费成功！");
		activity.hideWaitingDialog();
		MedicalPatientServiceActivity.startServiceActivity(activity);
		// setResult runs before finish so the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		EventReporter.reportClick("点击确认支付");
	}

}
