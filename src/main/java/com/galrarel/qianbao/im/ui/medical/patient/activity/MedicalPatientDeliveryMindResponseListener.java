/*
 * Completes the gift flow: the response data is a URL, which opens in an HTML screen, after which
 * the gift screen returns RESULT_OK and closes.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

/**
 * ==========
 * 送心意
 * 送心意 正确响应监听器
 */
final class MedicalPatientDeliveryMindResponseListener implements Response.Listener {

	/**
	 * Holds the click listener rather than the activity, and reaches the activity through that
	 * listener's field.
	 */
	final MedicalPatientDeliveryMindClickListener parent;
	
	MedicalPatientDeliveryMindResponseListener(MedicalPatientDeliveryMindClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onResponse(Request request, Object obj) {
		QBStringDataModel result = (QBStringDataModel) obj;
		parent.activity.hideWaitingDialog();
		String url = result.getData();
		Intent intent = new Intent(parent.activity.mContext, BaseHtmlActivity.class);
		intent.putExtra("url", url);
		parent.activity.startActivity(intent);
		parent.activity.setResult(Activity.RESULT_OK);
		parent.activity.finish();
	}

}
