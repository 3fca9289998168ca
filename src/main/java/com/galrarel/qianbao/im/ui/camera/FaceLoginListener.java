/*
 * Ties a sub-project login to FaceCameraActivity's waiting dialog: onPrepareLogin shows it, and
 * the completion callback hides it and shows a success or failure toast.
 */
package com.galrarel.qianbao.im.ui.camera;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FaceLoginListener implements SubProjectLogin.LoginStateListener {

    final FaceCameraActivity activity;

    FaceLoginListener(FaceCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean isSuccess) {
        activity.hideWaitingDialog();
        // Neither outcome navigates anywhere; only the toast text differs.
        if (isSuccess) {
            ShowUtils.showToast("登录成功");
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        activity.showWaitingDialog();
    }
}
