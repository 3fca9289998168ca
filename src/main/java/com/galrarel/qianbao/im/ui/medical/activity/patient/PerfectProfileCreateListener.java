/*
 * Handles a successful response the same way as the selection screen's listener, but for the
 * perfect-profile screen. It hides the waiting dialog, shows a toast, sets RESULT_OK, opens chat
 * and then finishes.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.app.Activity;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PerfectProfileCreateListener implements com.android.volley.Response.Listener {
	PerfectProfileCreateListener(MedicalPerfectProfileActivity activity) {
		this.activity = activity;
	}

	final MedicalPerfectProfileActivity activity;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		QBStringDataModel model = (QBStringDataModel) response;
		activity.hideWaitingDialog();
		ShowUtils.showToast("创建诊单成功！");
		activity.setResult(Activity.RESULT_OK);
		String sessionId = model.getData();
		// Caches picUrl rather than imageUrl. The caching runs before the chat screen starts, so
		// the description and picture are already stored under the returned session id.
		MedicalChatActivity.cacheInquiry(activity.describe, activity.picUrl, sessionId);// 缓存诊单描述和url到
																						// 发起咨询时的聊天界面
		MedicalChatActivity.start(activity, null, sessionId, null, false);// 界面跳转到聊天界面
		activity.finish();
	}
}
