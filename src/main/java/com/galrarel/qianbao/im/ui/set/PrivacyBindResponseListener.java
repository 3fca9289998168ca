/*
 * Handles the response to the password-protection check for SecurityPrivacyActivity. It reads the
 * mibao flag, stores it both in the shared HomeUserInfo and on the activity, then asks the
 * activity to redraw that row.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.model.security.CheckSecurityBindModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

/**
 * 是否已设置密保问题：保存后刷新密保一栏。
 */
final class PrivacyBindResponseListener implements com.android.volley.Response.Listener {
    final SecurityPrivacyActivity activity;

    PrivacyBindResponseListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        CheckSecurityBindModel model = (CheckSecurityBindModel) response;
        // A null response or data block leaves both stored flags and the screen unchanged.
        if (model != null && model.getData() != null) {
            boolean set = model.getData().isMibao();
            HomeUserInfo.getInstance().setPasswordProtect(set);
            // The same value goes to the singleton and to the activity field, which keeps the two
            // in step.
            activity.passwordProtectSet = set;
            activity.updatePasswordProtectStatus();
        }
    }
}
