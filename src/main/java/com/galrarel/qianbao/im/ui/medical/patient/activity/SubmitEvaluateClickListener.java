package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates the evaluation and posts it to the evaluate/add endpoint.
 */
final class SubmitEvaluateClickListener implements View.OnClickListener {
    final MedicalPatientEvaluationActivity activity;

    SubmitEvaluateClickListener(MedicalPatientEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing is sent until the service data is loaded.
        if (activity.serviceData == null) {
            return;
        }
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
            ShowUtils.showToast("评价内容不能为空！");
            return;
        }
        activity.showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/add.html";
        JSONObject jsonObject = new JSONObject();
        try {
            // rewardValue and the doctor id are embedded in the success link, joined by
            // underscores inside the query value.
            jsonObject.put("paySuccessUrl", "exampleapp://app/medicalOnline/success?successType=2_level=" + activity.rewardValue + "_doctorId=" + activity.doctorInfo.getQbUserId());
            jsonObject.put("doctorId", activity.serviceData.getDoctorId());
            jsonObject.put("problemId", activity.serviceData.getProblemId());
            jsonObject.put("userId", HomeUserInfo.getInstance().getUserId());
            jsonObject.put("level", activity.rewardValue);
            jsonObject.put("description", activity.contentEdit.getText().toString());
            // isReward is 1 only for a positive amount, e.g. "500" gives 1 and "0" gives 0;
            // notRewardValue must parse as an int.
            jsonObject.put("isReward", Integer.parseInt(activity.notRewardValue) > 0 ? 1 : 0);
            jsonObject.put("amount", activity.notRewardValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(url, jsonObject, QBStringDataModel.class, new SubmitEvaluateResponseListener(this), activity.mErrorListener);
    }
}
