/*
 * Success callback for the inquiry item request. It stores the reply's data as the chat screen's
 * inquiryItem, shows its detail, and then branches on the record status. Status "6" refreshes the
 * inquiry state; status "1" with autoAccept set posts an accept request for this doctor and
 * inquiry, with flag "1", to the accept URL.
 */
package com.galrarel.qianbao.im.ui.medical;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.dialog.ConfirmDiagnosisDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class MedicalItemResponseListener implements Response.Listener {

	final MedicalChatActivity activity;

	MedicalItemResponseListener(MedicalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		MedicalItemModel itemModel = (MedicalItemModel) response;
		// The item is kept on the activity so later readers, such as ChatDataRefreshRunnable and
		// EvaluateStatusResponseListener, work on this reply.
		activity.inquiryItem = itemModel.getData();
		activity.showInquiryDetail(activity.inquiryItem);
		// Any status other than "6", or "1" with autoAccept, leaves just the detail shown.
		if (activity.inquiryItem.getRecordStatus().equals("6")) {
			activity.updateInquiryState(activity.inquiryItem);
		} else if (activity.inquiryItem.getRecordStatus().equals("1") && activity.autoAccept) {
			String url = ServerUrl.SERVER_VC_URL
					+ ConfirmDiagnosisDialog.ACCEPT_URL;
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("dcId", MedicalIndexActivity.doctorInfo.getId());
				jsonObj.put("inquiryId", activity.inquiryItem.getProblemId());
				jsonObj.put("flag", "1");
			} catch (JSONException e) {
				// A JSON failure is only printed, and the accept request is still sent.
				e.printStackTrace();
			}
			activity.getDataFromServer(url, jsonObj, QBStringDataModel.class,
					new MedicalItemFollowUpListener(this), activity.mErrorListener);
		}
	}
	
}
