/*
 * Syncs the activity's device verification flag with the server. Data "1" means on and anything
 * else means off, and a value is saved to HomeUserInfo and redrawn only when it differs.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

/**
 * 设备验证状态变化时保存并刷新
 * 
 */
final class DeviceVerifyResponseListener implements com.android.volley.Response.Listener {
    final SecurityPrivacyActivity activity;

    DeviceVerifyResponseListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object responseObj) {
        QBStringDataModel response = (QBStringDataModel) responseObj;
        String data = response.getData();
        // A null payload leaves state alone; this listener does not hide a waiting dialog.
        if (data == null) return;
        boolean status = data.equals("1") ? true : false;
        // Skipping equal values avoids a needless save and refresh; for example, server "0" with
        // the flag already false does nothing.
        if (status != activity.deviceVerifyOn) {
            activity.deviceVerifyOn = status;
            HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
            homeUserInfo.setDeviceVerify(activity.deviceVerifyOn);
            homeUserInfo.save();
            activity.updateDeviceVerifyStatus();
        }
    }
}
