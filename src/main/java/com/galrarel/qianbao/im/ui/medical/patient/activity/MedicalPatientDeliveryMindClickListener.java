/*
 * Sends the gift request when confirm is pressed. It shows the waiting dialog, builds a JSON body
 * from the doctor, current user, chosen amount, flag and problem id, and posts it to the reward
 * endpoint. Success goes to the response listener, which receives this listener so it can reach
 * the activity; failures go to the activity's error listener.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ==========
 * 送心意 确认按钮被点击 事件监听器
 */
final class MedicalPatientDeliveryMindClickListener implements View.OnClickListener {

	final MedicalPatientDeliveryMindActivity activity;

	MedicalPatientDeliveryMindClickListener(MedicalPatientDeliveryMindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.showWaitingDialog();
		
		String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/reward.html";
		JSONObject jsonObject = new JSONObject();

		// A JSONException is only printed, so the request still goes out with whatever fields were
		// put before it.
		try {
			jsonObject.put("doctorId", activity.doctor.getId());
			jsonObject.put("userId", HomeUserInfo.getInstance().getUserId());
			jsonObject.put("amount", activity.defaultAmount);
			jsonObject.put("flag", activity.flag);
			jsonObject.put("paySuccessUrl", "qbao://app/medicalOnline/success?successType=1_level=-1_doctorId=" + activity.doctor.getQbUserId());
			// An empty or null medicalId is sent as "0".
			jsonObject.put("problemId", TextUtils.isEmpty(activity.medicalId) ? "0" : activity.medicalId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.getDataFromServer(url, jsonObject, QBStringDataModel.class, 
			new MedicalPatientDeliveryMindResponseListener(this), activity.mErrorListener);
		EventReporter.reportClick("送心意按钮");
	}

}
