/*
 * Handles a successful repurchase payment. It shows a success toast, dismisses the waiting dialog,
 * returns RESULT_OK to the calling screen and closes; unlike the first-purchase listener, it opens
 * no other screen.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * ==========
 * 二次购买服务
 * 支付 响应监听器
 */
final class MedicalPatientBuyServiceFromListPayListener implements Response.Listener {

	final MedicalPatientBuyServiceFromServiceListActivity activity;

	MedicalPatientBuyServiceFromListPayListener(MedicalPatientBuyServiceFromServiceListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(Request request, Object obj) {
		ShowUtils.showToast("付费成功！");
		activity.hideWaitingDialog();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
