/*
 * Validates the profile form, then either creates a profile through the activity's
 * upload-and-submit path when no profile is loaded, or posts the edited fields to the record edit
 * endpoint and lets SaveResponseListener finish the screen.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveClickListener implements View.OnClickListener {
    final MedicalPerfectProfileActivity activity;

    SaveClickListener(MedicalPerfectProfileActivity medicalPerfectProfileActivity) {
        this.activity = medicalPerfectProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The birthday is checked before the name, so when both are empty only the birthday toast
        // shows; the remark is allowed to be empty.
        if (TextUtils.isEmpty(this.activity.birthdayText.getText())) {
            ShowUtils.showToast("请选择出生日期！");
        } else if (TextUtils.isEmpty(this.activity.nameEdit.getText().toString())) {
            ShowUtils.showToast("请输入档案名称！");
        } else if (this.activity.profile == null) {
            MedicalPerfectProfileActivity.uploadAndSubmit(this.activity);
        } else {
            this.activity.showWaitingDialog();
            String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/record/edit.html";
            JSONObject params = new JSONObject();
            // A JSONException is only printed, and the request is still sent with whatever fields
            // were put before it.
            try {
                params.put("recordId", this.activity.profile.getReocrdId());
                params.put("name", this.activity.nameEdit.getText().toString());
                // sex is the integer set by SexCheckListener, 1 for male and 0 for female.
                params.put("sex", this.activity.sex);
                params.put("birthday", this.activity.birthdayText.getText().toString());
                params.put("remark", this.activity.remarkEdit.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.getDataFromServer(url, params, QBStringDataModel.class, new SaveResponseListener(this), this.activity.mErrorListener);
        }
    }
}
