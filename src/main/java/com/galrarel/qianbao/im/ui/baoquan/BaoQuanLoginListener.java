/*
 * Drives a sub-project login for the activity. A waiting dialog shows while login starts and is
 * hidden when the result arrives; success opens an HTML page with the stored message, and failure
 * shows a toast.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BaoQuanLoginListener implements SubProjectLogin.LoginStateListener
{
    /**
     * The value passed to openHtmlPage once login succeeds; fixed at construction.
     */
    final String message;
    final BaoQuanActivity activity;

    BaoQuanLoginListener(BaoQuanActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subprojectlogin)
    {
        activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subprojectlogin, boolean flag)
    {
        activity.hideWaitingDialog();
        if (flag)
        {
            BaoQuanActivity.openHtmlPage(activity, message);
            return;
        } else
        {
            ShowUtils.showToast(activity, "\u767B\u9646\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u767B\u9646");
            return;
        }
    }
}
