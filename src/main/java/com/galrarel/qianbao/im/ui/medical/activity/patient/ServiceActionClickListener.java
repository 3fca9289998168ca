/*
 * Acts on one service item from a prompt dialog on the service list: the confirm button posts a
 * close request and the cancel button a reopen request, each carrying the signed-in user's id and
 * the item's problem id. Each reply listener then resets the current-tab cursor and reloads the
 * list; the back key does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class ServiceActionClickListener implements MyPromptDialog.ClickListener {
    final MyServiceActivity activity;
    /**
     * The item this dialog was opened for; only its problem id is sent.
     */
    final MedicalItemModel item;

    ServiceActionClickListener(MyServiceActivity myServiceActivity, MedicalItemModel medicalItemModel) {
        this.activity = myServiceActivity;
        this.item = medicalItemModel;
    }

    @Override
    public final void cancelButtonClick(View view) {
        this.activity.showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/inquiry/patient/reopen.html";
        JSONObject params = new JSONObject();
        try {
            params.put("patientId", HomeUserInfo.getInstance().getUserId());
            params.put("problemId", this.item.getProblemId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.getDataFromServer(url, params, QBStringDataModel.class, new ServiceReopenResponseListener(this), this.activity.mErrorListener);
    }

    @Override
    public final void backKeyClick(DialogInterface dialogInterface) {
    }

    @Override
    public final void confirmButtonClick(View view) {
        // The waiting dialog is shown before the request, and the close reply listener hides it on
        // success.
        this.activity.showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/inquiry/patient/close.html";
        JSONObject params = new JSONObject();
        try {
            params.put("patientId", HomeUserInfo.getInstance().getUserId());
            params.put("problemId", this.item.getProblemId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.getDataFromServer(url, params, QBStringDataModel.class, new ServiceCloseResponseListener(this), this.activity.mErrorListener);
    }
}
