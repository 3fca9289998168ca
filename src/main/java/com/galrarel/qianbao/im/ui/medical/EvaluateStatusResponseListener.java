/*
 * Success callback for the evaluation status request. It hides the waiting dialog and hides the
 * evaluate and reward buttons when their flags in the reply equal 1. It then copies the reward
 * flag into the current inquiryItem.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.EvaluateStatusModel;

final class EvaluateStatusResponseListener implements Response.Listener {
	
	final MedicalChatActivity activity;

	EvaluateStatusResponseListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		EvaluateStatusModel model = (EvaluateStatusModel) result;
		activity.hideWaitingDialog();
		EvaluateStatusModel modeldata = model.getData();
		// Only the value 1 hides a button; any other value leaves its visibility as it was.
		if (modeldata.getIsEvaluate() == 1) {// 评论过了
			activity.evaluateButton.setVisibility(View.GONE);
		}
		if (modeldata.getIsReward() == 1) {// 表扬过医生了
			activity.rewardButton.setVisibility(View.GONE);
		}
		// The flag is stored whatever its value, so a 0 reply also sets the item's reward state to
		// 0.
		activity.inquiryItem.setIsReward(modeldata.getIsReward());
	}
}
