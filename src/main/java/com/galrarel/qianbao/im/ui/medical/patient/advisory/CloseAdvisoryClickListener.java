/*
 * Handles the two buttons of CloseAdvisoryPopup. Each button shows a waiting dialog and then sends
 * the popup's patientId and problemId as JSON, through the popup's activity, to an endpoint under
 * ServerUrl.SERVER_VC_URL. The ok button closes the inquiry and the cancel button reopens it. A
 * success goes to CloseAdvisoryResponseListener or ReopenAdvisoryResponseListener, each of which
 * reaches the popup through this listener. A failure goes to the popup's shared
 * requestErrorListener.
 */
package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class CloseAdvisoryClickListener implements View.OnClickListener {
    final CloseAdvisoryPopup popup;

    CloseAdvisoryClickListener(CloseAdvisoryPopup popup) {
        this.popup = popup;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        JSONObject jsonObject;
        switch (v.getId()) {
            case R.id.ok_button:
                this.popup.activity.showWaitingDialog();
                // This path matches the popup's closeUrl field, with the server base put in front
                // of it.
                String closeUrl = ServerUrl.SERVER_VC_URL + "/api/qbdc/inquiry/patient/close.html";
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("patientId", this.popup.patientId);
                    jsonObject.put("problemId", this.popup.problemId);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // The waiting dialog shown above stays up until the success or error listener
                // hides it.
                this.popup.activity.getDataFromServer(closeUrl, jsonObject, QBStringDataModel.class, new CloseAdvisoryResponseListener(this), this.popup.requestErrorListener);
                // The click is reported as soon as the request is handed off, before its result is
                // known.
                EventReporter.reportClick("点击结束咨询");
                break;
            case R.id.cancle_button:
                this.popup.activity.showWaitingDialog();
                String reopenUrl = ServerUrl.SERVER_VC_URL + "/api/qbdc/inquiry/patient/reopen.html";
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("patientId", this.popup.patientId);
                    jsonObject.put("problemId", this.popup.problemId);
                }
                catch (JSONException e2) {
                    e2.printStackTrace();
                }
                this.popup.activity.getDataFromServer(reopenUrl, jsonObject, QBStringDataModel.class, new ReopenAdvisoryResponseListener(this), this.popup.requestErrorListener);
                EventReporter.reportClick("点击继续咨询");
                break;
        }
    }
}
