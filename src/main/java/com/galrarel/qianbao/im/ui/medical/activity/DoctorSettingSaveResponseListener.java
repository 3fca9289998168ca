/*
 * Handles a successful save of the doctor settings: it hides the wait dialog, copies the
 * message-switch check box state into the shared doctor info, shows a "saved" toast and closes the
 * activity.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DoctorSettingSaveResponseListener implements com.android.volley.Response.Listener {

    final DoctorSettingActivity activity;

    DoctorSettingSaveResponseListener(DoctorSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.activity.hideWaitingDialog();
        MedicalIndexActivity.doctorInfo.setMsgSwitch(this.activity.msgSwitchBox.isChecked());
        ShowUtils.showToast("保存成功");
        this.activity.finish();
    }
}
