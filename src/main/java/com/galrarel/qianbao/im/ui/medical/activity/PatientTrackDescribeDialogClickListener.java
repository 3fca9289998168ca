/*
 * Handles both buttons of the description dialog. Confirm rejects text over 20 characters with a
 * toast and keeps the dialog open. Otherwise it shows the wait dialog and posts the doctor id,
 * patient user id, remark and flag 1 to the patient save endpoint. On success,
 * PatientTrackDescribeResponseListener copies the text into the page. Cancel only dismisses the
 * dialog.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PatientTrackDescribeDialogClickListener implements View.OnClickListener {

    final PatientTrackDescribeClickListener parent;
    final EditText input;
    final Dialog dialog;

    PatientTrackDescribeDialogClickListener(PatientTrackDescribeClickListener parent, EditText input, Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.btn_confirm) {
            // The length counts UTF-16 chars, so 20 Chinese characters pass and 21 are rejected.
            if (this.input.getText().toString().length() > 20) {
                ShowUtils.showToast(this.parent.activity.mContext, "描述不超过20个字");
                return;
            }
            this.parent.activity.showWaitingDialog();
            String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/patient/save.html";
            JSONObject params = new JSONObject();
            try {
                params.put("dcId", MedicalIndexActivity.doctorInfo.getId());
                params.put("patientId", this.parent.activity.patient.getUserId());
                params.put("remark", this.input.getText().toString());
                params.put("flag", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.parent.activity.getDataFromServer(url, params, QBStringDataModel.class, new PatientTrackDescribeResponseListener(this), this.parent.activity.mErrorListener);
        }
        // This runs for cancel and after a valid confirm has been sent. The success listener later
        // reads this dialog's EditText even though the dialog is already gone.
        this.dialog.dismiss();
    }
}
