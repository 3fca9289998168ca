/*
 * On a successful disable request, hides the waiting dialog, marks device verification off on the
 * activity, persists that flag in HomeUserInfo and redraws the status.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 关闭设备验证成功后保存并刷新
 * 
 */
final class DeviceVerifyDisableResponseListener implements com.android.volley.Response.Listener {
    final SecurityPrivacyActivity activity;

    DeviceVerifyDisableResponseListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object responseObj) {
        activity.hideWaitingDialog();
        // The activity field is set first because the value saved below is read back from it, and
        // updateDeviceVerifyStatus then sees the new value.
        activity.deviceVerifyOn = false;
        HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
        homeUserInfo.setDeviceVerify(activity.deviceVerifyOn);
        homeUserInfo.save();
        activity.updateDeviceVerifyStatus();
    }
}
