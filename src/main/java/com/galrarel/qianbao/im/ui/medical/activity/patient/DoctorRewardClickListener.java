package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送心意：提交所选金额，成功后由响应监听器打开支付页面。
 */
final class DoctorRewardClickListener implements View.OnClickListener {

    final MedicalDoctorDeliveryMindActivity activity;

    DoctorRewardClickListener(MedicalDoctorDeliveryMindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/evaluate/reward.html";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("doctorId", activity.doctorInfo.getId());
            jsonObject.put("userId", HomeUserInfo.getInstance().getUserId());
            jsonObject.put("amount", activity.amount);
            jsonObject.put("flag", activity.flag);
            jsonObject.put("problemId", TextUtils.isEmpty(activity.medicalId) ? "0" : activity.medicalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(url, jsonObject, QBStringDataModel.class,
                new DoctorRewardResponseListener(this), activity.mErrorListener);
        EventReporter.reportClick("送心意按钮");
    }
}
