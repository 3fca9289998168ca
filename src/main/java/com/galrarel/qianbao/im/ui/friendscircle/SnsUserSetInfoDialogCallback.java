/*
 * The buttons of the incomplete-profile prompt built by SnsUserInfoResponseListener. Confirming
 * dismisses the prompt stored on the activity and opens UserInfoActivity. Cancelling finishes the
 * profile activity.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.app.Activity;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.userinfo.UserInfoActivity;
import com.galrarel.qianbao.im.utils.AlertDialogInterface;

final class SnsUserSetInfoDialogCallback implements AlertDialogInterface {
    final SnsUserInfoResponseListener parent;

    SnsUserSetInfoDialogCallback(SnsUserInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void initReqParams() {
        parent.activity.promptDialog.dismissDialog();
        // mContext must be an Activity, or this cast throws.
        Activity act = (Activity) parent.activity.mContext;
        HomeUserInfo.getInstance().getUserId();
        UserInfoActivity.start(act);
    }

    @Override
    public final void cancel() {
        // Cancelling closes the whole page, not just the dialog.
        parent.activity.finish();
    }
}
