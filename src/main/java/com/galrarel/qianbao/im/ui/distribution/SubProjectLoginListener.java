/*
 * Follows the sub-project login started after the main login: a waiting dialog covers it, and on
 * success the task type decides whether to rebind the detail view or receive the task directly; on
 * failure the user is asked to try again.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 登陆子项目监听
 */
final class SubProjectLoginListener implements SubProjectLogin.LoginStateListener {
    final LoginSuccessListener parent;

    SubProjectLoginListener(LoginSuccessListener distributiondetailbaseactivitylistener) {
        parent = distributiondetailbaseactivitylistener;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subprojectlogin) {
        parent.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subprojectlogin, boolean flag) {
        parent.activity.hideWaitingDialog();
        if (flag) {
            com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType distributiontype = com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType.fromCode(parent.activity.detailItem.getTaskType());
            // Appoint and custom task types rebind the detail item already held by the activity
            // instead of receiving; every other type is received straight away.
            if (distributiontype.isAdAppoint() || distributiontype.isAdCustom()) {
                parent.activity.onDetailBound(parent.activity.detailItem);
                return;
            } else {
                DistributionDetailBaseActivity.receiveTaskDirectly(parent.activity);
                return;
            }
        } else {
            ShowUtils.showToast("登录失败，请重新操作");
            return;
        }
    }
}
