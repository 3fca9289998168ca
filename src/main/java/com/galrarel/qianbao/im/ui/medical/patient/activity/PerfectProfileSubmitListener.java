/*
 * Validates the profile form and sends it to the server, creating a new record when the activity
 * holds no profile and editing the held one otherwise. Both requests show the waiting dialog first
 * and expect a QBStringDataModel. CreateRecordResponseListener or EditRecordResponseListener then
 * closes the dialog and finishes the activity with a result, while failures go to the activity's
 * mErrorListener. Each response listener receives this object so it can reach the activity.
 */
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

final class PerfectProfileSubmitListener implements View.OnClickListener {
  
	final MedicalPatientPerfectProfileActivity activity;
  
  PerfectProfileSubmitListener(MedicalPatientPerfectProfileActivity profileActivity){activity = profileActivity;}
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);

    // Birthday is checked before name, so with both empty only the birthday toast shows; sex and
    // remark are not checked at all.
    if (TextUtils.isEmpty(activity.birthdayText.getText())) {
      ShowUtils.showToast("请选择出生日期！");
    } else if (TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
      ShowUtils.showToast("请输入档案名称！");
    } else {
      // no existing profile means a new record is created, otherwise the profile is edited
      if (activity.profile == null) {
        
        activity.showWaitingDialog();
        // Create sends userId from HomeUserInfo to the v2 add endpoint; edit sends the held
        // profile's record id instead.
        String addUrl = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/record/add.html";
        JSONObject addParams = new JSONObject();
        
        try {
          addParams.put("userId", HomeUserInfo.getInstance().getUserId());
          addParams.put("name", activity.nameEdit.getText().toString());
          addParams.put("sex", activity.sex);
          addParams.put("birthday", activity.birthdayText.getText().toString());
          addParams.put("remark", activity.remarkEdit.getText().toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        
        activity.getDataFromServer(addUrl, addParams, QBStringDataModel.class, new CreateRecordResponseListener(this), activity.mErrorListener);
      } else {
        activity.showWaitingDialog();
        String editUrl = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/record/edit.html";
        JSONObject editParams = new JSONObject();
        
        try {
          editParams.put("recordId", activity.profile.getReocrdId());
          editParams.put("name", activity.nameEdit.getText().toString());
          editParams.put("sex", activity.sex);
          editParams.put("birthday", activity.birthdayText.getText().toString());
          editParams.put("remark", activity.remarkEdit.getText().toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        
        activity.getDataFromServer(editUrl, editParams, QBStringDataModel.class, new EditRecordResponseListener(this), activity.mErrorListener);
      }

    }
  }
}
