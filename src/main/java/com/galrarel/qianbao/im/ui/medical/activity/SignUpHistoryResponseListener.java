package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.model.medical.doctor.SignUpHistoryListModel;
import com.galrarel.qianbao.im.model.medical.doctor.SignUpHistoryModel;

import java.util.List;

/**
 * Adds the page to the adapter's rows only when it is non-empty, so an empty response leaves the
 * rows showing.
 */
final class SignUpHistoryResponseListener implements com.android.volley.Response.Listener {
    final MedicalSignUpHistoryActivity activity;
    SignUpHistoryResponseListener(MedicalSignUpHistoryActivity medicalSignUpHistoryActivity){activity = medicalSignUpHistoryActivity;}

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        SignUpHistoryListModel model = (SignUpHistoryListModel) response;
        activity.hideWaitingDialog();
        List<SignUpHistoryModel> list = model.getData();
        if (list != null && list.size() > 0) {
            activity.adapter.addItems(model.getData());
        }
    }
}
