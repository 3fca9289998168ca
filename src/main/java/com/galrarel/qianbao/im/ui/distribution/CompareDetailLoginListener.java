/*
 * Follows the sub-project login started by CompareDetailLoginStateListener. A waiting dialog
 * covers the login, and the callback hides it before either continuing the detail screen's flow or
 * showing a failure toast. The activity is reached through the parent listener rather than held
 * here.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class CompareDetailLoginListener
    implements SubProjectLogin.LoginStateListener
{

    final CompareDetailLoginStateListener parent;

    CompareDetailLoginListener(CompareDetailLoginStateListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subprojectlogin)
    {
        parent.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subprojectlogin, boolean flag)
    {
        // The dialog is hidden before branching, so it closes whether the login succeeded or not.
        parent.activity.hideWaitingDialog();
        if (flag)
        {
            DistributionCompareDetailActivity.afterSubProjectLogin(parent.activity);
            return;
        } else
        {
            ShowUtils.showToast("\u767B\u5F55\u5931\u8D25\uff0C\u8BF7\u91CD\u65B0\u64CD\u4F5C");
            return;
        }
    }
}
