/*
 * Prompt-dialog handler that asks the server to close the current inquiry. On confirm it builds a
 * JSON body from the doctor id, the logged-in user id and the activity's problemId, and shows the
 * waiting dialog. It then posts to the doctor close endpoint, with CloseInquiryResponseListener
 * handling success and the activity's shared error listener handling failure. Cancel and back take
 * no action.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class CloseInquiryConfirmListener implements MyPromptDialog.ClickListener {

	final MedicalChatActivity activity;
	
	CloseInquiryConfirmListener(MedicalChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void confirmButtonClick(View view) {
		JSONObject params = new JSONObject();
		try {
			params.put("doctorId", MedicalIndexActivity.doctorInfo.getId());
			params.put("dcUserId", HomeUserInfo.getInstance().getUserId());
			params.put("problemId", activity.problemId);
		} catch (JSONException e) {
			// A JSON failure is only printed; the request is still sent with whatever keys were
			// already put.
			e.printStackTrace();
		}

		String url = ServerUrl.SERVER_VC_URL+"/api/qbdc/inquiry/doctor/close.html";
		// The waiting dialog is shown before sending, and the success or error path is the one
		// that hides it.
		activity.showWaitingDialog();
		activity.getDataFromServer(url, params, QBStringDataModel.class, new CloseInquiryResponseListener(this), activity.mErrorListener);

	}
	
	@Override
	public final void cancelButtonClick(View view) {
	}
	
	@Override
	public final void backKeyClick(DialogInterface dialog) {
	}
}
