/*
 * Shows the sign panel once the sign request succeeds: the click is reported through
 * EventReporter, the returned string is kept as signText, and the panel is filled with it and a
 * SignTodayClickListener, then shown through the support fragment manager.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.diagnosis.ContactServiceFragment;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

final class SignUpResponseListener implements com.android.volley.Response.Listener {
    final SignUpClickListener parent;
    SignUpResponseListener(SignUpClickListener medicalSignUpActivitysignUpClickListener){parent = medicalSignUpActivitysignUpClickListener; }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBStringDataModel sdm = (QBStringDataModel) obj;
        EventReporter.reportClick("点击打卡接诊按钮");
        parent.activity.signText = sdm.getData();
        parent.activity.signPanel.setSignInfo(parent.activity.signText, new SignTodayClickListener(this));
        parent.activity.signPanel.show(parent.activity.getSupportFragmentManager(),ContactServiceFragment.class.getSimpleName());
    }
}
