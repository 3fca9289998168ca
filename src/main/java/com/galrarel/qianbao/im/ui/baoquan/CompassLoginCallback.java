/*
 * Login callback for the compass entry, reached through the click listener that owns it. The
 * waiting dialog shows during login and is hidden on the result, and the compass HTML screen is
 * launched only on success; on failure the dialog simply closes.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.signin.CompassHtmlActivity;

final class CompassLoginCallback
    implements com.galrarel.qianbao.im.ui.appstore.SubProjectLogin.LoginStateListener
{
    final LoginThenCompassClickListener owner;

    CompassLoginCallback(LoginThenCompassClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subprojectlogin)
    {
        owner.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subprojectlogin, boolean flag)
    {
        owner.activity.hideWaitingDialog();
        if (flag)
        {
            CompassHtmlActivity.launch(owner.activity);
        }
    }
}
