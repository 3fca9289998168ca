/*
 * Sends the sign request for the current doctor: the URL is SERVER_VC_URL followed by the
 * activity's signUrl, the JSON body carries the doctor's id, and the reply goes to
 * SignUpResponseListener while failures go to the activity's mErrorListener.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class SignUpClickListener implements View.OnClickListener {
    final MedicalSignUpActivity activity;
    SignUpClickListener(MedicalSignUpActivity medicalPersonalPhotoActivity){activity = medicalPersonalPhotoActivity;}

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String url = ServerUrl.SERVER_VC_URL + activity.signUrl;
        JSONObject params = new JSONObject();
        try {
            params.put("id", MedicalIndexActivity.doctorInfo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(url, params, QBStringDataModel.class, new SignUpResponseListener(this),activity.mErrorListener);

    }
}
