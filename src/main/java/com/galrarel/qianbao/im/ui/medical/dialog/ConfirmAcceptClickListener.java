/*
 * Handles the confirm button of the accept-diagnosis dialog. It builds a JSON body from the doctor
 * id in MedicalIndexActivity.doctorInfo, the inquiry's problem id and the given flag. It then
 * shows the host BaseActivity's waiting dialog and posts the body to the accept URL, with
 * ProblemChatResponseListener and ProblemChatErrorListener taking the reply.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmAcceptClickListener implements View.OnClickListener {
	ConfirmAcceptClickListener(ConfirmDiagnosisDialog dialog, MedicalItemModel model, int flag) {
		this.dialog = dialog;
		this.model = model;
		this.type = flag;
	}

	final ConfirmDiagnosisDialog dialog;
	final MedicalItemModel model;
	final int type;

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		JSONObject body = new JSONObject();
		try {
			body.put("dcId", MedicalIndexActivity.doctorInfo.getId());// 医生id
			body.put("inquiryId", model.getProblemId());// 问诊id
			body.put("flag", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ServerUrl.SERVER_VC_URL + ConfirmDiagnosisDialog.ACCEPT_URL;
		((BaseActivity) dialog.getActivity()).showWaitingDialog();
		((BaseActivity) dialog.getActivity()).getDataFromServer(url, body, QBStringDataModel.class,
				new ProblemChatResponseListener(this), new ProblemChatErrorListener(this));
	}
}
