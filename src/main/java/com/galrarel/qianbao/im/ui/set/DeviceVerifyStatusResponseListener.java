/*
 * Handles the reply to an enable request. The waiting dialog is hidden first. Data "0" turns
 * verification on, saves it and refreshes, while "1" and "2" open the device verification dialog
 * with the reset or the set layout.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/**
 * 开启设备验证的结果：0 已开启，1、2 弹出对应对话框
 * 
 */
final class DeviceVerifyStatusResponseListener implements com.android.volley.Response.Listener {
    final SecurityPrivacyActivity activity;

    DeviceVerifyStatusResponseListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object responseObj) {
        QBStringDataModel response = (QBStringDataModel) responseObj;
        activity.hideWaitingDialog();
        String data = response.getData();
        // A null payload, or any code other than 0, 1 or 2, leaves the screen unchanged apart from
        // the hidden waiting dialog.
        if (data == null) return;
        if (data.equals("0")) {
            // The field is set before saving, since the stored value is copied from it.
            activity.deviceVerifyOn = true;
            HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
            homeUserInfo.setDeviceVerify(activity.deviceVerifyOn);
            homeUserInfo.save();
            activity.updateDeviceVerifyStatus();
        } else if (data.equals("1")) {
            SecurityPrivacyActivity.showDeviceVerifyDialog(activity, R.layout.dialog_device_verify_reset);
        } else if (data.equals("2")) {
            SecurityPrivacyActivity.showDeviceVerifyDialog(activity, R.layout.dialog_device_verify_set);
        }
    }
}
