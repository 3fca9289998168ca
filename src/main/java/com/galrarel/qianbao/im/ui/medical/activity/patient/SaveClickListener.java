package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks birthday, then name; with no profile it creates a record, otherwise it edits the existing
 * one.
 */
final class SaveClickListener implements View.OnClickListener {
    final MedicalPerfectProfileActivity activity;

    SaveClickListener(MedicalPerfectProfileActivity medicalPerfectProfileActivity) {
        this.activity = medicalPerfectProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (TextUtils.isEmpty(this.activity.birthdayText.getText())) {
            ShowUtils.showToast("请选择出生日期！");
        } else if (TextUtils.isEmpty(this.activity.nameEdit.getText().toString())) {
            ShowUtils.showToast("请输入档案名称！");
        } else if (this.activity.profile == null) {
            MedicalPerfectProfileActivity.uploadAndSubmit(this.activity);
        } else {
            this.activity.showWaitingDialog();
            String str = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/record/edit.html";
            JSONObject jSONObject = new JSONObject();
            try {
                // "getReocrdId" is the model's own accessor name.
                jSONObject.put("recordId", this.activity.profile.getReocrdId());
                jSONObject.put("name", this.activity.nameEdit.getText().toString());
                jSONObject.put("sex", this.activity.sex);
                jSONObject.put("birthday", this.activity.birthdayText.getText().toString());
                jSONObject.put("remark", this.activity.remarkEdit.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.getDataFromServer(str, jSONObject, QBStringDataModel.class, new SaveResponseListener(this), this.activity.mErrorListener);
        }
    }
}
