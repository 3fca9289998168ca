/*
 * Finishes the create-diagnosis flow on the profile selection screen once the server answers. It
 * hides the waiting dialog, shows a success toast and sets RESULT_OK, then hands off to the chat
 * screen and finishes.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.app.Activity;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CreateDiagnosisListener implements com.android.volley.Response.Listener {
	CreateDiagnosisListener(MedicalSelectProfileActivity activity) {
		this.activity = activity;
	}

	final MedicalSelectProfileActivity activity;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		QBStringDataModel model = (QBStringDataModel) response;
		activity.hideWaitingDialog();
		ShowUtils.showToast("创建诊单成功！");
		activity.setResult(Activity.RESULT_OK);
		// The response's data string is the session id that keys both the cached inquiry and the
		// chat screen.
		String sessionId = model.getData();
		MedicalChatActivity.cacheInquiry(activity.describe, activity.imageUrl, sessionId);// 缓存诊单描述和url到
																						// 发起咨询时的聊天界面
		MedicalChatActivity.start(activity, null, sessionId, null, false);// 界面跳转到聊天界面
		activity.finish();
	}
}
