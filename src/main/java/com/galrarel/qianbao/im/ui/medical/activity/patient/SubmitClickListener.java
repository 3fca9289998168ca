/*
 * Submits a doctor evaluation: when a medical item is loaded and the content is not empty, it
 * shows the waiting dialog and posts the level, description, reward choice and ids to the evaluate
 * endpoint, and EvaluationResponseListener handles the reply. Without a medical item the click
 * does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {
    final MedicalEvaluationActivity activity;

    SubmitClickListener(MedicalEvaluationActivity medicalEvaluationActivity) {
        this.activity = medicalEvaluationActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.activity.medicalItem != null) {
            if (TextUtils.isEmpty(this.activity.contentEdit.getText().toString())) {
                ShowUtils.showToast("评价内容不能为空！");
                return;
            }
            this.activity.showWaitingDialog();
            String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/add.html";
            JSONObject params = new JSONObject();
            try {
                // The success link joins successType=2_, level= with typeCode, and _doctorId= with
                // the doctor's user id, so typeCode 3 and id 42 give
                // successType=2_level=3_doctorId=42; doctorInfo comes from
                // DoctorInfoResponseListener.
                params.put("paySuccessUrl", "qbao://app/medicalOnline/success?successType=2_" + "level=" + this.activity.typeCode + "_doctorId=" + this.activity.doctorInfo.getQbUserId());
                params.put("doctorId", this.activity.medicalItem.getDoctorId());
                params.put("problemId", this.activity.medicalItem.getProblemId());
                params.put("userId", HomeUserInfo.getInstance().getUserId());
                params.put("level", this.activity.typeCode);
                params.put("description", this.activity.contentEdit.getText().toString());
                // isReward is derived from fromCode, the tag set by GoodCheckListener: "0" gives 0
                // and "200" gives 1, while amount sends the string itself.
                params.put("isReward", Integer.parseInt(this.activity.fromCode) > 0 ? 1 : 0);
                params.put("amount", this.activity.fromCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.getDataFromServer(url, params, QBStringDataModel.class, new EvaluationResponseListener(this), this.activity.mErrorListener);
        }
    }
}
